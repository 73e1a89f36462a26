/*
 * Draws one blue rounded rectangle centred in a recycle item, as a preview of an emboss mask
 * filter. The constructor builds the path and paint once. setEmboss puts a ColorFilling's mask
 * filter on the paint and asks for a redraw, and onDraw fills the path with that paint.
 */
package com.branelor.photoframes.photoframes.FrameFilling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.branelor.photoframes.photoframes.R;

public class EmbossPreview extends View {
    Path path = new Path();
    private Paint paint = null;

    public EmbossPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath(context);
    }

    private void initPath(Context context) {
        float recycleItemWidth = context.getResources().getDimension(R.dimen.recycle_item_width);
        float recycleItemHeight = context.getResources().getDimension(R.dimen.recycle_item_height);
        float previewWidth = context.getResources().getDimension(R.dimen.emboss_preview_width);
        float previewHeight = context.getResources().getDimension(R.dimen.emboss_preview_height);
        // Half the leftover space goes on each side, so the preview is centred in the item. For
        // example, an item 100 wide with a preview 60 wide gives left 20 and right 80.
        float previewLeft = (recycleItemWidth - previewWidth) / 2;
        float previewTop = (recycleItemHeight - previewHeight) / 2;
        RectF previewRect = new RectF(previewLeft, previewTop, previewLeft + previewWidth, previewTop + previewHeight);

        // getDimension already returns pixels, and the corner radius of 10 is also in pixels, so
        // it is not scaled by screen density.
        path.addRoundRect(previewRect, 10, 10, Path.Direction.CW);

        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        // mask filters are not supported by hardware acceleration
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) {
            return;
        }
        if (paint == null) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Replaces any earlier mask filter on the paint. The paint is created in the constructor, so
     * only a null embossFilling can fail here.
     */
    public void setEmboss(final ColorFilling embossFilling) {
        paint.setMaskFilter(embossFilling.getMaskFilter());
        invalidate();
    }
}
