/*
 * FrameLayout wrapper that holds one inner title view and forwards each selection and scroll
 * callback to it; until an inner view is set, those callbacks do nothing.
 */
package com.zentebex.lian.magicindicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可挂角标的标题容器，状态变化交给里面的标题
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    /**
     * Null until setInnerPagerTitleView runs, which is why every forward checks it.
     */
    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Clearing first keeps exactly one child; the inner title must be an Android View, since it is
     * cast and added to fill the frame.
     */
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        removeAllViews();
        mInnerPagerTitleView = innerPagerTitleView;
        addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSelected() {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected();
        }
    }

    @Override
    public void onDeselected() {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected();
        }
    }

    @Override
    public void onLeave(float percent) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(percent);
        }
    }

    @Override
    public void onEnter(float percent) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(percent);
        }
    }
}
