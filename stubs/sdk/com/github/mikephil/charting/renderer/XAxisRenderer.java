/*
 * Stand-in for MPAndroidChart's XAxisRenderer (com.github.mikephil.charting), which no registry
 * serves: draws the x axis's labels below the content area, as far apart as they need.
 */
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Places x labels at a step worked out from the widest label rather than at the axis's computed
 * entries, and paints them in a fixed grey at 10sp instead of the axis's own text size and colour.
 */
public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setColor(0xff7e7e7e);
        mAxisLabelPaint.setTextSize(10f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Draws even when the axis or its labels are disabled, a check MPAndroidChart's renderer makes
     * before drawing.
     */
    public void renderAxisLabels(Canvas c) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        float[] ends = {min, 0f, max, 0f};
        mTrans.pointValuesToPixel(ends);
        float pxPerValue = (ends[2] - ends[0]) / (max - min);
        if (pxPerValue <= 0f) {
            return;
        }
        // 相邻标签至少隔开一个最宽标签行再加半个
        float widest = mAxisLabelPaint.measureText("00");
        for (String line : mXAxis.getValueFormatter().getFormattedValue(min, mXAxis).split("\n")) {
            widest = Math.max(widest, mAxisLabelPaint.measureText(line));
        }
        float step = widest * 1.5f / pxPerValue;
        float granularity = mXAxis.getGranularity();
        if (granularity > 0f) {
            step = granularity * Math.max(1, (int) Math.ceil(step / granularity));
        }
        float y = mViewPortHandler.contentBottom() + mAxisLabelPaint.getTextSize() * 1.5f;
        for (long k = (long) Math.ceil(min / step); k * step <= max; k++) {
            float[] pt = {k * step, 0f};
            mTrans.pointValuesToPixel(pt);
            if (pt[0] >= mViewPortHandler.contentLeft() - 1f && pt[0] <= mViewPortHandler.contentRight() + 1f) {
                drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(k * step, mXAxis), pt[0], y, mAxisLabelPaint);
            }
        }
    }

    /** Draws one label centred on x, its baseline at y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, Paint paint) {
        c.drawText(formattedLabel, x - paint.measureText(formattedLabel) / 2f, y, paint);
    }
}
