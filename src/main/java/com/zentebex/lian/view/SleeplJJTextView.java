/*
 * Same digit enlarging as SleepTextView, with numbers at 1.4 times the surrounding text size and
 * drawn in the fixed colour 0xff2F80ED.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 附近医院数，例如 "附近有 3 家胸痛中心"：同 SleepTextView，数字放大并用强调色
 */
public class SleeplJJTextView extends SleepTextView {

    public SleeplJJTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float numberScale() {
        return 1.4f;
    }

    @Override
    protected int numberColor() {
        return 0xff2F80ED;
    }
}
