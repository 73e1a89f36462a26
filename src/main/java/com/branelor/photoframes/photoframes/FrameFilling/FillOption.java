package com.branelor.photoframes.photoframes.FrameFilling;

/**
 * An option built with a value holds that value. The no-argument form is the "none" entry, with
 * value 0.
 */
public class FillOption {
    private int value;
    private boolean none = false;

    public FillOption(int value) {
        this.value = value;
    }

    public FillOption() {
        this.none = true;
    }

    public int getValue() {
        return value;
    }

    public boolean isNone() {
        return none;
    }
}
