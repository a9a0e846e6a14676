/*
 * Same digit enlarging as SleepTextView, but numbers are 1.4 times the unit size instead of 2,
 * with no colour.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 睡眠分项时长（总、浅睡、深睡）：同 SleepTextView，数字放大得少些
 */
public class SleepTextsView extends SleepTextView {

    public SleepTextsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float numberScale() {
        return 1.4f;
    }
}
