/*
 * Hides the soft keyboard when the user touches any non-EditText view under a root. It walks the
 * view tree once and gives each such view a touch listener.
 */
package com.zentebex.lian.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击输入框以外的地方隐藏输入法
 */
public class EtHideUtil {

    @SuppressLint("ClickableViewAccessibility")
    public static void setupUI(View view, final Activity activity) {
        // EditText is skipped so that touching an input field keeps the keyboard open.
        // setOnTouchListener also replaces any touch listener the view already had.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                // Returning false leaves the event unconsumed, so clicks and scrolling still work.
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Only children present at the time of this call are covered; views added later need
            // another call.
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i), activity);
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
