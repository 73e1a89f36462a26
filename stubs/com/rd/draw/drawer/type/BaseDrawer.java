// Stand-in for com.rd.draw.drawer.type.BaseDrawer of PageIndicatorView (com.romandanylyk); not the real library.
package com.rd.draw.drawer.type;

import android.graphics.Paint;

import com.rd.draw.data.Indicator;

class BaseDrawer {

    protected Paint paint;
    protected Indicator indicator;

    BaseDrawer(Paint paint, Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
