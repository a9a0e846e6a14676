/*
 * Draws a bar chart as a custom View: horizontal grid lines labelled with y tick values, one green
 * bar per data value, and a label under each bar. init turns the tick list, label list and text
 * paints into the layout numbers startX, startY, the text bounds and valueSpace, which onMeasure
 * and onDraw then read. Every setter that changes the lists therefore calls init again before
 * invalidate. The constructor fills the lists with ten sample values, ticks and month labels
 * before the first init. onLayout stores the view width that the grid lines stretch to.
 */
package com.zentebex.lian.view.line;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentebex.lian.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BarChartView extends View {

    private Paint mPaintLline;// 刻度线paint
    private Paint mPaintTexty;// y轴paint
    private Paint mPaintTextx;// x轴paint
    private Rect mXMaxTextRect;// x轴方向最大的文字区域
    private int startX; // 起始点X坐标
    private int startY; // 起始点Y坐标
    private int width; // 控件宽度
    private int mMaxTextWidth; // 文字部分最大宽度
    private int mMaxTextHeight; // 文字部分最大高度
    private int keduTextSpace=10;
    private int keduWidth = 20;
    private int keduSpace=40; // 两个刻度之间的距离
    private int itemSpace=60;//两个数据之间的距离
    private int itemWidth=10;//数据宽度
    /**
     * Value difference between adjacent ticks. init replaces it with yAxisList[1] - yAxisList[0],
     * and onDraw uses keduSpace / valueSpace as pixels per unit.
     */
    private int valueSpace=2000; // y轴每组刻度值差
    private int mTextSize = 15;// 文字大小

    public List<Integer> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself, then rebuilds the paints and text bounds. invalidate only
     * redraws, so the size computed in onMeasure is not refreshed here.
     */
    public void setmData(List<Integer> mData) {
        this.mData = mData;
        init(mContext,true);
        invalidate();
    }



    private boolean isShowValueText = true; // 是否显示值文字

    private Paint mPaintBar; // 数据画笔
    private List<Integer> mData = new ArrayList<>(); // 数据
    private List<Integer> yAxisList = new ArrayList<>(); // y轴表值列表
    private List<String> xAxisList = new ArrayList<>(); // x轴表值列表

    private Rect mYMaxTextRect; // y轴方向最大的文字区域

    /**
     * These read and write itemSpace, the gap before each bar. The setter calls neither init nor
     * invalidate, so the change shows on the next measure or draw.
     */
    public int getKeduTextSpace() {
        return itemSpace;
    }

    public void setKeduTextSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public List<String> getxAxisList() {
        return xAxisList;
    }

    public void setxAxisList(List<String> xAxisList) {
        this.xAxisList = xAxisList;
        init(mContext,true);
        invalidate();
    }

    private Context mContext;



    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init(context,false);
    }

    /**
     * When isUpdate is false, the sample data is loaded first. Both axis lists must be non-empty,
     * because the last entry of each is measured and get(size - 1) throws on an empty list.
     */
    private void init(Context context,boolean isUpdate) {
        if(!isUpdate){
            initData();
        }

        BlurMaskFilter PaintBGBlur=new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);

        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
        mPaintBar.setStrokeWidth(4);
        mPaintBar.setMaskFilter(PaintBGBlur);

        mPaintLline = new Paint();
        mPaintLline.setColor(ContextCompat.getColor(context,R.color.backgroundGray));
        mPaintLline.setAntiAlias(true);
        mPaintLline.setStrokeWidth(2);

        mPaintTexty = new Paint();
        mPaintTexty.setTextSize(30);
        mPaintTexty.setColor(ContextCompat.getColor(context,R.color.color3));
        mPaintTexty.setAntiAlias(true);
        mPaintTexty.setStrokeWidth(1);

        mPaintTextx = new Paint();
        mPaintTextx.setTextSize(16);
        mPaintTextx.setColor(ContextCompat.getColor(context,R.color.color6));
        mPaintTextx.setAntiAlias(true);
        mPaintTextx.setStrokeWidth(1);

        mYMaxTextRect = new Rect();
        mXMaxTextRect = new Rect();

        // Only the last tick and the last label are measured, and they are taken as the widest and
        // tallest. The tick is measured as the full number, for example "18000", not the "18k"
        // form that onDraw draws.
        mPaintTexty.getTextBounds(Integer.toString(yAxisList.get(yAxisList.size() - 1)), 0,
                Integer.toString(yAxisList.get(yAxisList.size() - 1)).length(), mYMaxTextRect);

        mPaintTextx.getTextBounds(xAxisList.get(xAxisList.size() - 1), 0,
                xAxisList.get(xAxisList.size() - 1).length(), mXMaxTextRect);

        mMaxTextWidth = (mYMaxTextRect.width() > mXMaxTextRect.width() ? mYMaxTextRect
                : mXMaxTextRect).width();

        mMaxTextHeight = (mYMaxTextRect.height() > mXMaxTextRect.height() ? mYMaxTextRect
                : mXMaxTextRect).height();
        // With fewer than two ticks, valueSpace keeps its previous value.
        if (yAxisList.size() >= 2)
            valueSpace = yAxisList.get(1) - yAxisList.get(0);

        // startX is where the bars begin, after room for the tick text, and startY is the
        // baseline. With the ten sample ticks, startY = 40 * 9 + text height + 10, so the top grid
        // line sits 360 px above the baseline.
        startX = keduWidth + mMaxTextWidth + keduTextSpace;
        startY = keduSpace * (yAxisList.size() - 1) + mMaxTextHeight +(isShowValueText?keduTextSpace:0);

    }


    private void initData() {
        int data[] = {80,160,30,40,100,2000,1568,4895,15648,16548};
        for (int i = 0; i < 10; i++) {
            mData.add(data[i]);
            yAxisList.add(0+valueSpace*i);
        }

        String xaxis[] = {"1月","2月","3月","4月","5月","6月","7月","8月","9月","10月"};
        for (int i = 0; i < mData.size(); i++) {
            xAxisList.add(xaxis[i]);
        }

    }


    /***
     * 宽高测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.AT_MOST) {

            // The space below the baseline is the larger of keduWidth and keduTextSpace plus the
            // text height, plus one more keduTextSpace. The second branch fits the x labels, whose
            // baseline is at startY + text height + keduTextSpace.
            if (keduWidth>keduTextSpace+mMaxTextHeight){
                heightSize = (yAxisList.size() - 1) * keduSpace
                        + keduWidth + mMaxTextHeight
                        + (isShowValueText ? keduTextSpace : 0)
                        + keduTextSpace;
            }else {
                heightSize = (yAxisList.size() - 1) * keduSpace
                        + keduTextSpace+mMaxTextHeight + mMaxTextHeight
                        + (isShowValueText ? keduTextSpace : 0)
                        + keduTextSpace;
            }

        }

        // 宽
        if (widthMode == MeasureSpec.AT_MOST) {
            // One itemSpace gap comes before each bar, plus one after the last. Ten sample bars
            // need startX + 10 * 10 + 11 * 60 = startX + 760.
            widthSize = startX + (mData.size()) * itemWidth+ (mData.size()+1)*itemSpace;
        }
        // In other modes the spec sizes are used unchanged.
        setMeasuredDimension(widthSize,  heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // width is the right end of every grid line, and it stays 0 until the first layout.
            width = getWidth();

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Y轴
        for (int i = 0; i < yAxisList.size(); i++) {
            Rect textRect = new Rect();
            // A trailing "000" becomes "k": 2000 draws as "2k" and 18000 as "18k", while 0 stays
            // "0".
            String yString = String.valueOf(yAxisList.get(i)).replaceAll("000$","k");
            mPaintTexty.getTextBounds(yString, 0, yString.length(), textRect);
            // The text is right-aligned keduTextSpace left of where the grid line starts. Its
            // baseline is on the same y as that line, startY - keduSpace * i.
            canvas.drawText(yString, startX - keduWidth - textRect.width() - keduTextSpace,
                    startY - keduSpace *(i+1) + keduSpace,mPaintTexty);
            //刻度线
            canvas.drawLine(startX - keduWidth, startY - keduSpace * i, width,
                    startY - keduSpace * i, mPaintLline);


        }

        // X轴
        for (int i = 0; i < xAxisList.size(); i++) {
            Rect mxTextRect = new Rect();
            // Past 20 labels, only even indices get text, while every bar is still drawn.
            if (xAxisList.size()>20){
                if (i%2==0){
                    mPaintTextx.getTextBounds(xAxisList.get(i), 0,xAxisList.get(i).length(),mxTextRect);
                    // The label is centred under its bar: the bar's left edge plus half of
                    // itemWidth, minus half the text width.
                    canvas.drawText(xAxisList.get(i), startX + (i + 1) * itemSpace
                            + itemWidth * i + itemWidth / 2 -  mxTextRect.width() / 2 ,
                            startY + mxTextRect.height() + keduTextSpace, mPaintTextx);
                }
            }else {
                mPaintTextx.getTextBounds(xAxisList.get(i), 0,xAxisList.get(i).length(),mxTextRect);
                canvas.drawText(xAxisList.get(i), startX + (i + 1) * itemSpace
                        + itemWidth * i + itemWidth / 2 -  mxTextRect.width() / 2 ,
                        startY + mxTextRect.height() + keduTextSpace, mPaintTextx);
            }

            // A label past the end of the data gets no bar.
            if (i >= mData.size()) {
                continue;
            }
            // 设置柱状图颜色
            mPaintBar.setColor(Color.parseColor("#00A74F"));
            // Values scale at keduSpace / valueSpace pixels per unit. With 40 and 2000, the value
            // 4895 gives a bar 97.9 px tall, and nothing limits a bar to the top tick.
            double h = (startY - mData.get(i) * (keduSpace * 1.0 / valueSpace));
            // Bar i starts after i + 1 gaps and i bars, so i = 1 gives startX + 130.
            float left = startX + (i + 1) * itemSpace + itemWidth * i;
            float top = (float) (h);
            float right = left + itemWidth;
            canvas.drawRect(left, top, right, startY, mPaintBar);
        }
    }

    /**
     * Replaces the ticks and labels but keeps mData. The tick list also sets valueSpace and startY
     * in init, so its steps must be equal for the bars to match the grid lines.
     */
    public void updateValueData(@NotNull List<String> xList, @NotNull List<Integer> yList) {
        xAxisList = xList;
        yAxisList = yList;
        init(mContext,true);
        invalidate();
    }


}
