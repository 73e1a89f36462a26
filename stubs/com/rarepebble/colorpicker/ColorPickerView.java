// Stand-in for com.rarepebble.colorpicker.ColorPickerView of the rarepebble colour picker; not the real library.
// A single pad: hue runs left to right; the top half runs from white to the full hue, the bottom half
// from the full hue to black. A touch picks the colour under it and tells the observers.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private final ObservableColor observableColor = new ObservableColor(Color.BLACK);
    private final Paint huePaint = new Paint();
    private final Paint whitePaint = new Paint();
    private final Paint blackPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.GRAY);
    }

    public int getColor() {
        return observableColor.getColor();
    }

    public void setColor(int color) {
        observableColor.updateColor(color);
        invalidate();
    }

    public void addColorObserver(ColorObserver observer) {
        observableColor.addObserver(observer);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        whitePaint.setShader(new LinearGradient(0, 0, 0, h / 2f, Color.WHITE, Color.TRANSPARENT,
                Shader.TileMode.CLAMP));
        blackPaint.setShader(new LinearGradient(0, h / 2f, 0, h, Color.TRANSPARENT, Color.BLACK,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, huePaint);
        canvas.drawRect(0, 0, w, h / 2f, whitePaint);
        canvas.drawRect(0, h / 2f, w, h, blackPaint);

        float[] hsv = new float[3];
        Color.colorToHSV(getColor(), hsv);
        float x = hsv[0] / 360f * w;
        float y = hsv[2] < 1f ? h / 2f + (1f - hsv[2]) * h / 2f : hsv[1] * h / 2f;
        canvas.drawCircle(x, y, markerPaint.getStrokeWidth() * 3, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        float fx = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float fy = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        float hue = Math.min(fx * 360f, 359.9f);
        float saturation = fy < 0.5f ? fy * 2f : 1f;
        float value = fy < 0.5f ? 1f : 1f - (fy - 0.5f) * 2f;
        // Every colour picked here is opaque, since HSVToColor gives alpha 255, while the real
        // picker also offers an alpha slider.
        setColor(Color.HSVToColor(new float[]{hue, saturation, value}));
        return true;
    }
}
