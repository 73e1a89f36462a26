package com.branelor.photoframes.photoframes.sticker;

import com.branelor.photoframes.photoframes.Constants;

/**
 * Holder of a sticker's position, size and decoration category; every field is set once in the
 * constructor and only read afterwards.
 */
public class StickerSpec {

    /**
     * No constructor or setter assigns text, so it always keeps this initial value.
     */
    private String text = "";
    private float x;
    private float y;

    private int width = -1;

    private int height = -1;

    private Constants.DecorCategory type;

    /**
     * Constructor
     * @param x x value
     * @param y y value
     * @param width width
     * @param height height
     * @param type decoration category
     */
    public StickerSpec(float x, float y, int width, int height, Constants.DecorCategory type) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public Constants.DecorCategory getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }


}
