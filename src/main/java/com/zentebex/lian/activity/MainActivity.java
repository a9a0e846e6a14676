/*
 * Hosts the main screen and its four radio-button tabs, with the fragment work handed to
 * FragmentUtil. On create it sets up the tabs, asks for notification permission if notifications
 * are off, and starts a version check. On each resume it reapplies the status bar style and loads
 * push messages once when MyApplication.jg is set. The back key exits only when it is pressed
 * twice within two seconds.
 */
package com.zentebex.lian.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.MyApplication;
import com.zentebex.lian.R;
import com.zentebex.lian.dialog.NotificationLog;
import com.zentebex.lian.util.FragmentUtil;
import com.zentebex.lian.util.NotificationUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.update.versionUtil;

// 主页面
public class MainActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout framelayout;
    @BindView(R.id.healthRb)
    RadioButton healthRb;
    @BindView(R.id.guardianRb)
    RadioButton guardianRb;
    @BindView(R.id.MessageRb)
    RadioButton MessageRb;
    @BindView(R.id.MyRb)
    RadioButton MyRb;

    /**
     * The field is public, static and not final, so other code can read it or reassign it.
     */
    public static String PUSH_ACTION = "push_tag";
    private FragmentUtil fmutit;

    //上次点击返回键的时间
    private long mExitTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // FragmentUtil receives the four tab buttons. setIS_CODE(1) is called before initData, so
        // the flag is already set when the data is initialised.
        fmutit = new FragmentUtil(MainActivity.this, healthRb, guardianRb, MessageRb, MyRb);

        // 标志从那个界面跳转
        fmutit.setIS_CODE(1);
        // 初始化数据
        fmutit.initData();

        // 开启通知
        if (!NotificationUtil.isNotificationEnabled(MainActivity.this)) {
            // The notification dialog is shown only when notifications are disabled for the app.
            new NotificationLog(MainActivity.this);
        }
        // 是否更新
        new versionUtil(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 修改状态栏颜色
        try {
            // The status bar style is reapplied on every resume. Any exception from it is caught
            // and logged, so resuming continues.
            StatusBarUtil.MyWis(MainActivity.this);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ep) {
                ep.printStackTrace();
            }
        }

        getIntent().getStringExtra("code");
        // The flag is cleared before the fetch, so a failing JiGuang call is not retried on the
        // next resume unless the flag is set again.
        if (MyApplication.jg) {
            MyApplication.jg = false;
            // 获取系统消息
            try {
                fmutit.JiGuang();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取推送消息
     */
    public void data() {
        // 获取系统消息
        try {
            // This does the same fetch as onResume but without checking or clearing
            // MyApplication.jg, so callers decide when it runs.
            fmutit.JiGuang();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存Fragment状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The bundle being saved is handed to FragmentUtil, and then the health tab is checked.
        fmutit.updateFragment(outState);
        try {
            healthRb.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果按下的是回退键
            // mExitTime starts at 0, so the first press always shows the toast and records the
            // time. For example, a first press at t = 10 000 ms and a second at 11 500 ms are 1
            // 500 ms apart, so the activity finishes. A second press at 12 500 ms would show the
            // toast again and reset the time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.shows(MainActivity.this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default finish does not also run.
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
