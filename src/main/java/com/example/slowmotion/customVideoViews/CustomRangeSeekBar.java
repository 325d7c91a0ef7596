/*
 * Two-thumb range bar in which each thumb keeps a percentage value and a pixel position.
 * setThumbValue turns the value into the position through maxPosition, which is the width minus
 * one thumb. onSizeChanged recomputes every position from the stored values, so values set before
 * layout take effect once the width is known. A touch picks the nearer thumb, clamps it between
 * the bar's edge and the other thumb, and reports its percentage to each listener.
 */
package com.example.slowmotion.customVideoViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rangebar.RangeSeekListener;
import rangebar.Thumb;

/**
 * A bar with two thumbs the user drags to choose a range. Thumb 0 is the start and thumb 1 the
 * end; values are percentages of the bar, positions are pixels.
 */
public class CustomRangeSeekBar extends View {
    public List<Thumb> thumbs = new ArrayList<>();
    /**
     * Pixel distance between the two thumbs' left edges; it is updated on resize and on every
     * drag.
     */
    public float rangeWidth;
    public List<RangeSeekListener> listeners;
    private final float thumbWidth;
    /**
     * Zero until the first layout, so any thumb set before then sits at pixel 0 until
     * onSizeChanged runs.
     */
    private float maxPosition;
    /**
     * -1 means no drag is in progress.
     */
    private int currentThumb = -1;
    private final Paint shadePaint = new Paint();
    private final Paint thumbPaint = new Paint();

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp converted to pixels.
        thumbWidth = 16 * getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.argb(160, 0, 0, 0));
        thumbPaint.setColor(Color.WHITE);
        thumbs.add(new Thumb());
        Thumb end = new Thumb();
        end.value = 100;
        thumbs.add(end);
    }

    public void setThumbValue(int index, float value) {
        Thumb thumb = thumbs.get(index);
        thumb.value = value;
        // For example, with maxPosition 984 px a value of 25 gives a position of 246 px.
        thumb.position = value * maxPosition / 100;
        invalidate();
    }

    /**
     * A null listener list makes this a no-op; otherwise each listener receives the thumb index
     * and its percentage.
     */
    public void notifySeek(CustomRangeSeekBar bar, int index, float value) {
        if (listeners == null)
            return;
        for (RangeSeekListener listener : listeners)
            listener.onSeek(index, value);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxPosition = w - thumbWidth;
        for (int i = 0; i < thumbs.size(); i++)
            setThumbValue(i, thumbs.get(i).value);
        rangeWidth = thumbs.get(1).position - thumbs.get(0).position;
        if (listeners != null)
            for (RangeSeekListener listener : listeners)
                listener.onRangeCreated();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = thumbs.get(0).position;
        // The shade stops at the end thumb's right edge, so both thumbs sit inside the unshaded
        // area.
        float end = thumbs.get(1).position + thumbWidth;
        canvas.drawRect(0, 0, start, getHeight(), shadePaint);
        canvas.drawRect(end, 0, getWidth(), getHeight(), shadePaint);
        for (Thumb thumb : thumbs)
            canvas.drawRect(thumb.position, 0, thumb.position + thumbWidth, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifting the touch by half a thumb makes x refer to a thumb's left edge, which is how
        // positions are stored.
        float x = event.getX() - thumbWidth / 2;
        switch (event.getAction()) {
            // On equal distances the start thumb is chosen, for example when both thumbs sit on
            // the same spot.
            case MotionEvent.ACTION_DOWN:
                // The thumb nearest to the touch is the one dragged.
                currentThumb = Math.abs(x - thumbs.get(0).position) <= Math.abs(x - thumbs.get(1).position) ? 0 : 1;
                if (listeners != null)
                    for (RangeSeekListener listener : listeners)
                        listener.onSeekStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until a thumb is chosen and the bar has width, which also
                // keeps the division below from using a zero maxPosition.
                if (currentThumb < 0 || maxPosition <= 0)
                    return true;
                // A thumb stays inside the bar and does not pass the other one.
                float min = currentThumb == 0 ? 0 : thumbs.get(0).position;
                float max = currentThumb == 0 ? thumbs.get(1).position : maxPosition;
                // For example, with maxPosition 1000, the end thumb at 600 and x at 700 while
                // dragging the start thumb, x clamps to 600 and the value becomes 60.
                float value = Math.max(min, Math.min(max, x)) * 100 / maxPosition;
                setThumbValue(currentThumb, value);
                rangeWidth = thumbs.get(1).position - thumbs.get(0).position;
                notifySeek(this, currentThumb, value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel ends the drag, so later moves are ignored until the next touch
                // down.
                currentThumb = -1;
                if (listeners != null)
                    for (RangeSeekListener listener : listeners)
                        listener.onSeekStop();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
