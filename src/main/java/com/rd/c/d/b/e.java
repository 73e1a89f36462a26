package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one indicator position as two stroked circles.
 */
public class e extends a_2 {

    private Paint c = new Paint();

    public e(Paint paint, com.rd.c.c.a_2 indicatorConfig) {
        super(paint, indicatorConfig);
        c.setStyle(Paint.Style.STROKE);
        c.setAntiAlias(true);
    }

    public void a(Canvas canvas, com.rd.b.c.a_2 value, int position, int coordinateX, int coordinateY) {
        // Values of any other type draw nothing.
        if (!(value instanceof com.rd.b.c.b.c_2)) {
            return;
        }

        com.rd.b.c.b.c_2 strokeValue = (com.rd.b.c.b.c_2) value;

        int color = b.s();
        float radius = b.l();
        int stroke = b.r();

        int selectedPosition = b.p();
        int selectingPosition = b.q();
        int lastSelectedPosition = b.e();

        // With b.x() the pair compared is selecting/selected, otherwise selected/lastSelected. The
        // first of each pair takes strokeValue a/e/g, the second takes b/f/h, and every other
        // position keeps the defaults read from b.
        if (b.x()) {
            if (position != selectingPosition) {
                if (position == selectedPosition) {
                    color = strokeValue.b();
                    radius = strokeValue.f();
                    stroke = strokeValue.h();
                }
            } else {
                color = strokeValue.a();
                radius = strokeValue.e();
                stroke = strokeValue.g();
            }

        } else {
            if (position != selectedPosition) {
                if (position == lastSelectedPosition) {
                    color = strokeValue.b();
                    radius = strokeValue.f();
                    stroke = strokeValue.h();
                }

            } else {
                color = strokeValue.a();
                radius = strokeValue.e();
                stroke = strokeValue.g();
            }
        }

        // Outer circle with the configured radius, then the animated circle
        c.setColor(color);
        // The first circle always uses b.r() and b.l(), so only its color follows the per-position
        // choice.
        c.setStrokeWidth(b.r());
        canvas.drawCircle(coordinateX, coordinateY, b.l(), c);
        c.setStrokeWidth(stroke);
        canvas.drawCircle(coordinateX, coordinateY, radius, c);
    }
}
