/*
 * Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting), which no registry
 * serves: the chart's content area and its touch matrix (zoom and scroll within that area).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();
    private final RectF contentRect = new RectF();

    /** Scale and translation applied to the content, in content coordinates. */
    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    /** Scrolls a zoomed chart sideways, no further than its first or last value. */
    public void translateX(float dx) {
        float[] v = new float[9];
        matrixTouch.getValues(v);
        float min = -(v[Matrix.MSCALE_X] - 1f) * contentRect.width();
        float t = Math.max(Math.min(v[Matrix.MTRANS_X] + dx, 0f), Math.min(min, 0f));
        matrixTouch.postTranslate(t - v[Matrix.MTRANS_X], 0f);
    }
}
