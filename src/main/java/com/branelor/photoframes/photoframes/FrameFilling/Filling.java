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
    private int previewResId;
    private int textureResId;
    private int type;
    private String url = null;

    public Filling(boolean none) {
        this.none = none;
    }

    public Filling(int previewResId, int textureResId, int type) {
        this.previewResId = previewResId;
        this.textureResId = textureResId;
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

    public int getTextureResId() {
        return textureResId;
    }

    public int getPreviewResId() {
        return previewResId;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return null;
    }
}
