package com.branelor.photoframes.photoframes.FrameFilling;

import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;

/**
 * An emboss: light direction, ambient light, specular highlight and blur radius, as taken by
 * EmbossMaskFilter. The no-argument form is the empty entry, which applies no emboss.
 */
public class ColorFilling {
    private boolean empty = false;
    private float[] direction = new float[] {1f, 1f, 1f};
    private float ambient = 0;
    private float specular = 0;
    private float blurRadius = 0;

    public ColorFilling() {
        this.empty = true;
    }

    public ColorFilling(float dirX, float dirY, float dirZ, float ambient, float specular, float blurRadius) {
        this.direction = new float[] {dirX, dirY, dirZ};
        this.ambient = ambient;
        this.specular = specular;
        this.blurRadius = blurRadius;
    }

    public boolean isEmpty() {
        return empty;
    }

    public MaskFilter getMaskFilter() {
        return new EmbossMaskFilter(direction, ambient, specular, blurRadius);
    }

    public float[] getDirection() {
        return direction;
    }

    public float getAmbient() {
        return ambient;
    }

    public float getSpecular() {
        return specular;
    }

    public float getBlurRadius() {
        return blurRadius;
    }
}
