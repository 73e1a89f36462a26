package com.branelor.photoframes.photoframes.FrameFilling;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A gradient fill. Type 0 runs linearly along the orientation, type 1 spreads radially from the
 * centre. The colour list is kept by reference, so the gradient editor changes it in place.
 */
public class BitmapFilling {
    private boolean none = false;
    private int type = 0;
    private Orientation orientation = Orientation.LEFT_RIGHT;
    private ArrayList<Integer> colors = new ArrayList<>();

    public BitmapFilling(boolean none) {
        this.none = none;
    }

    public BitmapFilling(int type, Orientation orientation, int color1, int color2) {
        this(type, orientation, new ArrayList<Integer>(Arrays.asList(color1, color2)));
    }

    public BitmapFilling(int type, Orientation orientation, int color1, int color2, int color3) {
        this(type, orientation, new ArrayList<Integer>(Arrays.asList(color1, color2, color3)));
    }

    public BitmapFilling(int type, Orientation orientation, ArrayList<Integer> colors) {
        this.type = type;
        this.orientation = orientation;
        this.colors = colors;
    }

    public boolean isNone() {
        return none;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public int[] getColors() {
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    /**
     * The stored code is the orientation's position in Orientation.values().
     */
    public static int orientationToInt(Orientation orientation) {
        return orientation.ordinal();
    }

    public static Orientation intToOrientation(int code) {
        return Orientation.values()[code];
    }

    /**
     * Preview drawable; it takes the size of the view it is shown in. A radial gradient reaches
     * half the given width.
     */
    public Drawable createDrawable(float width) {
        GradientDrawable drawable = new GradientDrawable(orientation, getColors());
        if (type == 1) {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            drawable.setGradientRadius(width / 2);
        }
        return drawable;
    }

    /**
     * Shader over a width x height area. A linear gradient runs from the side the orientation
     * starts at to the opposite side; a radial one reaches half the longer side.
     */
    public Shader createShader(int width, int height) {
        int[] shaderColors = getColors();
        if (type == 1) {
            return new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f,
                    shaderColors, null, Shader.TileMode.CLAMP);
        }
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch (orientation) {
            case TOP_BOTTOM:
                y1 = height;
                break;
            case TR_BL:
                x0 = width;
                y1 = height;
                break;
            case RIGHT_LEFT:
                x0 = width;
                break;
            case BR_TL:
                x0 = width;
                y0 = height;
                break;
            case BOTTOM_TOP:
                y0 = height;
                break;
            case BL_TR:
                y0 = height;
                x1 = width;
                break;
            case LEFT_RIGHT:
                x1 = width;
                break;
            default:
                x1 = width;
                y1 = height;
                break;
        }
        return new LinearGradient(x0, y0, x1, y1, shaderColors, null, Shader.TileMode.CLAMP);
    }
}
