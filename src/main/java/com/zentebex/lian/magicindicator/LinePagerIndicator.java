/*
 * Draws a filled bar along the bottom edge whose left and right ends slide between two title
 * rectangles as the pager scrolls. onPositionDataProvide supplies the rectangles, onPageScrolled
 * interpolates mLeft and mRight from them, and onDraw paints the bar between those ends. Until
 * rectangles arrive both ends stay at 0, so the bar has no width.
 */
package com.zentebex.lian.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中标题下方的一条线，滑动时跟着移到下一个标题
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept by reference, not copied. It starts empty so that onPageScrolled returns early before
     * any positions are provided.
     */
    private List<Rect> mPositions = new ArrayList<>();
    private float mLineHeight;
    private float mLeft;
    private float mRight;

    public LinePagerIndicator(Context context) {
        super(context);
        // Default thickness is 3dp, converted to pixels for this screen.
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; an empty call keeps the current colour but still redraws.
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titlePositions) {
        mPositions = titlePositions;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (mPositions.isEmpty()) {
            return;
        }
        // Both indices are clamped into range, so on the last page next equals current and the bar
        // stays put. Example: position 1, offset 0.25, current 0..100, next 100..300 gives mLeft
        // 25 and mRight 150.
        Rect current = mPositions.get(Math.min(Math.max(position, 0), mPositions.size() - 1));
        Rect next = mPositions.get(Math.min(Math.max(position + 1, 0), mPositions.size() - 1));
        mLeft = current.left + (next.left - current.left) * positionOffset;
        mRight = current.right + (next.right - current.right) * positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Spans from mLineHeight above the bottom edge down to the bottom edge.
        canvas.drawRect(mLeft, getHeight() - mLineHeight, mRight, getHeight(), mPaint);
    }
}
