/*
 * Previews one frame shape filled in white. addShape builds a FrameShape centred in the given
 * image size, copies its outline into this view's path and asks for a redraw. onDraw then fills
 * that path once the view has a nonzero size.
 */
package com.branelor.photoframes.photoframes.Frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.FrameFilling.FillStyle;

public class FrameShapePreview extends View {

    Path path = new Path();
    private FillStyle fillStyle = null;
    private int shape = Constants.LAYER_OUTER;

    public FrameShapePreview(Context c, AttributeSet a) {
        super(c, a);
        initFillStyle(c);
    }
    private void initFillStyle(Context c) {
        fillStyle = new FillStyle();
        fillStyle.setColor(Color.WHITE);
    }
    public void addShape(int shape, int imageWidth, int imageHeight) {
        this.shape = shape;
        // Shape numbers above 12 get a 30-pixel corner radius and the rest get 10.
        int cornerRadius = shape > 12 ? 30 : 10;
        FrameShape frameShape = new FrameShape(
                shape,imageWidth / 2,imageHeight / 2, 0,0f,0f,
                100f,100f,imageWidth,imageHeight, cornerRadius, Constants.EMBOSS_MIN, 0f);
        // The new shape replaces the one a recycled row showed before.
        path.reset();
        path.addPath(frameShape.getPath());
        invalidate();
    }
    public int getShape() {
        return shape;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Drawing is skipped before layout gives the view a size.
        if (width == 0 || height == 0) return;
        if (path == null) return;
        canvas.drawPath(path, fillStyle.getPaint());
    }
}
