/*
 * Shows a plain AlertDialog with the given title and message and a single dismiss button, and
 * skips showing when the activity is finishing.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 签到成功的提示：获得的金币和明日可领的金币
 */
public class GoldZhCenterDiaLog {

    public void GoldZhCenter(Activity activity, String title, String content) {
        // Because the button's click listener is null, tapping it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("知道了", null)
                .create();
        //用于判断activity是否处于关闭
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
