/*
 * Restyles any text set on the view so that each run of digits draws at a larger size than the
 * rest, and optionally in another colour. Subclasses change only numberScale and numberColor,
 * which setText reads once for each run.
 */
package com.zentebex.lian.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 睡眠总时长：文字中的数字放大显示，单位（小时、分）保持原字号，例如 "7小时30分"
 */
public class SleepTextView extends TextView {

    public SleepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 数字相对单位的字号倍数
    protected float numberScale() {
        return 2f;
    }

    // 数字的颜色，0 为与其余文字同色
    protected int numberColor() {
        return 0;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(text, type);
            return;
        }
        // Rebuilt from the plain string, so any spans already on the incoming text are dropped
        // before the new ones are added.
        SpannableString s = new SpannableString(text.toString());
        int i = 0;
        while (i < s.length()) {
            if (!Character.isDigit(s.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            // A run starts at a digit and then takes both digits and dots, so in "7.5h" the whole
            // "7.5" is enlarged. A dot before the first digit stays outside the run.
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) {
                i++;
            }
            s.setSpan(new RelativeSizeSpan(numberScale()), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (numberColor() != 0) {
                s.setSpan(new ForegroundColorSpan(numberColor()), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(s, BufferType.SPANNABLE);
    }
}
