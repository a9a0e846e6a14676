/*
 * Rotates the names of a BroadcastData list through a TextSwitcher. A single Runnable on a
 * main-looper Handler advances mCode, writes the next name into the hidden child, switches to it
 * and reposts itself after mStillTime. startAutoScroll restarts this cycle and detaching from the
 * window stops it. The switcher's children are created by setText or startAutoScroll, and the
 * slide animations come from setAnimTime. A tap reports the index of the item on screen.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zentebex.lian.data.BroadcastData;

import java.util.ArrayList;

/**
 * 竖直方向轮播的公告：每条停留一段时间后向上滚出，换下一条
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<BroadcastData> mTextList = new ArrayList<>();
    private float mTextSize = 14;
    private int mPadding = 5;
    private int mTextColor = 0xff000000;
    private long mStillTime = 3000;
    /**
     * Index of the item on screen. -1 means nothing has been shown yet, so the first run of mNext
     * moves to 0.
     */
    private int mCode = -1;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(ArrayList<BroadcastData> textList) {
        mTextList = textList;
        // Resetting to -1 makes the next scroll step start the new list at its first item.
        mCode = -1;
    }

    /**
     * 文字大小(sp)、内边距(px)和颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        // setFactory fills the switcher with its two children. A ViewSwitcher holds at most two,
        // so the factory is set only while it is still empty.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        for (int i = 0; i < getChildCount(); i++) {
            styleText((TextView) getChildAt(i));
        }
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        styleText(t);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check ignores taps before the first item is shown (mCode -1) or while
                // the list is empty.
                if (mOnItemClickListener != null && mCode >= 0 && mCode < mTextList.size()) {
                    mOnItemClickListener.onItemClick(mCode);
                }
            }
        });
        return t;
    }

    private void styleText(TextView t) {
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(mTextColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The incoming view moves from one own height below up to its place, and the outgoing view
        // moves from its place to one height above, which gives the upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTextList.isEmpty()) {
                return;
            }
            // Wraps to 0 after the last item. With 3 items, mCode goes -1, 0, 1, 2, 0.
            mCode = (mCode + 1) % mTextList.size();
            // 下一条写进将要显示的那个 TextView，再切过去
            TextView next = (TextView) getChildAt((getDisplayedChild() + 1) % getChildCount());
            next.setText(mTextList.get(mCode).getName());
            showNext();
            // Reposting itself keeps the cycle running until removeCallbacks stops it.
            mHandler.postDelayed(this, mStillTime);
        }
    };

    /**
     * 显示第一条并开始轮播；再次调用时重新开始
     */
    public void startAutoScroll() {
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // Removing the pending step first stops a second call from running two cycles side by
        // side.
        mHandler.removeCallbacks(mNext);
        mNext.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repost cycle once the view has left the window.
        mHandler.removeCallbacks(mNext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 当前显示的是第几条
     */
    public int getCode() {
        return mCode;
    }
}
