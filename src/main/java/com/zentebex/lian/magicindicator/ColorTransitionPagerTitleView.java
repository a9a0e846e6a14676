/*
 * Title whose text colour blends between the normal and selected colours it inherits, following
 * the pager's scroll progress.
 */
package com.zentebex.lian.magicindicator;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 滑动时文字颜色在普通色和选中色之间渐变
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(float percent) {
        // Percent 0 gives the selected colour and 1 the normal colour; at 0.5 each ARGB channel
        // sits halfway between them.
        setTextColor((Integer) mEvaluator.evaluate(percent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(float percent) {
        setTextColor((Integer) mEvaluator.evaluate(percent, mNormalColor, mSelectedColor));
    }
}
