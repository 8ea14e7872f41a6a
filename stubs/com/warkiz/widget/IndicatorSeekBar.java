// Stands in for IndicatorSeekBar (com.warkiz.widget): a horizontal seek bar with float min/max/progress
// that draws its track, progress and thumb, follows touch, and rounds to the decimal scale set.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int decimalScale = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) { this(context, null); }

    public IndicatorSeekBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    /**
     * The attributes reach only View: min, max and progress start at 0, 100 and 0 and the colours
     * are fixed whatever the layout sets, where the library reads its isb_ attributes for these.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    public float getMin() { return min; }

    public void setMin(float min) {
        this.min = min;
        setProgress(progress);
    }

    public float getMax() { return max; }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public void setDecimalScale(int scale) { decimalScale = scale; }

    /** Clamped to [min, max] and rounded to the decimal scale. */
    public synchronized void setProgress(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        float factor = (float) Math.pow(10, decimalScale);
        progress = Math.round(clamped * factor) / factor;
        invalidate();
    }

    public synchronized int getProgress() { return Math.round(progress); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return false;
        float fraction = (event.getX() - getPaddingLeft()) / width;
        setProgress(min + fraction * (max - min));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(getHeight() / 8f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(isEnabled() ? Color.WHITE : Color.GRAY);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, getHeight() / 4f, paint);
    }
}
