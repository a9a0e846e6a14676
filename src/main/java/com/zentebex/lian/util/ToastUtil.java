/*
 * Shows a Toast with the given text: show uses the short duration and shows uses the long one.
 */
package com.zentebex.lian.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void shows(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
