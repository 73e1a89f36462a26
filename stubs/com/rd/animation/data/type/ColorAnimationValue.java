// Stand-in for com.rd.animation.data.type.ColorAnimationValue of PageIndicatorView (com.romandanylyk); not the real library.
package com.rd.animation.data.type;

import com.rd.animation.data.Value;

public class ColorAnimationValue implements Value {

    private int color;
    private int colorReverse;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorReverse() {
        return colorReverse;
    }

    public void setColorReverse(int colorReverse) {
        this.colorReverse = colorReverse;
    }
}
