/*
 * Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting), which no registry
 * serves: turns chart values into pixels in the content area, zoom and scroll included.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange;
        this.yMin = yMin;
        this.yRange = yRange;
    }

    /** pts holds x, y pairs of values; they are replaced by their pixels. */
    public void pointValuesToPixel(float[] pts) {
        RectF c = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = (pts[i] - xMin) / xRange * c.width();
            pts[i + 1] = (1f - (pts[i + 1] - yMin) / yRange) * c.height();
        }
        viewPortHandler.getMatrixTouch().mapPoints(pts);
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] += c.left;
            pts[i + 1] += c.top;
        }
    }
}
