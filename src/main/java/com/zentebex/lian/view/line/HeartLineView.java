/*
 * Draws a line chart inside a custom Android view: one horizontal grid line per yValue entry with
 * its number on the left, an x-axis with labels taken from xValue, and a polyline with ring
 * markers for the numbers that value maps each x label to. Styling comes from the chartView
 * attributes in init, which must run before initPaint because the paints copy colours and sizes
 * once. onLayout measures label text to place the origin (xOri, yOri) and the first point xInit,
 * but only when the layout changed. onDraw then paints the background, drawXY for grid and labels,
 * and drawBrokenLineAndPoint for the data, all sharing linePaint and the origin fields.
 */
package com.zentebex.lian.view.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.zentebex.lian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartLineView extends View {

    // y轴和x轴的颜色
    private int xylinecolor = 0xffe2e2e2;
    // y轴和x轴的宽度 默认dp转px
    private int xylinewidth = dpToPx(1);
    // x轴日期字体颜色
    private int xtextcolor = 0xff7e7e7e;
    // y轴日期字体颜色
    private int ytextcolor = 0xff7e7e7e;
    // x轴刻度日期字体
    private int xtextsize = spToPx(12);
    // y轴刻度日期字体
    private int ytextsize = spToPx(12);
    // 线的颜色
    private int linecolor = 0xff02bbb7;
    // 背景颜色
    private int bgcolor = 0xffffffff;
    /**
     * Pixel origin of the plot area, set in onLayout; y grows downward, so larger readings are
     * drawn at smaller y.
     */
    private int xOri;//原点x坐标
    private int yOri;//原点y坐标
    // 宽度,高度
    private int width, height;
    /**
     * Created once in initPaint; linePaint is switched between STROKE and FILL while drawing, so
     * each drawing method sets its style and colour before use.
     */
    private Paint xyPaint, linePaint, xTextPaint, yTextPaint;
    // x轴间隔,x轴初始值
    private float interval, xInit;
    /**
     * 上面x轴是否需要滚动
     */
    private boolean isScroll = false;
    /**
     * Labels in drawing order; each entry must be a key in value, because the drawing code unboxes
     * value.get of it and a missing key throws NullPointerException.
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * Tick numbers from bottom to top; the last entry divides every point's height, so it must be
     * non-zero, and readings above it rise past the top grid line.
     */
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Maps each x label to its reading; 0 means no data, which breaks the line and skips the
     * marker.
     */
    private Map<String, Integer> value = new HashMap<>();

    private boolean isCode;
    private Rect xValueRect;

    public boolean isCode() {
        return isCode;
    }

    public void setCode(boolean code) {
        isCode = code;
    }

    /**
     * Compared against i + 1 in the label loop of drawXY; no shown code changes it from 1.
     */
    private int selectIndex = 1;

    /**
     * Label spacing input for drawXY: a quarter of it, at least 1, is the step between drawn
     * labels.
     */
    private int intervalX;

    /**
     * Copies the current colour and size fields into the paints; no shown code reapplies them, so
     * later field changes do not affect drawing.
     */
    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);
        xTextPaint = new Paint();
        xTextPaint.setAntiAlias(true);
        xTextPaint.setTextSize(xtextsize);
        xTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xTextPaint.setColor(xtextcolor);
        xTextPaint.setStyle(Paint.Style.STROKE);
        yTextPaint = new Paint();
        yTextPaint.setAntiAlias(true);
        yTextPaint.setTextSize(ytextsize);
        yTextPaint.setStrokeCap(Paint.Cap.ROUND);
        yTextPaint.setColor(ytextcolor);
        yTextPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public HeartLineView(Context context) {
        this(context, null);
    }

    public HeartLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initialisers calling dpToPx and spToPx run after super, so getContext already works;
     * init then overrides those defaults from XML before initPaint reads them.
     */
    public HeartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
        initPaint();
    }


    // 返回线间间隔
    public float getInterval() {
        return interval;
    }

    // 设置线间间隔
    public void setInterval(float interval) {
        // Horizontal pixel distance between points; the default 0 stacks every point on one x, and
        // xInit only picks up a new value in the next changed onLayout.
        this.interval = interval;
    }

    public int getIntervalX() {
        return intervalX;
    }

    public void setIntervalX(int intervalX) {
        this.intervalX = intervalX;
    }

    /**
     * 加载attrs属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes not set in XML or the default style are absent from getIndex and keep their
        // field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyleAttr, 0);
        int n = typedArray.getIndexCount(); // 获取属性配置节点个数
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Cases are positions in the R.styleable.chartView array, so they must stay in step
            // with that array's order; unlisted positions are ignored.
            switch (attr) {
                case 0: // 背景颜色
                    bgcolor = typedArray.getColor(attr, bgcolor);
                    break;
                case 4: // 是否启用上面滚动条
                    isScroll = typedArray.getBoolean(attr, isScroll);
                    break;
                case 5: // 线的颜色
                    linecolor = typedArray.getColor(attr, linecolor);
                    break;
                case 7: // x轴日期字体颜色
                    xtextcolor = typedArray.getColor(attr, xtextcolor);
                    break;
                case 13: // y轴日期字体颜色
                    ytextcolor = typedArray.getColor(attr, ytextcolor);
                    break;
                case 8: // x轴日期字体大小
                    // The fallback passes through applyDimension with the pixel unit, which
                    // returns it unchanged, and the float result is truncated to whole pixels.
                    xtextsize = (int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            xtextsize, getResources().getDisplayMetrics()));
                    break;
                case 14: // y轴日期字体大小
                    ytextsize = (int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            ytextsize, getResources().getDisplayMetrics()));
                    break;
                case 9: // y轴和x轴的颜色
                    xylinecolor = typedArray.getColor(attr, xylinecolor);
                    break;
                case 10: // y轴和x轴的宽度
                    xylinewidth = (int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            xylinewidth, getResources().getDisplayMetrics()));
                    break;
                case 3: // isCode
                    isCode = typedArray.getBoolean(attr, isCode);
                    break;
            }
        }
        typedArray.recycle(); // 必须调用,否则会导致内存泄露
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measurements are redone only when size or position changed, so data set later keeps the
        // old origin until the next such layout.
        if (changed) {
            width = getWidth();
            height = getHeight();
            int xTextHeight, yTextWidth;
            // 获取Y轴最长宽度的值及其该值的宽度,需要逐个比较每个值的宽度
            yTextWidth = (int) getTextBounds("000", yTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                int tempYTextWidth = (int) getTextBounds("" + String.valueOf(yValue.get(i)), yTextPaint).width();
                if (tempYTextWidth > yTextWidth) {
                    yTextWidth = tempYTextWidth;
                }
            }
            int PADDING_LEFT = dpToPx(2);
            int PADDING_BOTTOM = dpToPx(10);
            int PADGING_TOP = dpToPx(3);
            // At density 2 with a 40 px widest tick number and a 2 px axis, xOri is 4 + 40 + 4 + 2
            // = 50.
            xOri = (int) (PADDING_LEFT + yTextWidth + PADDING_LEFT + xylinewidth);
            // 获取x轴文本最高高度
            xValueRect = getTextBounds("000", xTextPaint);
            xTextHeight = (int) xValueRect.height();
            for (int i = 0; i < xValue.size(); i++) {
                Rect r = getTextBounds("" + xValue.get(i), xTextPaint);
                int tempXTextHeight = (int) r.height();
                if (tempXTextHeight > xTextHeight) {
                    xTextHeight = tempXTextHeight;
                }

                if (r.width() > xValueRect.width()) {
                    xValueRect = r;
                }
            }

            // Leaves room under the axis for the tallest label: height 800, density 2, 24 px text
            // and 2 px axis give 800 - 20 - 24 - 6 - 2 = 748.
            yOri = (int) (height - PADDING_BOTTOM - xTextHeight - PADGING_TOP - xylinewidth);

            // 初始化x轴初始值
            xInit = interval + xOri;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @RequiresApi(api = 21)
    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, then grid and labels, then data, so the line lies on top.
        canvas.drawColor(bgcolor);// 设置背景颜色
        // 刷新X,Y轴
        drawXY(canvas);
        // 绘制拆线图
        drawBrokenLineAndPoint(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {

        // Without x labels nothing is plotted; the polyline code reads index 0 unconditionally.
        if (xValue.size() <= 0) {
            return;
        }
        drawBrokenLine(canvas);
        drawBrokenPoint(canvas);
    }

    private void drawBrokenPoint(Canvas canvas) {
        float xPoint;// 点的x坐标
        float yPoint;// 点的y坐标
        float yPointNoData; // 点的半径
        float yLine;
        float pointWidth_i;

        // Markers get radius 0 when isCode is set, otherwise 2 dp.
        if (isCode) {
            yPointNoData = dpToPx(0);
        } else {
            yPointNoData = dpToPx(2);
        }

        pointWidth_i = dpToPx(4);
        yLine = dpToPx(7);
        for (int i = 0; i < xValue.size(); i++) {

            if (value.get(xValue.get(i)) != 0) {
                xPoint = xInit + interval * i;
                // Height is the reading's share of the last yValue, scaled to 90% of yOri: yOri
                // 500, top tick 200 and reading 100 give 500 * 0.9 * 100 / 200 = 225, drawn at y =
                // 275.
                yPoint = (yOri * 0.9f * ((float) value.get(xValue.get(i)))) / (float) yValue.get(yValue.size() - 1);

                yPoint = yOri - yPoint;

                // A white fill then a stroke in the line colour makes a hollow ring over the line;
                // ending on STROKE and linecolor leaves linePaint as drawBrokenLine expects.
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(0xffffffff);
                canvas.drawCircle(xPoint, yPoint, yPointNoData, linePaint);

                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(linecolor);
                canvas.drawCircle(xPoint, yPoint, yPointNoData, linePaint);
            }
        }
    }

    private void drawBrokenLine(Canvas canvas) {
        // 绘制轨迹线
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        Path mPath = new Path();
        float xPoint;// 点的x坐标
        float yPoint;// 点的y坐标
        float yPointNoData = 0;// 上一个无数据点的y坐标,非0时需断开线段

        xPoint = xInit + interval * 0;
        yPoint = yOri * 0.9f * ((float) value.get(xValue.get(0))) / (float) yValue.get(yValue.size() - 1);
        yPoint = yOri - yPoint;
        mPath.moveTo(xPoint, yPoint);
        // A zero first reading records its y so the next non-zero point starts a fresh segment
        // instead of joining the baseline.
        if (value.get(xValue.get(0)) == 0) {
            yPointNoData = yPoint;
        }

        for (int i = 1; i < xValue.size(); i++) {

            // A zero reading moves the pen to yOri without drawing and records that y, which is
            // non-zero whenever yOri is.
            if (value.get(xValue.get(i)) == 0) {

                xPoint = xInit + interval * i;
                yPoint = yOri * 0.9f * ((float) value.get(xValue.get(i))) / (float) yValue.get(yValue.size() - 1);
                yPoint = yOri - yPoint;

                yPointNoData = yPoint;
                mPath.moveTo(xPoint, yPoint);
            } else {
                xPoint = xInit + interval * i;
                yPoint = (yOri * 0.9f * ((float) value.get(xValue.get(i)))) / (float) yValue.get(yValue.size() - 1);

                yPoint = yOri - yPoint;

                // After a gap the pen jumps straight to this point, so the lineTo below adds only
                // a zero-length segment and no line rises from the baseline.
                if (yPointNoData != 0) {
                    yPointNoData = 0;
                    mPath.moveTo(xPoint, yPoint);
                }

                mPath.lineTo(xPoint, yPoint);

                // The whole path so far is drawn again at every non-zero point; the last call
                // covers all segments.
                canvas.drawPath(mPath, linePaint);
            }
        }
    }

    /**
     * 绘制坐标轴
     *
     * @param canvas
     */
    @RequiresApi(api = 21)
    private void drawXY(Canvas canvas) {
        int Y_TEXT_PADDING = (int) dpToPx(4);// y轴和文字间隔
        // 获取每一个刻度高度
        int yLength = (int) (yOri * 0.9f / (yValue.size() - 1));
        int yTextWidth, yTextHeight;

        for (int i = 0; i < yValue.size(); i++) {
            canvas.drawLine(
                    xOri,
                    yOri - yLength * i + xylinewidth / 2,
                    xOri + width,
                    yOri - yLength * i + xylinewidth / 2,
                    xyPaint);
            yTextPaint.setColor(ytextcolor);
            String dayData = "" + String.valueOf(yValue.get(i));
            Rect _TextRect = getTextBounds(dayData, yTextPaint);
            yTextWidth = (int) _TextRect.width();// y轴文本宽度
            yTextHeight = (int) _TextRect.height();// y轴文本高度
            // Right-aligns each number 2 dp left of the axis and centres it on its grid line by
            // moving the baseline down half the text height.
            canvas.drawText(dayData, 0, dayData.length(), xOri - xylinewidth -
                            dpToPx(2) - yTextWidth,
                    yOri - yLength * i + yTextHeight / 2, yTextPaint);
        }
        // x轴开始画
        canvas.drawLine(
                xOri,
                yOri + xylinewidth / 2,
                width,
                yOri + xylinewidth / 2,
                xyPaint);
        int length = xValue.size()/4;
        // 计算x轴起始位置
        for (int i = 0; i < xValue.size(); i++) {

            float xTextTotalWidth = interval * i;
            float xPoint = xInit + xTextTotalWidth;
            // Points left of the y axis get no label; with a non-negative interval every point
            // passes.
            if (xPoint >= xOri) {
                String txtI = xValue.get(i);
                // Labels of length 8 keep their first five characters and labels of length 10 drop
                // their first five; other lengths are shown whole.
                if(txtI.length() == 8){
                    txtI = txtI.substring(0, 5);
                }else if(txtI.length() == 10){
                    txtI = txtI.substring(5, txtI.length());
                }
                Rect xTextRect = getTextBounds(txtI, xTextPaint);
                // 根据intervalX控制x轴标签的显示间隔
                int mIntervalX;
                if(isCode){
                    mIntervalX = intervalX / 4;
                }else{
                    mIntervalX = intervalX / 4;
                }
                // Integer division turns any intervalX below 4 into 0, which is raised to 1 so
                // every label shows and modulo by zero is avoided; intervalX 12 gives step 3, so
                // labels 0, 3, 6 are drawn.
                if (mIntervalX == 0) {
                    mIntervalX = 1;
                }
                if(i == selectIndex - 1){
                    if (i % mIntervalX == 0) {
                        canvas.drawText(txtI,
                                0,
                                txtI.length(),
                                (xPoint - xTextRect.width() / 2),
                                yOri + xylinewidth + dpToPx(10) + xTextRect.height(),
                                xTextPaint);
                    }
                }else if (i % mIntervalX == 0) {
                    // The label is centred under its point and its baseline sits 10 dp plus its
                    // own height below the axis.
                    canvas.drawText(txtI,
                            0,
                            txtI.length(),
                            (xPoint - xTextRect.width() / 2),
                            yOri + xylinewidth + dpToPx(10) + xTextRect.height(),
                            xTextPaint);
                }
            }

        }
    }


    /**
     * 获取文本的边界
     *
     * @param text
     * @param paint
     * @return
     */
    private Rect getTextBounds(String text, Paint paint) {
        // A new Rect per call lets callers keep the result while measuring other text.
        Rect mBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), mBounds);
        return mBounds;
    }


    /**
     * Stores the given list and does not invalidate, so a redraw needs setValue, setyValue or
     * invalidate.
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
     * Sets readings and labels together with a single redraw, keeping the key rule satisfied on
     * both.
     */
    public void setValue(Map<String, Integer> value, List<String> xValue) {
        this.value = value;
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

    private int dpToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 10 dp at density 2.75 is 27.5 + 0.5, truncated to 28.
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * sp转px
     *
     * @param sp
     * @return
     */
    private int spToPx(int sp) {
        // Uses scaledDensity, so text sizes follow the user's font scale setting.
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + (sp >= 0 ? 0.5f : -0.5f));
    }
}
