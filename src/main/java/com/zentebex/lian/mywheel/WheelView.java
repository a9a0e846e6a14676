/*
 * Picker view that draws adapter texts in stacked rows around a centre row holding the current
 * item, and changes that item by drag or tap. setCurrentItem changes the index and notifies
 * listeners, wrapping it when cyclic and rejecting it otherwise, while setViewAdapter only clamps
 * it silently. onMeasure sizes the height to mVisibleItems rows, onDraw paints rows shifted by
 * mOffset, and onTouchEvent turns finger movement into whole-row steps plus a leftover pixel
 * offset.
 */
package com.zentebex.lian.mywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或点上下的行换选中项，选中项在中间一行
 */
public class WheelView extends View {
    private ArrayWheelAdapters<?> mAdapter;
    /**
     * Index into the adapter; stays within 0..count-1 whenever the adapter has items.
     */
    private int mCurrentItem;
    /**
     * Rows used by onMeasure for the height; onDraw draws mVisibleItems / 2 + 1 rows on each side
     * of the centre.
     */
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text colour only; the divider lines are always drawn light grey.
     */
    private int mTextColor = Color.parseColor("#333333");
    private int mItemPadding;
    /**
     * Total movement below this between press and release counts as a tap.
     */
    private final int mTouchSlop;
    /**
     * Y at press, used only for tap detection on release.
     */
    private float mDownY;
    /**
     * Y at which the last whole-row step was consumed during a drag.
     */
    private float mLastY;
    /**
     * Pixel remainder of the drag, added to every row's y and reset to 0 on release.
     */
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemPadding = dp(10);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewAdapter(ArrayWheelAdapters<?> adapter) {
        mAdapter = adapter;
        // A shorter adapter clamps the index to its last item, or to 0 when empty, without
        // notifying listeners.
        if (mCurrentItem >= itemsCount()) {
            mCurrentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setTextSize(float sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setItemPadding(int padding) {
        mItemPadding = padding;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 循环时越界的序号绕回，不循环时越界的序号不理会
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            // The double modulo wraps negatives too: with 5 items, -1 becomes 4 and 7 becomes 2.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // An unchanged index neither notifies nor redraws.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Iterates over a copy so a listener may add listeners during the callback without
            // breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        // Row height is the font's line spacing plus padding, truncated to whole pixels.
        return (int) (mPaint.getFontSpacing() + mItemPadding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours exact and at-most height specs; the width comes straight from the
        // spec.
        int height = resolveSize(itemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // 中间选中行的上下两条线
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Offset from a row's centre y to its baseline so text is vertically centred; ascent is
        // negative and descent positive.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One extra row per side so a row sliding in during a drag is already painted. With 5
        // visible, half is 3 and seven rows are drawn.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // setColor also resets alpha, so alpha must be set after it on every row.
            mPaint.setColor(mTextColor);
            mPaint.setAlpha(i == 0 ? 255 : 110);
            // Row centre is the view centre plus i whole rows plus the drag offset.
            float y = centerY + i * itemHeight + mOffset;
            canvas.drawText(mAdapter.getItemText(index).toString(), getWidth() / 2f, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 每拖过一行换一项
                int steps = Math.round((event.getY() - mLastY) / itemHeight);
                if (steps != 0) {
                    setCurrentItem(mCurrentItem - steps);
                    mLastY += steps * itemHeight;
                }
                // The leftover stays within about half a row either way and is drawn as the
                // offset.
                mOffset = event.getY() - mLastY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rows snap back to their resting positions.
                mOffset = 0;
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // 点中上下某一行就选它
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (rows != 0) {
                        setCurrentItem(mCurrentItem + rows);
                    }
                }
                invalidate();
                break;
        }
        // Every event is consumed once the wheel is enabled and has items, so moves and the
        // release keep arriving here.
        return true;
    }
}
