/*
 * Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), which no
 * registry serves: a View that keeps the data it is given and draws it plainly, with y labels on
 * the left, x labels below, the no-data text while it has no entries, sideways scrolling when
 * zoomed by the touch matrix, and a marker at a tapped entry of its first data set.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    public static final String LOG_TAG = "MPAndroidChart";

    protected T mData;
    protected final float density;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private IMarker mMarker;
    private String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mLogEnabled = false;
    // 本替身不做双指缩放，只保存
    private boolean mScaleYEnabled = true;
    // 额外边距，单位 dp
    private float mExtraLeftOffset, mExtraRightOffset, mExtraBottomOffset;
    private int mSelected = -1;
    private float mDownX, mLastX;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        mInfoPaint.setColor(Color.BLACK);
        mInfoPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mAxisPaint.setColor(0xff7e7e7e);
        mAxisPaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Draws the entries of every data set of mData. */
    protected abstract void drawData(Canvas canvas);

    /** Room kept beside the first and last x value, in x units. */
    protected abstract float getXPadding();

    public void setData(T data) {
        mData = data;
        mSelected = -1;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        mSelected = -1;
        invalidate();
    }

    /** Works out the axes' ranges again from the data, after data sets were added or changed. */
    public void notifyDataSetChanged() {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float[] r = mData.getMinMax();
        mXAxis.calculate(r[0] - getXPadding(), r[1] + getXPadding());
        float space = Math.max((r[3] - r[2]) * 0.1f, 1f);
        mAxisLeft.calculate(r[2] - space, r[3] + space);
        if (mLogEnabled) {
            Log.i(LOG_TAG, "Preparing chart: " + mData.getDataSetCount() + " data sets, "
                    + mData.getEntryCount() + " entries");
        }
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Either axis gets the left transformer here; the library keeps a separate transformer for the
     * right axis and returns it for AxisDependency.RIGHT.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setExtraLeftOffset(float dp) {
        mExtraLeftOffset = dp;
    }

    public void setExtraRightOffset(float dp) {
        mExtraRightOffset = dp;
    }

    public void setExtraBottomOffset(float dp) {
        mExtraBottomOffset = dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        // y 轴刻度取 1、2、5 乘 10 的幂，约 4 格
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        double raw = (yMax - yMin) / 4.0;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / mag > 5 ? 10 * mag : raw / mag > 2 ? 5 * mag : raw / mag > 1 ? 2 * mag : mag;
        float labelWidth = 0f;
        for (double v = Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            labelWidth = Math.max(labelWidth, mAxisPaint.measureText(yLabel(v)));
        }
        mViewPortHandler.setContentRect(mExtraLeftOffset * density + labelWidth + 6f * density, 10f * density,
                getWidth() - mExtraRightOffset * density - 6f * density,
                getHeight() - mExtraBottomOffset * density - mAxisPaint.getTextSize() * 2f);
        float xMin = mXAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, mXAxis.getAxisMaximum() - xMin, yMin, yMax - yMin);

        for (double v = Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            float[] pt = {xMin, (float) v};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            mAxisPaint.setAlpha(60);
            canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mAxisPaint);
            mAxisPaint.setAlpha(255);
            String label = yLabel(v);
            canvas.drawText(label, mViewPortHandler.contentLeft() - 4f * density - mAxisPaint.measureText(label),
                    pt[1] + mAxisPaint.getTextSize() / 3f, mAxisPaint);
        }
        mXAxisRenderer.renderAxisLabels(canvas);

        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawValues(canvas);
        canvas.restore();

        if (mMarker != null && mSelected >= 0 && mSelected < mData.getDataSetByIndex(0).getEntryCount()) {
            Entry e = mData.getDataSetByIndex(0).getEntryForIndex(mSelected);
            float[] pt = {e.getX(), e.getY()};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            mMarker.draw(canvas, pt[0], pt[1], e);
        }
    }

    private String yLabel(double v) {
        return mAxisLeft.getValueFormatter().getFormattedValue((float) v, mAxisLeft);
    }

    /** Each data set that draws its values shows them above its entries, through its formatter. */
    private void drawValues(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            // Here values are drawn at any entry count, in the data set's colour; the library
            // skips them once entries exceed its max visible count (100 unless changed) and uses
            // the set's value text colour, which is black unless set.
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mAxisPaint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler)
                        : yLabel(e.getY());
                float[] pt = {e.getX(), e.getY()};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                canvas.drawText(text, pt[0] - mAxisPaint.measureText(text) / 2f, pt[1] - 4f * density, mAxisPaint);
            }
            mAxisPaint.setColor(0xff7e7e7e);
        }
    }

    /** Dragging scrolls a zoomed chart; a tap picks the nearest entry of the first data set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Here a drag stops as soon as the finger lifts; the library keeps scrolling with
                // deceleration after a fling unless drag deceleration is turned off.
                mViewPortHandler.translateX(event.getX() - mLastX);
                mLastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Only the first data set is searched, and tapping the selected entry again leaves
                // it selected; the library looks through every data set and clears the highlight
                // when the same entry is tapped again.
                if (Math.abs(event.getX() - mDownX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    selectNearest(event.getX());
                }
                break;
        }
        return true;
    }

    private void selectNearest(float x) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        if (mMarker == null || !set.isHighlightEnabled()) {
            return;
        }
        float best = Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] pt = {set.getEntryForIndex(i).getX(), 0f};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            if (Math.abs(pt[0] - x) < best) {
                best = Math.abs(pt[0] - x);
                mSelected = i;
            }
        }
        invalidate();
    }
}
