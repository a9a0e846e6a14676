/*
 * Draws a two-series line chart on an Android View: horizontal grid lines with numeric Y labels,
 * an X axis with text labels, and two polylines with point markers. The constructor reads colors,
 * text sizes, line width and flags from the chartView XML attributes, then builds the paints from
 * those values. onLayout measures label text to fix the axis origin (xOri, yOri) and the first
 * point's x. onDraw then paints the background, the axes, the first series and the second series,
 * in that order. Both series look up their numbers by the X label strings in xValue and scale them
 * against the last entry of yValue, and a zero value leaves a gap in its line.
 */
package com.zentebex.lian.view.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.zentebex.lian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chart data reaches the view only through the setters below, and each draw reads the current
 * lists and maps directly.
 */
public class ShuangLineViews extends View {

    /**
     * 坐标线颜色
     */
    private int xylinecolor = 0xffe2e2e2;
    /**
     * 坐标线宽度
     */
    private int xylinewidth = dpToPx(1);
    /**
     * X轴汉字颜色
     */
    private int xtextcolor = 0xff7e7e7e;
    /**
     * Y轴汉字颜色
     */
    private int ytextcolor = 0xff7e7e7e;
    /**
     * X轴汉字大小
     */
    private int xtextsize = spToPx(12);
    /**
     * Y轴汉字大小
     */
    private int ytextsize = spToPx(12);
    /**
     * 曲线颜色
     */
    private int linecolor = 0xff02bbb7;
    /**
     * 第二条曲线颜色
     */
    private int linecolors = 0xff02bbb7;
    /**
     * 背景颜色
     */
    private int bgcolor = 0xffffffff;
    /**
     * 坐标线画笔
     */
    private Paint xyPaint;
    /**
     * X轴汉字画笔
     */
    private Paint xTextPaint;
    /**
     * Y轴汉字画笔
     */
    private Paint yTextPaint;
    /**
     * 曲线画笔
     */
    private Paint linePaint;
    /**
     * 第二条曲线画笔
     */
    private Paint linePaints;
    /**
     * X轴坐标起点
     */
    private int xOri;
    /**
     * Y轴坐标起点
     */
    private int yOri;
    /**
     * 第一个点的x坐标
     */
    private float xInit;
    /**
     * 原点最大xInit限制
     */
    private float maxXInit;
    /**
     * 原点最小xInit限制
     */
    private float minXInit;
    /**
     * view宽度
     */
    private int width;
    /**
     * view高度
     */
    private int height;
    /**
     * 横坐标间距
     */
    private float interval;
    /**
     * Step hint for X labels: drawXY draws a label at every (intervalX/4)-th point, and at every
     * point when that quotient is 0.
     */
    private int intervalX;
    /**
     * 横坐标是否滚动
     */
    private boolean isScroll = false;


    public boolean isCode() {
        return isCode;
    }

    /**
     * Only changes the marker radius used on the next draw; no redraw is requested here.
     */
    public void setCode(boolean code) {
        isCode = code;
    }

    //为true时折线点半径为0
    private boolean isCode;

    /**
     * X轴汉字集合
     */
    private List<String> xValue = new ArrayList<String>();
    /**
     * X轴最宽汉字范围
     */
    private Rect xValueRect;
    /**
     * Y轴刻度值集合
     */
    private List<Integer> yValue = new ArrayList<Integer>();
    //需要显示的数字值
    private Map<String, Integer> value = new HashMap<String, Integer>();

    /**
     * Second series, keyed by the same X label strings as value and drawn with linePaints after
     * the first series.
     */
    private Map<String, Integer> values = new HashMap<String, Integer>();

    private int selectIndex = 1;


    public float getInterval() {
        return interval;
    }

    /**
     * Horizontal gap in pixels between neighbouring points. xInit is derived from it only inside
     * onLayout when the layout changes, so set it before layout for the first point to sit one
     * interval right of the Y axis.
     */
    public void setInterval(float interval) {
        this.interval = interval;
    }

    public int getIntervalX() {
        return intervalX;
    }

    public void setIntervalX(int intervalX) {
        this.intervalX = intervalX;
    }

    public ShuangLineViews(Context context) {
        this(context, null);
    }

