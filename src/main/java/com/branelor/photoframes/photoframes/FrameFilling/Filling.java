package com.branelor.photoframes.photoframes.FrameFilling;

import android.graphics.Bitmap;

import com.branelor.photoframes.photoframes.Constants;

/**
 * A texture fill: a preview drawable for the list, the full drawable for the frame, and a type
 * (SETTING_LIMIT decodes the resource directly, SETTING_MAX scales it to cover the area). The
 * built-in textures have no URL, and no texture holds a bitmap.
 */
public class Filling {
    private boolean none = false;
    private int resourceId;
    private int resId;
    private int type;
    private String url = null;

    public Filling(boolean none) {
        this.none = none;
    }

    public Filling(int previewResId, int resId, int type) {
        this.resourceId = previewResId;
        this.resId = resId;
        this.type = type;
    }

    /**
     * A texture from an image the user picked (buttonYourTexture): loaded from the URL and scaled
     * to cover the area, like a SETTING_MAX entry.
     */
    public Filling(String url) {
        this.url = url;
        this.type = Constants.SETTING_MAX;
    }

    public boolean isNone() {
        return none;
    }

    public int getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return null;
    }
}
