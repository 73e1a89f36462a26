package com.branelor.photoframes.photoframes.FrameFilling;

import android.graphics.Color;

/**
 * A shadow: blur radius, offset and colour, as taken by Paint.setShadowLayer. Without a colour it
 * is black. The no-argument form is the empty entry, which shows no shadow.
 */
public class FillingColor {
    private boolean empty = false;
    private float radius = 0;
    private float offsetX = 0;
    private float offsetY = 0;
    private int color = Color.BLACK;

    public FillingColor() {
        this.empty = true;
    }

    public FillingColor(float radius, float offsetX, float offsetY) {
        this.radius = radius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public FillingColor(float radius, float offsetX, float offsetY, int color) {
        this(radius, offsetX, offsetY);
        this.color = color;
    }

    public boolean isNone() {
        return empty;
    }

    public float getRadius() {
        return radius;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public int getColor() {
        return color;
    }
}
