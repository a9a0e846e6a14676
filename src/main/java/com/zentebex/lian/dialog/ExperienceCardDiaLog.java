/*
 * Shows a centered, non-cancelable result dialog for a card redemption. It shows success
 * background and texts for code "1" and failure ones for anything else. Pressing its button calls
 * the PhoneInterface callback and then closes the dialog.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.util.TextViewClickableUtil;

public class ExperienceCardDiaLog {

    //1成功，其他失败
    public static void ExperienceCardYseDiaLog(Context context, String code, PhoneInterface log) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.experience_card_yse, null);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zero decor padding plus WRAP_CONTENT sizing lets the window hug the inflated layout.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        if (!((Activity) context).isFinishing())
            dialog.show();
        // Back presses and outside touches cannot close it, so within this code the button is the
        // only way to dismiss.
        dialog.setCancelable(false);

        LinearLayout Li = view.findViewById(R.id.Li);
        TextView codeTv = view.findViewById(R.id.codeTv);
        TextView infoTv = view.findViewById(R.id.infoTv);
        TextView qdTv = view.findViewById(R.id.qdTv);
        // code.equals throws on a null code, so null never reaches the failure branch.
        if (code.equals("1")) {
            Li.setBackgroundResource(R.mipmap.yuanjuxing);
            codeTv.setText("兑换成功");
            infoTv.setText("恭喜您，充值成功！");
        } else {
            Li.setBackgroundResource(R.mipmap.shibai);
            codeTv.setText("兑换失败");
            infoTv.setText("体验卡序列号或卡密错误，请重新尝试");
        }

        qdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flagged as a fast repeat is dropped, so it triggers neither the callback
                // nor the dismiss; the callback runs before dismiss.
                if (TextViewClickableUtil.isFastDoubleClick())
                    return;
                log.PhoneCode();
                dialog.dismiss();
            }
        });
    }
}
