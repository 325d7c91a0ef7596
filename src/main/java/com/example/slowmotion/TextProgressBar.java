/*
 * Progress bar that draws a text label, "0%" until setText changes it, centred over the bar after
 * the standard drawing.
 */
package com.example.slowmotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
    public Paint paint;
    public String text = "0%";

    public TextProgressBar(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(28);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(28);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Centres the text bounds. With width 200 and bounds centreX 20, x is 80. The bounds lie
        // above the baseline, so a negative centreY moves the baseline below the middle; height 60
        // and centreY -10 give y 40.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, paint);
    }

    public synchronized void setText(String text) {
        this.text = text;
        drawableStateChanged();
        // invalidate schedules onDraw so the new text appears; setTextSize and setTextColor do not
        // call it, so their changes show at the next redraw.
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        drawableStateChanged();
    }
}
