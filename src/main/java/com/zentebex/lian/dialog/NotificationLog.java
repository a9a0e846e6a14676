/*
 * Shows a full-screen dialog whose kqTv view sends the user to the notification settings screen
 * through NotificationUtil.gotoSet and then closes the dialog. The context must be an Activity,
 * because it is cast for the isFinishing checks before showing and dismissing.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.util.NotificationUtil;

public class NotificationLog {

    public NotificationLog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View inflate = View.inflate(context, R.layout.notification_log, null);
        dialog.setContentView(inflate);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is the value of MATCH_PARENT, so the window fills the screen in both width and
        // height.
        attributes.width = -1;
        attributes.height = -1;
        dialog.getWindow().setAttributes(attributes);
        //用于判断activity是否处于关闭
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        TextView kqTv = dialog.findViewById(R.id.kqTv);
        kqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings are opened before the dismiss check, so the jump still happens when the
                // Activity is finishing and dismiss is skipped.
                NotificationUtil.gotoSet(context);
                //用于判断activity是否处于关闭
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

    }
}
