/*
 * Holds one decor image's drawable and preview resource ids, its filling category and two flip
 * flags. DecorManager decodes resourceId into the bitmap it draws and reads the flags at each
 * placement, so a change takes effect on the next draw.
 */
package com.branelor.photoframes.photoframes.decor;

import com.branelor.photoframes.photoframes.Constants;

import java.util.ArrayList;

/**
 * One decor image: its drawable resource, preview, category and flip flags. DecorManager reads
 * the flips when drawing; if both are set, only the horizontal one applies.
 */
public class DecorItem {
    private int previewResourceId;
    /**
     * loadBitmaps decodes this id and scales it to twice the frame size in height.
     */
    private int resourceId;
    private Constants.FillingCategory category;
    private ArrayList<Integer> colorArray = new ArrayList<>();
    /**
     * Both flags start false, so the three-argument constructor gives an unflipped item.
     */
    private boolean verticalFlip = false;
    private boolean horizontalFlip = false;

    public DecorItem(int previewResId, int resId, Constants.FillingCategory cat) {
        this.previewResourceId = previewResId;
        this.resourceId = resId;
        this.category = cat;
    }

    public  DecorItem(int previewResId, int resId, Constants.FillingCategory cat, boolean hFlip, boolean vFlip) {
        this.previewResourceId = previewResId;
        this.resourceId = resId;
        this.category = cat;
        horizontalFlip = hFlip;
        verticalFlip = vFlip;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getPreviewResourceId() {
        return previewResourceId;
    }

    public Constants.FillingCategory getCategory() {
        return category;
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    public boolean isVerticalFlip() {
        return verticalFlip;
    }

    /**
     * DecorManager's flip settings call these setters only with true, and only on selected items.
     */
    public void setHorizontalFlip(boolean horizontalFlip) {
        this.horizontalFlip = horizontalFlip;
    }

    public void setVerticalFlip(boolean verticalFlip) {
        this.verticalFlip = verticalFlip;
    }
}
