package com.branelor.photoframes.photoframes.Frame;

/*
 * Class to contain the frame options as a single object
 */

public class FrameOptions {

    /**
     * Set only by the constructor. There is no setter.
     */
    private int number = 0;      /* Frame number */


    /**
     * New options always start unselected.
     */
    private boolean selected = false; /* Tells if frame is selected or not */

    public FrameOptions(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