    public ShuangLineViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initPaint so that the paints pick up the colors and sizes read from
     * XML.
     */
    public ShuangLineViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        xTextPaint = new Paint();
        xTextPaint.setAntiAlias(true);
        xTextPaint.setTextSize(xtextsize);
        xTextPaint.setStrokeCap(Cap.ROUND);
        xTextPaint.setColor(xtextcolor);
        xTextPaint.setStyle(Paint.Style.STROKE);

        yTextPaint = new Paint();
        yTextPaint.setAntiAlias(true);
        yTextPaint.setTextSize(ytextsize);
        yTextPaint.setStrokeCap(Cap.ROUND);
        yTextPaint.setColor(ytextcolor);
        yTextPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

        linePaints = new Paint();
        linePaints.setAntiAlias(true);
        linePaints.setStrokeWidth(xylinewidth);
        linePaints.setStrokeCap(Paint.Cap.ROUND);
        linePaints.setColor(linecolors);
        linePaints.setStyle(Paint.Style.STROKE);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes actually present are visited through getIndexCount/getIndex, so every
        // other field keeps its default from the declaration.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.chartView, defStyleAttr, 0);
        int n = ta.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.chartView_bgcolor:
                    bgcolor = ta.getColor(attr, bgcolor);
                    break;
                case R.styleable.chartView_isCode:
                    isCode = ta.getBoolean(attr, isCode);
                    break;
                case R.styleable.chartView_xtextcolor:
                    xtextcolor = ta.getColor(attr, xtextcolor);
                    break;
                case R.styleable.chartView_xtextsize:
                    // getDimension returns pixels. The fallback passes the current pixel value
                    // through COMPLEX_UNIT_PX, which leaves it unchanged.
                    xtextsize = (int) ta.getDimension(attr, TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_PX, xtextsize, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.chartView_ytextsize:
                    ytextsize = (int) ta.getDimension(attr, TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_PX, ytextsize, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.chartView_ytextcolor:
                    ytextcolor = ta.getColor(attr, ytextcolor);
                    break;
                case R.styleable.chartView_linecolor:
                    linecolor = ta.getColor(attr, linecolor);
                    break;
                case R.styleable.chartView_linecolors:
                    linecolors = ta.getColor(attr, linecolors);
                    break;
                case R.styleable.chartView_xylinecolor:
                    xylinecolor = ta.getColor(attr, xylinecolor);
                    break;
                case R.styleable.chartView_isScroll:
                    isScroll = ta.getBoolean(attr, isScroll);
                    break;
                case R.styleable.chartView_xylinewidth:
                    xylinewidth = (int) ta.getDimension(attr, TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // The TypedArray goes back to the system pool and must not be read after this.
        ta.recycle();
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measurements are redone only when size or position changed, so new yValue or xValue
        // labels do not move the origin until the next such layout.
        if (changed) {
            width = getWidth();
            height = getHeight();

            // 计算Y轴文字宽度
            float textYWdith = getTextBounds("000", yTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float temp = getTextBounds("" + yValue.get(i), yTextPaint).width();
                if (temp > textYWdith) {
                    textYWdith = temp;
                }
            }
            int dp2 = dpToPx(2);
            int dp10 = dpToPx(10);
            int dp3 = dpToPx(3);
            // xOri is the Y axis x: 2dp padding, the widest Y label, a 2dp gap, then the line
            // width. At density 2 with a 30px label and a 2px line: 4+30+4+2 = 40.
            xOri = (int) (dp2 + textYWdith + dp2 + xylinewidth);

            // 计算X轴文字高度
            xValueRect = getTextBounds("000", xTextPaint);
            float textXHeight = xValueRect.height();
            for (int i = 0; i < (xValue).size(); i++) {
                Rect rect = getTextBounds("" + (xValue).get(i), xTextPaint);
                if (rect.height() > textXHeight) {
                    textXHeight = rect.height();
                }
                if (rect.width() > xValueRect.width()) {
                    xValueRect = rect;
                }
            }
            // yOri is the X axis y. It leaves 10dp, the tallest X label, 3dp and the line width
            // below the axis. Height 600, density 2, 24px text and a 2px line give 600-20-24-6-2 =
            // 548.
            yOri = (int) (height - dp10 - textXHeight - dp3 - xylinewidth);
            // The first point sits one interval to the right of the Y axis.
            xInit = interval + xOri;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        // The series come after the axes so the lines cover the grid, and the second series is
        // painted over the first.
        canvas.drawColor(bgcolor);
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
        drawBrokenLineAndPoints(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // Draws into an offscreen layer the size of the view. The empty check above also keeps the
        // xValue.get(0) lookup in drawBrokenLine from running on an empty list.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenLine(canvas);
        drawBrokenPoint(canvas);
    }

    private void drawBrokenLineAndPoints(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenLines(canvas);
        drawBrokenPoints(canvas);
    }

    /**
     * 画折线点
     *
     * @param canvas
     */
    private void drawBrokenPoint(Canvas canvas) {
        // A radius of 0 when isCode is set hides the markers.
        float radius;
        if (isCode) {
            radius = dpToPx(0);
        } else {
            radius = dpToPx(2);
        }
        for (int i = 0; i < xValue.size(); i++) {
            // Zero values get no marker, matching the gap left in the line. Every xValue entry
            // must be a key in value, because the result is unboxed.
            if (value.get(xValue.get(i)) != 0) {
                float x = xInit + interval * ( +i);
                // The last yValue entry maps to 90% of the way up from yOri. With yOri=500, a top
                // value of 100 and a value of 50: 500 - 450*50/100 = 275.
                float y = yOri - (0.9f * yOri) * (value.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
                // 画实心圆和白心
                linePaint.setStyle(Style.FILL);
                // A white fill followed by an outline in the line color gives a hollow-looking
                // marker. The style and color are put back to stroke and linecolor afterwards for
                // the path drawing.
                linePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius, linePaint);
                linePaint.setStyle(Style.STROKE);
                linePaint.setColor(linecolor);
                canvas.drawCircle(x, y, radius, linePaint);
            }
        }

    }

    /**
     * Same as drawBrokenPoint, but for values, using linePaints and linecolors.
     */
    private void drawBrokenPoints(Canvas canvas) {
        float radius;
        if (isCode) {
            radius = dpToPx(0);
        } else {
            radius = dpToPx(2);
        }
        for (int i = 0; i < xValue.size(); i++) {
            if (values.get(xValue.get(i)) != 0) {
                float x = xInit + interval * ( +i);
                float y = yOri - (0.9f * yOri) * (values.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
                linePaints.setStyle(Style.FILL);
                linePaints.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius, linePaints);
                linePaints.setStyle(Style.STROKE);
                linePaints.setColor(linecolors);
                canvas.drawCircle(x, y, radius, linePaints);
            }
        }

    }

    /**
     * 画折线
     *
     * @param canvas
     */
    private void drawBrokenLine(Canvas canvas) {

        // Style and color are set explicitly because linePaint is shared with the marker drawing,
        // which switches it to a white fill.
        linePaint.setStyle(Style.STROKE);
        linePaint.setColor(linecolor);

        Path path = new Path();
        float x = xInit + interval * (0);
        float y = yOri - (0.9f * yOri) * (value.get(xValue.get(0))) / yValue.get(yValue.size() - 1);
        float y1 = 0;
        path.moveTo(x, y);
        // If the first value is zero, y1 is set so that the first non-zero point restarts the path
        // instead of joining it from the zero point.
        if (value.get(xValue.get(0)) == 0) {
            y1 = y;
        }
        for (int i = 1; i < xValue.size(); i++) {
            // A zero value breaks the line: the pen moves to the zero point and y1 records it. The
            // next non-zero point then moves to itself before lineTo, so no segment reaches to or
            // from a zero.
            if (value.get(xValue.get(i)) == 0) {
                // 值为0时断开折线，记下断点
                x = xInit + interval * ( +i);
                y = yOri - (0.9f * yOri) * (value.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
                y1 = y;
                path.moveTo(x, y);
            } else {
                x = xInit + interval * ( +i);
                y = yOri - (0.9f * yOri) * (value.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
                if (y1 != 0) {
                    // 断开后从当前点重新开始
                    y1 = 0;
                    path.moveTo(x, y);
                }
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);

    }

    /**
     * Mirror of drawBrokenLine for the second series, with the same gap rule on zero values.
     */
    private void drawBrokenLines(Canvas canvas) {
        linePaints.setStyle(Style.STROKE);
        linePaints.setColor(linecolors);
        Path path = new Path();
        float x = xInit + interval * (0);
        float y = yOri - (0.9f * yOri) * (values.get(xValue.get(0))) / yValue.get(yValue.size() - 1);
        float y1 = 0;
        path.moveTo(x, y);
        if (values.get(xValue.get(0)) == 0) {
            y1 = y;
        }
        for (int i = 1; i < xValue.size(); i++) {
            if (values.get(xValue.get(i)) == 0) {
                // 值为0时断开折线，记下断点
                x = xInit + interval * ( +i);
                y = yOri - (0.9f * yOri) * (values.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
                y1 = y;
                path.moveTo(x, y);
            } else {
                x = xInit + interval * ( +i);
                y = yOri - (0.9f * yOri) * (values.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
                if (y1 != 0) {
                    // 断开后从当前点重新开始
                    y1 = 0;
                    path.moveTo(x, y);
                }
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaints);
    }

    /**
     * 画坐标轴
     *
     * @param canvas
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawXY(Canvas canvas) {
        int dp4 = dpToPx(4);
        // 画Y轴刻度线和Y坐标
        int yLength = (int) (0.9f * yOri / (yValue.size() - 1));
        for (int i = 0; i < yValue.size(); i++) {
            canvas.drawLine(xOri, yOri - yLength * i + xylinewidth / 2, xOri + width, yOri - yLength * i + xylinewidth / 2, xyPaint);
            String text = yValue.get(i) + "";
            yTextPaint.setColor(ytextcolor);
            Rect rect = getTextBounds(text, yTextPaint);
            // Each Y label is right-aligned 2dp left of the axis and centered vertically on its
            // grid line.
            canvas.drawText(text, 0, text.length(), xOri - xylinewidth - dpToPx(2) - rect.width(), yOri - yLength * i + rect.height() / 2, yTextPaint);
        }
        // 画X轴
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaint);
        // 画X坐标
        int sepNum = xValue.size() / 4;
        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + interval * (i);
            // Labels whose point falls left of the Y axis are skipped.
            if (x < xOri) {
                continue;
            }

            String text = xValue.get(i);
            // Labels are shortened by length: an 8-character label keeps its first five
            // characters, and a 10-character one keeps its last five.
            if (text.length() == 8) {
                text = text.substring(0, 5);
            } else if (text.length() == 10) {
                text = text.substring(5, text.length());
            }
            Rect rect = getTextBounds(text, xTextPaint);
            int k;
            if (isCode){
                k = intervalX / 4;
            }else {
                k = intervalX / 4;
            }
            // k is the label step. An intervalX below 4 gives 0, which is raised to 1 so that
            // every label is drawn and the modulo below never divides by zero. An intervalX of 12
            // gives k=3, with labels at indices 0, 3, 6, and so on.
            if (k==0){
                k=1;
            }
                if (i % k == 0){
                    // The label is centered under its point, 10dp below the X axis.
                    canvas.drawText(text, 0, text.length(), x - rect.width() / 2, yOri + xylinewidth + dpToPx(10) + rect.height(), xTextPaint);
                }

        }
    }


    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     * Replaces the labels without requesting a redraw. setValue(value, values, xValue) sets all
     * three and redraws once.
     */
    public void setxValue(List<String> xValue) {
        this.xValue = xValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    public void setValue(Map<String, Integer> value) {
        this.value = value;
        invalidate();
    }

    /**
     * Sets both series and their labels together, so the label lookups in the draw methods work on
     * one matching set.
     */
    public void setValue(Map<String, Integer> value, Map<String, Integer> values, List<String> xValue) {
        this.value = value;
        this.values = values;
        this.xValue = xValue;
        invalidate();
    }

    public List<String> getxValue() {
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    public Map<String, Integer> getValues() {
        return values;
    }

    public void setValues(Map<String, Integer> values) {
        this.values = values;
        invalidate();
    }

    /**
     * Returns a new Rect on each call, holding the text's pixel bounds at the given paint's size.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Rounds half away from zero: 1dp at density 2.75 gives (int)(2.75+0.5) = 3.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Works like dpToPx but uses scaledDensity, so text sizes follow the user's font scale.
     */
    private int spToPx(int sp) {
        float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + (sp >= 0 ? 0.5f : -0.5f));
    }
}
