/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry
 * serves: each data set is a line through its entries, each entry a small ring.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(1.5f * density);
    }

    /**
     * Half an x unit is added at each end here, while the library's line chart runs the x axis
     * from the first to the last x value unless the axis is given extra space.
     */
    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            Path path = new Path();
            float[] pts = new float[set.getEntryCount() * 2];
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                pts[2 * j] = e.getX();
                pts[2 * j + 1] = e.getY();
            }
            mLeftAxisTransformer.pointValuesToPixel(pts);
            for (int j = 0; j < pts.length; j += 2) {
                if (j == 0) {
                    path.moveTo(pts[j], pts[j + 1]);
                } else {
                    path.lineTo(pts[j], pts[j + 1]);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, linePaint);
            // 白色实心加线色描边，画成空心圆点
            for (int j = 0; j < pts.length; j += 2) {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(0xffffffff);
                canvas.drawCircle(pts[j], pts[j + 1], 2.5f * density, linePaint);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(set.getColor());
                canvas.drawCircle(pts[j], pts[j + 1], 2.5f * density, linePaint);
            }
        }
    }
}
