/*
 * Draws a countdown ring: a grey full circle, with a green arc over it that sweeps clockwise by
 * progress/max of 360 degrees. setProgress stores the value and invalidates the view, so onDraw
 * repaints with it. Measuring asks for a 200dp square, and the parent's spec can override that.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测量倒数的圆环进度：灰色底环上从十二点钟方向顺时针画出 progress / max 的绿弧，
 * max 为 60，即倒数 60 秒每秒一格
 */
public class RoundProgressBar extends View {
    private int max = 60;
    private int progress = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时取 200dp 见方
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = 8 * getResources().getDisplayMetrics().density;
        // The radius is half the shorter side minus half the stroke, because a stroke is centred
        // on its path. On a 400x400 view with an 8px stroke, r = 196, so the ring's outer edge
        // touches the bounds.
        float r = Math.min(getWidth(), getHeight()) / 2f - ring / 2;
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setStrokeWidth(ring);
        paint.setColor(0xffE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xff02A54F);
        // The start angle 270 is twelve o'clock in canvas angles. A progress of 15 out of 60
        // sweeps 90 degrees and ends at three o'clock.
        canvas.drawArc(oval, 270, 360f * progress / max, false, paint);
    }
}
