/*
 * Paints a left-to-right hue gradient across the view and, on touch, reports the hue under the
 * finger as a fully saturated, fully bright colour. The gradient is rebuilt in onSizeChanged so
 * that it always spans the current width.
 */
package com.obnolin.qrcde.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A strip of hues from left to right; touching it tells the listener the colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * Seven evenly spaced stops, with red at both ends, match the HSV hue circle in 60 degree
     * steps, so the colour reported is the one drawn. At x 150 of a 300 pixel strip, the fraction
     * is 0.5 and the hue is 180, cyan.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private ColorChangeListener colorChangeListener;

    public interface ColorChangeListener {
        void onColorChanged(int color);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorChangeListener != null && getWidth() > 0) {
            // Clamping keeps a finger dragged past either edge at red.
            float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            colorChangeListener.onColorChanged(Color.HSVToColor(new float[]{fraction * 360f, 1f, 1f}));
        }
        // Returning true claims the gesture, so move events keep arriving and the colour follows
        // the finger.
        return true;
    }
}
