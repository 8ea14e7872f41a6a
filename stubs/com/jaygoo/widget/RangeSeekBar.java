// Stands in for RangeSeekBar (com.jaygoo.widget) in its single-thumb use: a 0..1 seek bar whose left
// thumb follows touch, reports changes to its OnRangeChangedListener and draws its value as text.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    /** One thumb of the bar; progress is its value in [min, max]. */
    public static class SeekBar {
        float progress;

        public float getProgress() { return progress; }
    }

    /**
     * The range is fixed at 0 to 1 here; the library's bar can change its range through setRange
     * or layout attributes.
     */
    private float min = 0f;
    private float max = 1f;
    private final SeekBar leftSeekBar = new SeekBar();
    private DecimalFormat indicatorFormat = new DecimalFormat("0.00");
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) { this(context, null); }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // The attributes go only to View; the library reads its own styled attributes from them.
        super(context, attrs);
        setMinimumHeight((int) (32 * context.getResources().getDisplayMetrics().density));
    }

    public SeekBar getLeftSeekBar() { return leftSeekBar; }

    public void setIndicatorTextDecimalFormat(String format) { indicatorFormat = new DecimalFormat(format); }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) { this.listener = listener; }

    public void setProgress(float value) { update(value, false); }

    private void update(float value, boolean fromUser) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, max, fromUser);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!isEnabled() || width <= 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) listener.onStartTrackingTouch(this, true);
        update(min + (event.getX() - getPaddingLeft()) / width * (max - min), true);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() * 2 / 3f;
        float x = left + (right - left) * (leftSeekBar.progress - min) / (max - min);
        paint.setStrokeWidth(getHeight() / 12f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, getHeight() / 6f, paint);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(indicatorFormat.format(leftSeekBar.progress), x, getHeight() / 4f, paint);
    }
}
