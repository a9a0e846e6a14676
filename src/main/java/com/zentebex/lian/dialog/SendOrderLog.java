/*
 * Shows a centered confirmation dialog whose message is the caller's cancel_note. yesTv reports
 * confirmation through PhoneInterface.PhoneCode and then closes, while noTv only closes. Taps that
 * TextViewClickableUtil judges fast repeats are ignored. The context must be an Activity, because
 * it is cast for the isFinishing check.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.util.TextViewClickableUtil;

public class SendOrderLog {
    public void OrderLog(final Context context, String cancel_note, final PhoneInterface log) {
        // Uses the MyDialog style with the orderlog layout, whose t, noTv and yesTv views are
        // looked up below.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View inflate = View.inflate(context, R.layout.orderlog, null);
        //将布局设置给弹窗
        dialog.setContentView(inflate);
        //获取弹窗的窗口，并设置弹窗窗口居中
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获取窗口属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //设置窗口宽高为包裹内容
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        //用于判断activity是否处于关闭
        if (!((Activity) context).isFinishing()) {
            // When the Activity is finishing, show is skipped, but the listeners below are still
            // attached to the unshown dialog.
            dialog.show();
        }
        TextView t = inflate.findViewById(R.id.t);
        TextView noTv = inflate.findViewById(R.id.noTv);
        TextView yesTv = inflate.findViewById(R.id.yesTv);
        t.setText(cancel_note);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap lands in the empty branch and does nothing, so the dialog is never
                // dismissed twice by one gesture.
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    dialog.dismiss();
                }

            }
        });
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {

                    // The callback runs first, and dismiss follows after whatever PhoneCode does
                    // synchronously.
                    log.PhoneCode();
                    dialog.dismiss();
                }


            }
        });
    }
}
