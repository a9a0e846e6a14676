/*
 * Scrolling title strip: build asks the adapter for titles and an indicator and stacks the
 * indicator in a FrameLayout over the title row. onLayout hands each title's bounds to the
 * indicator, and page events pass through onPageScrolled to the indicator and to the titles'
 * enter, leave and select states. build must run before any page event, since onPageSelected reads
 * the title container that build creates.
 */
package com.zentebex.lian.magicindicator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标题栏：一行标题，指示器画在标题之上
 */
public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    /**
     * Last selected page, starting at 0 and reapplied after every rebuild and layout.
     */
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * 由 MagicIndicator.setNavigator 调用，按适配器建出标题和指示器
     */
    void build() {
        // Clearing views and titles first lets build run again without duplicates, for example
        // after the adapter changes.
        removeAllViews();
        mTitles.clear();
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
                mTitles.add(title);
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator != null) {
                content.addView((View) mIndicator, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Reapplies the remembered selection to the fresh titles.
        onPageSelected(mSelected);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mIndicator != null && mTitleContainer != null) {
            List<Rect> positions = new ArrayList<>();
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                View v = mTitleContainer.getChildAt(i);
                positions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
            }
            // Bounds come from laid-out children, so they only hold once layout has run; each
            // layout pass resends them and redraws at the selected page with offset 0.
            mIndicator.onPositionDataProvide(positions);
            mIndicator.onPageScrolled(mSelected, 0);
        }
    }

    void onPageScrolled(int position, float positionOffset) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset);
        }
        // Offset 0 means the pager has settled on position, so it is handled as a selection.
        if (positionOffset == 0) {
            onPageSelected(position);
        } else if (position + 1 < mTitles.size()) {
            mTitles.get(position).onLeave(positionOffset);
            mTitles.get(position + 1).onEnter(positionOffset);
        }
    }

    void onPageSelected(int position) {
        mSelected = position;
        for (int i = 0; i < mTitles.size(); i++) {
            if (i == position) {
                mTitles.get(i).onSelected();
            } else {
                mTitles.get(i).onDeselected();
            }
        }
        // 选中的标题滚到可见处
        if (position >= 0 && position < mTitleContainer.getChildCount()) {
            View v = mTitleContainer.getChildAt(position);
            // Centres the title: a title at left 300 and width 100 in a 400-wide strip scrolls to
            // 300 - (400 - 100) / 2 = 150; HorizontalScrollView clamps targets below 0 or past the
            // end.
            smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
        }
    }
}
