/*
 * Single-line, centred text title with 10dp padding that switches its text colour between a
 * selected and a normal colour; the scroll progress callbacks do nothing.
 */
package com.zentebex.lian.magicindicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字标题：选中时用选中色，否则用普通色
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colours are 0 until their setters run. setSelectedColor does not repaint; it only takes
     * effect on the next onSelected.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied at once because a title shows the normal colour until it is selected.
        setTextColor(normalColor);
    }

    @Override
    public void onSelected() {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(float percent) {
    }

    @Override
    public void onEnter(float percent) {
    }
}
