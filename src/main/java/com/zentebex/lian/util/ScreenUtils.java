/*
 * Converts dp values to pixels using the screen density.
 */
package com.zentebex.lian.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {
    /**
     * dp 转 px
     */
    public static int dip2px(Context context, double dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
