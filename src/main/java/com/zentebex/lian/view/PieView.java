/*
 * Draws a donut chart from a list of PieData values. Each arc's length is proportional to its
 * value's share of the total, and its color is chosen by its position in the list.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zentebex.lian.data.PieData;

import java.util.ArrayList;

/**
 * 血糖占比圆环：各块依次为偏低、正常、偏高和补位（无数据时为 100，画成整圈灰环），
 * 按数值占总和的比例从起始角顺时针分圆
 */
public class PieView extends View {
    // 偏低、正常、偏高、补位
    private static final int[] COLORS = {0xff2D9CDB, 0xff67D098, 0xffEB5777, 0xffE0E0E0};
    /**
     * The list starts empty, so nothing is drawn before setData is called.
     */
    private ArrayList<PieData> mData = new ArrayList<>();
    private float mStartAngle = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE makes drawArc draw a band along the oval rather than filled wedges.
        mPaint.setStyle(Paint.Style.STROKE);
    }

    // 0 为三点钟方向，270 为十二点钟方向
    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setData(ArrayList<PieData> data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时取 160dp 见方
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        // resolveSize keeps exact sizes and caps 160dp at any AT_MOST limit; at density 2, 160dp
        // is 320px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieData d : mData) {
            total += d.getValue();
        }
        // A zero or negative total would break the division below, so the view stays blank.
        if (total <= 0) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // The band is 30% of the radius, and the oval is inset by half the band so the stroke's
        // outer edge touches the view. An r of 100 gives a 30px band centered on radius 85.
        float ring = r * 0.3f;
        mPaint.setStrokeWidth(ring);
        RectF oval = new RectF(getWidth() / 2f - r + ring / 2, getHeight() / 2f - r + ring / 2,
                getWidth() / 2f + r - ring / 2, getHeight() / 2f + r - ring / 2);
        float angle = mStartAngle;
        for (int i = 0; i < mData.size(); i++) {
            // Values 2, 5, 3 and 0 sum to 10 and sweep 72, 180, 108 and 0 degrees clockwise from
            // the start angle.
            float sweep = mData.get(i).getValue() / total * 360f;
            // Colors follow position, so a fifth item reuses the first color.
            mPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, angle, sweep, false, mPaint);
            angle += sweep;
        }
    }
}
