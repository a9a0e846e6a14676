/*
 * Creates, shows and returns a centered loading dialog with the x5_webview_log layout. The dialog
 * is non-cancelable, so back presses do not close it, and the caller must keep the returned dialog
 * and dismiss it.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;

/**
 * html加载弹窗
 */
public class ToLoadUtil {

    public static AlertDialog ToLoadDialog(Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.webDialog).create();
        dialog.setCancelable(false);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        if (((Activity) context).isFinishing()) {
            //销毁中
        } else {
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        dialog.getWindow().setContentView(R.layout.x5_webview_log);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }
}
