package com.branelor.photoframes.photoframes.FrameFilling;

/**
 * An option built with a value starts disabled. The no-argument form is enabled with value 0.
 */
public class FillOption {
    private int value;
    private boolean enabled = false;

    public FillOption(int value) {
        this.value = value;
    }

    public FillOption() {
        this.enabled = true;
    }

    public int getValue() {
        return value;
    }

    public boolean isNone() {
        return enabled;
    }
}
