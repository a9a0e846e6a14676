/*
 * Vertical LinearLayout wrapping one scrollable view created by the subclass; when that view is at
 * its top the user can drag the whole layout down, and a long enough release reports a refresh.
 * onInterceptTouchEvent watches each press and takes over the gesture once the finger has moved
 * down past the touch slop while isReadyForPullStart is true. onTouchEvent then scrolls the layout
 * by half the pull and on release springs back and may call setRefreshing. mRefreshing blocks
 * further pulls until onRefreshComplete; DISABLED and PULL_FROM_END turn pulling off.
 */
package com.zentebex.lian.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新的外壳：里面放一个可滚动的 View，在顶部继续下拉并松手时回调 OnRefreshListener2
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * BOTH acts like PULL_FROM_START, since only DISABLED and PULL_FROM_END are tested.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /**
     * This class only ever calls onPullDownToRefresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    /**
     * True from setRefreshing until onRefreshComplete; while true, touches are not handled here.
     */
    private boolean mRefreshing;
    private final int mTouchSlop;
    private float mDownY;
    /**
     * Set once a downward drag qualifies; shared by intercept and touch handling, cleared on press
     * and on release.
     */
    private boolean mPulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from this constructor, before a subclass's own field initialisers have run, so an
        // implementation must not rely on its fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // super.addView skips the override below, which would otherwise try to add the view into
        // itself.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容已在顶部，可以开始下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 布局里写在本控件下的子 View 放进可滚动的 View 里
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 和下拉松手一样开始刷新
     */
    public void setRefreshing() {
        // Ignored while already refreshing or when pulling from start is off, so the listener is
        // not fired twice.
        if (mRefreshing || mMode == Mode.DISABLED || mMode == Mode.PULL_FROM_END) {
            return;
        }
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        // Puts the layout back to its unscrolled position.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled nothing is taken, so the inner view gets every touch.
        if (mMode == Mode.DISABLED || mMode == Mode.PULL_FROM_END || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts, since moving up makes the difference negative.
                if (event.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mPulling = true;
                }
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent and sends ACTION_CANCEL to
        // the inner view.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mMode == Mode.PULL_FROM_END || mRefreshing) {
            return false;
        }
        // Clamped at 0 so moving up never scrolls the layout upward. It is computed before the
        // press case resets mDownY, but that case ignores it.
        float pull = Math.max(0, event.getY() - mDownY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 里面的 View 没接住按下时，由这里接住，好让下拉能开始
                mDownY = event.getY();
                // Claims the press only at the top; otherwise the later events of this gesture are
                // not sent here.
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && pull > mTouchSlop && isReadyForPullStart()) {
                    mPulling = true;
                }
                if (mPulling) {
                    // Negative scroll shows content shifted down by half the finger travel: a
                    // 200px pull gives scrollTo(0, -100).
                    scrollTo(0, -(int) (pull / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL springs back without refreshing.
                boolean release = mPulling && event.getAction() == MotionEvent.ACTION_UP;
                mPulling = false;
                scrollTo(0, 0);
                // 拉过的距离够控件高度的十分之一才刷新
                if (release && pull / 2 > getHeight() / 10f) {
                    // setRefreshing checks mode and mRefreshing again before calling the listener.
                    setRefreshing();
                }
                return true;
        }
        return true;
    }
}
