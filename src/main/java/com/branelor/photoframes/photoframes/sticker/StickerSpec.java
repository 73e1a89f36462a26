package com.branelor.photoframes.photoframes.sticker;

import com.branelor.photoframes.photoframes.Constants;

/**
 * Holder of a sticker's size, preview and image drawables and decoration category; every field is
 * set once in the constructor and only read afterwards.
 */
public class StickerSpec {

    /**
     * No constructor or setter assigns path, so it always keeps this initial value.
     */
    private String path = "";
    private float width;
    private float height;

    private int previewResourceId = -1;

    private int resourceId = -1;

    private Constants.DecorCategory type;

    /**
     * Constructor
     * @param width width, in PREVIEW_SIZE parts of the canvas width
     * @param height height, in PREVIEW_SIZE parts of the canvas width
     * @param previewResourceId drawable shown in the sticker list
     * @param resourceId drawable put on the canvas
     * @param type decoration category
     */
    public StickerSpec(float width, float height, int previewResourceId, int resourceId, Constants.DecorCategory type) {
        this.width = width;
        this.height = height;
        this.previewResourceId = previewResourceId;
        this.resourceId = resourceId;
        this.type = type;
    }

    public Constants.DecorCategory getType() {
        return type;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getPath() {
        return path;
    }

    public float getHeight() {
        return height;
    }

    public int getPreviewResourceId() {
        return previewResourceId;
    }

    public float getWidth() {
        return width;
    }


}
