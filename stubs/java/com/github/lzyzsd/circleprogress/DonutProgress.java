package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for circleprogress's DonutProgress: a ring filled to the progress in percent, with a
 * text in its middle.
 */
public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float progress;
    private String text = "";

    /**
     * Unlike the library, this reads no donut_ attributes from attrs, so the colours, the 8-pixel
     * stroke and the 24-pixel text size stay fixed.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(8);
        textPaint.setColor(0xFF1976D2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24);
    }

    public void setDonut_progress(String percent) {
        progress = Float.parseFloat(percent);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(4, 4, getWidth() - 4, getHeight() - 4);
        ring.setColor(0xFFCFD8DC);
        canvas.drawArc(box, 0, 360, false, ring);
        ring.setColor(0xFF1976D2);
        canvas.drawArc(box, -90, progress * 3.6f, false, ring);
        canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }
}
