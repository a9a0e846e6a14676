/*
 * Shows a full-screen share board over the given activity; tapping one of four platform entries
 * closes it, reports a task to the server and hands the title, text, URL and bitmap to JShare for
 * that platform. SignOutLog builds the dialog and wires the clicks, and each platform click runs
 * sendTask and then code, in that order. Tapping the li container or the cancel label only closes
 * the board. The report response and the share outcome both arrive in callbacks that do nothing
 * with them.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 分享网页弹窗
 */
public class ShareWebDiaLod {

    public void SignOutLog(final Activity activity, final String share_title, final String share_text, final String share_url, final Bitmap bitmap) {

        // The dialog is local to this call and every click listener below captures it, so each
        // SignOutLog call makes its own independent board.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        // show() runs only while the activity is not finishing, but the window setup below runs
        // either way.
        if (activity.isFinishing()) {
            //销毁中
        } else {
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);
        // Width and height of MATCH_PARENT make the window cover the whole screen, so taps outside
        // the board still land inside this dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Content is set after show() because AlertDialog installs its own layout when it is first
        // shown, which would replace content set earlier; the findViewById calls below depend on
        // this layout.
        dialog.getWindow().setContentView(R.layout.share_board_log);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout li = dialog.findViewById(R.id.li);
        // The window spans the full height, so bottom padding equal to the navigation bar height
        // keeps the entries clear of that bar.
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));

        dialog.setCancelable(true);
        LinearLayout wx = dialog.findViewById(R.id.wx);
        LinearLayout wxq = dialog.findViewById(R.id.wxq);
        LinearLayout qq = dialog.findViewById(R.id.qq);
        LinearLayout qqq = dialog.findViewById(R.id.qqq);
        TextView qxTv = dialog.findViewById(R.id.qxTv);


        // Each of the four platform listeners keeps the same order: close the board if the
        // activity is still alive, report task id 3 through sendTask, then start the share under
        // that platform's name.
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isFinishing()) {
                    //销毁中
                } else {
                    dialog.dismiss();
                }
                sendTask(activity);
                code(Wechat.Name, share_title, share_text, share_url, bitmap);
            }
        });
        wxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isFinishing()) {
                    //销毁中
                } else {
                    dialog.dismiss();
                }
                sendTask(activity);
                code(WechatMoments.Name, share_title, share_text, share_url, bitmap);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isFinishing()) {
                    //销毁中
                } else {
                    dialog.dismiss();
                }
                sendTask(activity);
                code(QQ.Name, share_title, share_text, share_url, bitmap);
            }
        });
        qqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isFinishing()) {
                    //销毁中
                } else {
                    dialog.dismiss();
                }
                sendTask(activity);
                code(QZone.Name, share_title, share_text, share_url, bitmap);
            }
        });
        // The li container and the cancel label below only close the board; no report is sent and
        // nothing is shared.
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isFinishing()) {
                    //销毁中
                } else {
                    dialog.dismiss();
                }
            }
        });
        qxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isFinishing()) {
                    //销毁中
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 上报任务（id 3）
     */
    private void sendTask(Activity ratio) {
        // The request carries one form field, id=3, plus the stored token, and its callback is
        // posted on the main looper and left empty; nothing waits for it, so code() starts right
        // after this returns.
        List<HttpPostData> postData = new ArrayList<HttpPostData>();
        postData.add(new HttpPostData("id", "3"));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_TASK, postData, StorageData.getToken(ratio), new Handler(Looper.getMainLooper()), new SendCodeInterface() {
            @Override
            public void Data(String code, JSONObject json) {
            }
        });
    }

    private void code(String wx, String share_title, String share_text, String share_url, Bitmap bitmap) {
        // All four share inputs go into one ShareParams with share type fixed at 3, so the
        // platform is chosen only by the name passed in as wx.
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(share_title);
        shareParams.setText(share_text);
        shareParams.setShareType(3);
        shareParams.setUrl(share_url);
        shareParams.setImageData(bitmap);
        // JShare reports the outcome to mPlatActionListener, which is one instance shared by all
        // four platform clicks.
        JShareInterface.share(wx, shareParams, mPlatActionListener);
    }

    /**
     * All three callbacks are empty, so completion, error and cancel look the same to the rest of
     * the app.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };
}
