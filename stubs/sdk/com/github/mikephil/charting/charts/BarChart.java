/*
 * Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which no registry
 * serves: each entry is a bar from 0 up to its value, the data's bar width wide.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The x range always gains half a bar plus 0.3 on each side here, while the library's BarChart
     * widens it by half a bar only when fit-bars is set.
     */
    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f + 0.3f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            barPaint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] pts = {e.getX() - half, e.getY(), e.getX() + half, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                canvas.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), barPaint);
            }
        }
    }
}
