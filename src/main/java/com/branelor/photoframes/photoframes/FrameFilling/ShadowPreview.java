/*
 * Draws one blue rounded rectangle centred in a recycle item, with the same size as the emboss
 * preview, to preview a shadow. The constructor builds the path and paint once. setShadow copies a
 * FillingColor's radius, offsets and colour into the paint's shadow layer and asks for a redraw,
 * and onDraw fills the path with that paint.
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

public class ShadowPreview extends View {
    Path path = new Path();
    private Paint paint = null;

    public ShadowPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath(context);
    }

    private void initPath(Context context) {
        float recycleItemWidth = context.getResources().getDimension(R.dimen.recycle_item_width);
        float recycleItemHeight = context.getResources().getDimension(R.dimen.recycle_item_height);
        float previewWidth = context.getResources().getDimension(R.dimen.emboss_preview_width);
        float previewHeight = context.getResources().getDimension(R.dimen.emboss_preview_height);
        // Half the leftover space goes on each side. For example, an item 100 high with a preview
        // 60 high gives top 20 and bottom 80.
        float previewLeft = (recycleItemWidth - previewWidth) / 2;
        float previewTop = (recycleItemHeight - previewHeight) / 2;
        RectF previewRect = new RectF(previewLeft, previewTop, previewLeft + previewWidth, previewTop + previewHeight);
        path.addRoundRect(previewRect, 10, 10, Path.Direction.CW);
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        // shadow layers on shapes need software rendering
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

    public void setShadow(final FillingColor fillingColor) {
        // Replaces any earlier shadow layer on the paint. A radius of 0 removes the shadow layer.
        // A null fillingColor throws.
        paint.setShadowLayer(fillingColor.getRadius(), fillingColor.getOffsetX(), fillingColor.getOffsetY(), fillingColor.getColor());
        invalidate();
    }
}
