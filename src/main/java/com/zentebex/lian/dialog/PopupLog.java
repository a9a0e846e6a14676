/*
 * Builds the app's modal dialogs on demand. Each method inflates a layout into a new Dialog, sizes
 * and places its window, and shows it only while the passing Activity is not finishing. It then
 * wires the buttons. The confirmation dialogs share the signoutlog layout and change its t text.
 * They report a confirm tap through PhoneInterface.PhoneCode before dismissing, while cancel only
 * dismisses. Taps that TextViewClickableUtil.isFastDoubleClick judges fast repeats are ignored.
 * The class keeps no state, so every call makes an independent dialog. Each context passed in must
 * be an Activity, because it is cast.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SwitchAccountInterFaces;
import com.zentebex.lian.R;
import com.zentebex.lian.data.GuardianData;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.SwitchAccountAdapter;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.ScreenUtils;
import com.zentebex.lian.util.TextViewClickableUtil;

import java.util.ArrayList;

public class PopupLog {
    /**
     * 退出当前账号
     */
    public void SignOutLog(final Context context, final PhoneInterface log) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(context, R.layout.signoutlog, null);
        //将布局设置给弹窗
        dialog.setContentView(inflate);
        //获取弹窗的窗口，并设置弹窗窗口居中
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zeroing the decor view padding lets the wrap-content window hug the inflated layout with
        // no inner margin from the style.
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
            // Showing a dialog on a finishing Activity can fail with a window-token error, so show
            // is skipped then. The listeners below are still attached either way.
            dialog.show();
        }
        TextView qx = inflate.findViewById(R.id.qx);
        TextView tc = inflate.findViewById(R.id.tc);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap judged a fast repeat falls into the empty branch and does nothing, so one
                // gesture cannot dismiss twice.
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    dialog.dismiss();
                }

            }
        });
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    // The token is overwritten before PhoneCode runs, so the callback already
                    // finds the replaced value in storage. Dismiss comes last.
                    StorageData.setToken(context, "");
                    log.PhoneCode();
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * 解绑当前设备
     */
    public void JieBangLog(final Context context, final PhoneInterface log) {
        // Reuses the signoutlog layout and replaces only the prompt text. PhoneCode is the only
        // signal of confirmation, and nothing is stored here, so all unbinding work is left to the
        // caller.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(context, R.layout.signoutlog, null);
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
            dialog.show();
        }
        TextView t = inflate.findViewById(R.id.t);
        TextView qx = inflate.findViewById(R.id.qx);
        TextView tc = inflate.findViewById(R.id.tc);
        // Overwrites the layout's default prompt. The qx and tc labels keep their inflated text.
        t.setText("是否确认解绑当前设备？");
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    dialog.dismiss();
                }
            }
        });
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    log.PhoneCode();
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * 切换账号
     **/
    public final void SwitchAccount(final Context context, final ArrayList<HaveToEquipmentData> account,
                               String dbs, int position, final SwitchAccountInterFaces switchAccountInterFaces) {
        // Lists accounts in a dialog anchored to the top of the screen. dbs and position go only
        // to SwitchAccountAdapter, and a row tap returns the chosen HaveToEquipmentData through
        // Dbs.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View inflate = View.inflate(context, R.layout.account_menu, null);
        //将布局设置给弹窗
        dialog.setContentView(inflate);
        //获取弹窗的窗口，并设置弹窗窗口在屏幕顶部居中
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // A top padding of 45 dp, converted to pixels by ScreenUtils.dip2px, pushes the list below
        // the top edge. No width or height is set here, so the MyDialog style decides the size.
        dialogWindow.getDecorView().setPadding(0, ScreenUtils.dip2px(context, 45.0), 0, 0);
        //用于判断activity是否处于关闭
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        ListView lv = dialog.findViewById(R.id.lv);
        LinearLayout Li = dialog.findViewById(R.id.Li);
        // The adapter and the item handler read the same account list, so a tapped row's position
        // maps directly to account.get(position).
        SwitchAccountAdapter adapter = new SwitchAccountAdapter(context, account, dbs, position);
        lv.setAdapter(adapter);
        // Li acts as a close area: tapping it dismisses without choosing an account.
        Li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                // This position is the tapped row and shadows the method's position argument,
                // which only the adapter uses.
                HaveToEquipmentData db = account.get(position);
                // The callback runs before the dismiss check, so the choice is delivered even when
                // the Activity is finishing.
                switchAccountInterFaces.Dbs(db);
                //用于判断activity是否处于关闭
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 开启设备实时定位 设置权限
     */
    public final void OnjurisdictionLog(final Context context, GuardianData dbs) {
        // Tells the user which main account must turn on real-time location, showing that
        // account's phone in masked form. The qrTv button only closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(context, R.layout.on_jurisdiction_log, null);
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
            dialog.show();
        }
        TextView qx = inflate.findViewById(R.id.phoenTv);
        TextView tc = inflate.findViewById(R.id.qrTv);
        String phone = dbs.getPhone();
        // Masking keeps the first three characters and everything from the eighth on. For
        // "12345678901" the message gets "123****8901". An empty phone skips this block and leaves
        // the layout's text, and a null phone would fail at length().
        if (phone.length() > 0) {
            try {
                String substring = phone.substring(0, 3);
                // A phone shorter than seven characters makes one of the substring calls throw.
                // The catch logs it and leaves phoenTv with its inflated text.
                String substring1 = phone.substring(7, phone.length());
                String s = substring + "****" + substring1;
                // SpannableStringBuilder only wraps the plain message; no spans are added.
                SpannableStringBuilder spannable = new SpannableStringBuilder("请使用主账号" + s
                        + "，在设备管理-关联用户设置 页面开启该手机号码的实时定位开关。");
                qx.setText(spannable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用于判断activity是否处于关闭
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除确认弹窗，res 为提示文字
     */
    public void DeleteLog(final Context context, String res, final PhoneInterface log) {
        // Same flow as JieBangLog, except that the caller supplies the whole prompt through res.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(context, R.layout.signoutlog, null);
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
            dialog.show();
        }
        TextView t = inflate.findViewById(R.id.t);
        TextView qx = inflate.findViewById(R.id.qx);
        TextView tc = inflate.findViewById(R.id.tc);
        // res goes straight to the prompt view, so the caller controls all of the wording.
        t.setText(res);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    dialog.dismiss();
                }

            }
        });
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    log.PhoneCode();
                    dialog.dismiss();
                }


            }
        });
    }

    /**
     * 1是删除病历 2是解绑医生 3是删除用药提醒
     */
    public void CasesLog(final Context context, final String src, final PhoneInterface log) {
        // src selects one of three fixed prompts by string comparison. The confirm callback is the
        // same for all of them.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(context, R.layout.signoutlog, null);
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
            dialog.show();
        }
        TextView t = inflate.findViewById(R.id.t);
        TextView qx = inflate.findViewById(R.id.qx);
        TextView tc = inflate.findViewById(R.id.tc);
        // Any value other than "1", "2" or "3" keeps the layout's default prompt, and a null src
        // throws on equals.
        if (src.equals("1")) {
            t.setText("是否删除此病历？");
        } else if (src.equals("2")) {
            t.setText("是否解绑该医生？");
        } else if (src.equals("3")) {
            t.setText("是否删除该用药提醒？");
        }
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    dialog.dismiss();
                }

            }
        });
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextViewClickableUtil.isFastDoubleClick()) {

                } else {
                    // PhoneCode carries no argument, so the caller must remember which src it
                    // passed.
                    log.PhoneCode();
                    dialog.dismiss();
                }

            }
        });
    }


    /**
     * 脑卒中急救指导
     */
    public final void StrokeFirstAidLog(final Context context, String phone) {
        // Fills phoenTv with the same masked-phone message as OnjurisdictionLog, but takes the
        // phone string directly instead of from a GuardianData.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(context, R.layout.stroke_first_ai_log, null);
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
            dialog.show();
        }
        TextView qx = inflate.findViewById(R.id.phoenTv);
        TextView tc = inflate.findViewById(R.id.qrTv);
        // Same masking: "12345678901" becomes "123****8901". A string shorter than seven
        // characters is caught and leaves the layout text, and a null phone fails at length().
        if (phone.length() > 0) {
            try {
                String substring = phone.substring(0, 3);
                String substring1 = phone.substring(7, phone.length());
                String s = substring + "****" + substring1;
                SpannableStringBuilder spannable = new SpannableStringBuilder("请使用主账号" + s
                        + "，在设备管理-关联用户设置 页面开启该手机号码的实时定位开关。");
                qx.setText(spannable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // qrTv only closes the dialog; nothing is reported back to the caller.
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用于判断activity是否处于关闭
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
