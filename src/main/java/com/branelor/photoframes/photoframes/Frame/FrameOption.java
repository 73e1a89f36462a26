/*
 * Wraps a single int value set at construction and returned by getValue.
 */
package com.branelor.photoframes.photoframes.Frame;

public class FrameOption {
    private int value;

    public FrameOption(int imageResId, int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
