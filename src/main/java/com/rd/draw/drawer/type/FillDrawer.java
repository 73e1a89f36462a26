package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one indicator position as two stroked circles.
 */
public class FillDrawer extends BaseDrawer {

    private Paint strokePaint = new Paint();

    public FillDrawer(Paint paint, com.rd.draw.data.Indicator indicatorConfig) {
        super(paint, indicatorConfig);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas, com.rd.animation.data.Value value, int position, int coordinateX, int coordinateY) {
        // Values of any other type draw nothing.
        if (!(value instanceof com.rd.animation.data.type.FillAnimationValue)) {
            return;
        }

        com.rd.animation.data.type.FillAnimationValue strokeValue = (com.rd.animation.data.type.FillAnimationValue) value;

        int color = indicator.getUnselectedColor();
        float radius = indicator.getRadius();
        int stroke = indicator.getStroke();

        int selectedPosition = indicator.getSelectedPosition();
        int selectingPosition = indicator.getSelectingPosition();
        int lastSelectedPosition = indicator.getLastSelectedPosition();

        // With indicator.isInteractiveAnimation() the pair compared is selecting/selected, otherwise
        // selected/lastSelected. The first of each pair takes strokeValue getColor/getRadius/getStroke,
        // the second takes getColorReverse/getRadiusReverse/getStrokeReverse, and every other
        // position keeps the defaults read from indicator.
        if (indicator.isInteractiveAnimation()) {
            if (position != selectingPosition) {
                if (position == selectedPosition) {
                    color = strokeValue.getColorReverse();
                    radius = strokeValue.getRadiusReverse();
                    stroke = strokeValue.getStrokeReverse();
                }
            } else {
                color = strokeValue.getColor();
                radius = strokeValue.getRadius();
                stroke = strokeValue.getStroke();
            }

        } else {
            if (position != selectedPosition) {
                if (position == lastSelectedPosition) {
                    color = strokeValue.getColorReverse();
                    radius = strokeValue.getRadiusReverse();
                    stroke = strokeValue.getStrokeReverse();
                }

            } else {
                color = strokeValue.getColor();
                radius = strokeValue.getRadius();
                stroke = strokeValue.getStroke();
            }
        }

        // Outer circle with the configured radius, then the animated circle
        strokePaint.setColor(color);
        // The first circle always uses indicator.getStroke() and indicator.getRadius(), so only its
        // color follows the per-position choice.
        strokePaint.setStrokeWidth(indicator.getStroke());
        canvas.drawCircle(coordinateX, coordinateY, indicator.getRadius(), strokePaint);
        strokePaint.setStrokeWidth(stroke);
        canvas.drawCircle(coordinateX, coordinateY, radius, strokePaint);
    }
}
