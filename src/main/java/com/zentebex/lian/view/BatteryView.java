/*
 * Draws a battery icon, horizontal or vertical, with a fill proportional to a 0–100 power value.
 * Color, orientation and power come from the Battery styleable attributes at inflation and can be
 * changed later through setColor and setPower, which both trigger a redraw. onMeasure caches the
 * measured width and height, and both draw methods scale every shape from them.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zentebex.lian.R;

public class BatteryView extends View {

    private int mColor;//电池颜色
    private int mPower = 100;//电量百分比
    private int width;
    private int height;

    private int orientation;//渲染方向

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by position within R.styleable.Battery, so the attribute order declared
        // there decides which value is the color, the orientation and the power.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        //电池颜色
        mColor = typedArray.getColor(0, Color.WHITE);
        //设置渲染方向。 horizontal 为0 ，vertical 为 1 ，默认为水平方向
        orientation = typedArray.getInt(1, 0);
        mPower = typedArray.getInt(2, 100);
        // Before the first measure pass these return 0; the real size is taken in onMeasure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {
            drawHorizontalBattery(canvas);
        } else {
            drawVerticalBattery(canvas);
        }
    }

    //绘制水平电池
    private void drawHorizontalBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is a twentieth of the width. Example: width 200 and height 100 give stroke 10 and
        // a frame from (5,5) to (185,95), leaving the last 10 pixels for the head; at power 50 the
        // fill spans (10,10) to (90,90) and the head spans (190,25) to (200,75).
        float strokeWidth = width / 20f;
        float strokeWidth_2 = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        //按照宽高，绘制出一个矩形边框
        RectF r = new RectF(strokeWidth_2, strokeWidth_2, width - strokeWidth - strokeWidth_2, height - strokeWidth_2);
        // The frame color set here replaces mColor, so in this orientation mColor has no visible
        // effect.
        paint.setColor(Color.parseColor("#60000000"));
        canvas.drawRect(r, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        //计算出电量填充的宽度
        float offset = (width - 2 * strokeWidth) * mPower / 100;
        r = new RectF(strokeWidth, strokeWidth, offset, height - strokeWidth);
        // Below 20 percent the fill is red, otherwise green; the head is always green.
        if (mPower < 20) {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(Color.GREEN);
        }
        canvas.drawRect(r, paint);
        //绘制右侧的电池头
        r = new RectF(width - strokeWidth, height * 0.25f, width, height * 0.75f);
        paint.setColor(Color.GREEN);
        canvas.drawRect(r, paint);
    }

    //绘制出垂直的电池图形
    private void drawVerticalBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        float strokeWidth = height / 20f;
        float strokeWidth_2 = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        int top = (int) (strokeWidth + 0.5f);
        RectF r = new RectF(strokeWidth_2, top + strokeWidth_2, width - strokeWidth_2, height - strokeWidth_2);
        canvas.drawRect(r, paint);
        paint.setStrokeWidth(0);
        // The fill grows up from the bottom, and offset is the empty part of the inner height.
        // Example: height 200 and width 100 give stroke 10, top 10 and a frame from (5,15) to
        // (95,195); at power 50 the offset is 180*50/100 = 90, so the fill spans y 110 to 190 and
        // the cap spans x 25 to 75 above the frame.
        float offset = (height - top - strokeWidth) * (100 - mPower) / 100;
        r = new RectF(strokeWidth, top + strokeWidth + offset, width - strokeWidth, height - strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(r, paint);

        r = new RectF(width / 4f, 0, width * 0.75f, top);
        canvas.drawRect(r, paint);
    }

    public void setPower(int power) {
        this.mPower = power;
        // Negative values become 100; other values are stored as given, and invalidate schedules a
        // redraw.
        if (mPower < 0)
            mPower = 100;
        invalidate();
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public int getPower() {
        return mPower;
    }
}
