/*
 * Shows a full-screen share board over an Activity and passes the chosen platform, title, text,
 * link and logo to JShare. The constructor decodes the logo bitmap once, and every SignOutLog call
 * reuses it through code. code builds ShareParams and calls JShareInterface.share with one
 * listener whose callbacks are empty, so share results are not reported. Each platform button
 * closes the board before sharing, while li and qxTv only close it.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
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

import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;

import java.util.HashMap;

public class ShareBoardDiaLod {
    /**
     * The owning Activity. It supplies the resources, the dialog's parent and every isFinishing
     * check.
     */
    private Activity activity;
    private Bitmap bitmap;

    public ShareBoardDiaLod(Activity activity) {
        this.activity = activity;

        // Decoded at construction and held for the object's lifetime, so every share sends this
        // same image.
        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logoas, null);
    }

    //分享弹窗，share_title :分享的主标题 share_text:分享内容
    public void SignOutLog(final String share_title, final String share_text, final String url) {
        final AlertDialog noticeDialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        //用于判断activity是否处于关闭
        if (!activity.isFinishing()) {
            noticeDialog.show();
        }
        // Status bar styling and window sizing are applied after show(), once the dialog's window
        // has been set up.
        StatusBarUtil.setTranslucentStatus(noticeDialog);
        WindowManager.LayoutParams attributes = noticeDialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        noticeDialog.getWindow().setAttributes(attributes);
        // Setting the window content after show() replaces the layout that AlertDialog installs
        // when first shown. Set earlier, it would be overwritten.
        noticeDialog.getWindow().setContentView(R.layout.share_board_log);
        // Clears FLAG_ALT_FOCUSABLE_IM, which AlertDialog may set, so the window's input-method
        // behaviour follows its normal focusability.
        noticeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout li = noticeDialog.findViewById(R.id.li);
        // Bottom padding equal to the navigation bar height keeps the share buttons above that
        // bar.
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));
        noticeDialog.setCancelable(true);
        LinearLayout wx = noticeDialog.findViewById(R.id.wx);
        LinearLayout wxq = noticeDialog.findViewById(R.id.wxq);
        LinearLayout qq = noticeDialog.findViewById(R.id.qq);
        LinearLayout qqq = noticeDialog.findViewById(R.id.qqq);
        TextView qxTv = noticeDialog.findViewById(R.id.qxTv);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!activity.isFinishing()) {
                    noticeDialog.dismiss();
                }
                // The board is closed before the share flow starts. Sharing still runs if the
                // Activity is finishing and dismiss was skipped.
                code(Wechat.Name, share_title, share_text, url, bitmap);
            }
        });
        wxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!activity.isFinishing()) {
                    noticeDialog.dismiss();
                }
                code(WechatMoments.Name, share_title, share_text, url, bitmap);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!activity.isFinishing()) {
                    noticeDialog.dismiss();
                }
                code(QQ.Name, share_title, share_text, url, bitmap);
            }
        });
        qqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!activity.isFinishing()) {
                    noticeDialog.dismiss();
                }
                code(QZone.Name, share_title, share_text, url, bitmap);
            }
        });
        // Tapping li itself closes the board without sharing.
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!activity.isFinishing()) {
                    noticeDialog.dismiss();
                }
            }
        });
        qxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于判断activity是否处于关闭
                if (!activity.isFinishing()) {
                    noticeDialog.dismiss();
                }
            }
        });
    }

    /**
     * name picks the platform: Wechat.Name, WechatMoments.Name, QQ.Name or QZone.Name, coming from
     * the four buttons. The share type is fixed at 3 for all of them.
     */
    private void code(String name, String share_title, String share_text, String share_url, Bitmap bitmap) {
        final ShareParams shareParams = new ShareParams();
        shareParams.setTitle(share_title);
        shareParams.setText(share_text);
        shareParams.setShareType(3);
        shareParams.setUrl(share_url);
        shareParams.setImageData(bitmap);
        // The outcome arrives on mPlatActionListener, whose handlers do nothing, so success, error
        // and cancel all look the same to the caller.
        JShareInterface.share(name, shareParams, mPlatActionListener);
    }

    /**
     * Initialized when the object is constructed, before any share can run, and reused by every
     * share request.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

}
