/*
 * Saves a reminder without a recording, or passes its settings on to AnnouncementsActivity. The
 * reminder settings (period, period_num, times and switchs) are read from the launching intent.
 * Tapping dyLI forwards them with code "2" to AnnouncementsActivity. Tapping gfLi posts them to
 * the clock-save endpoint with an empty audio value and audio_status "2". The save button stays
 * disabled while the request is in flight; the result arrives as a handler message that re-enables
 * it and, on success, opens YesAudioActivity and closes this screen.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XtAddAudioActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gfLi)
    LinearLayout gfLi;
    @BindView(R.id.dyLI)
    LinearLayout dyLI;
    /**
     * Copied from the launching intent in afterCreate. A missing extra stays null and is passed on
     * unchanged to the next screen or to the request.
     */
    private String period, period_num, times, switchs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xtadd_audio;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        period = getIntent().getStringExtra("period");
        period_num = getIntent().getStringExtra("period_num");
        times = getIntent().getStringExtra("times");
        switchs = getIntent().getStringExtra("switchs");
        title.setText("血糖提醒");
        IvFh.setOnClickListener(this);
        gfLi.setOnClickListener(this);
        dyLI.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both action branches ignore rapid repeated taps and check connectivity first. When the
        // network is down they show a toast instead of acting.
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.dyLI:
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(this)) {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    } else {
                        Intent intent = new Intent(this, AnnouncementsActivity.class);
                        intent.putExtra("code", "2");
                        intent.putExtra("period", period);
                        intent.putExtra("period_num", period_num);
                        intent.putExtra("times", times);
                        intent.putExtra("switchs", switchs);
                        startActivity(intent);
                        // This screen closes after handing its settings to AnnouncementsActivity,
                        // so going back skips it.
                        finish();
                    }
                }
                break;
            case R.id.gfLi:
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(this)) {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    } else {
                        // Disabling the button blocks a second submission until the handler
                        // re-enables it, which every message case below does.
                        gfLi.setClickable(false);
                        sendSaveNewData();
                    }
                }
                break;
        }

    }

    //提交
    private void sendSaveNewData() {
        List<HttpPostData> mlist = new ArrayList<>();
        mlist.add(new HttpPostData("imei", StorageData.getImei(this)));
        mlist.add(new HttpPostData("period", period));
        mlist.add(new HttpPostData("period_num", period_num));
        mlist.add(new HttpPostData("times", times));
        // The audio value is sent empty with audio_status "2", so this save carries no recording.
        // XtLyActivity sends a file path with status "1" instead.
        mlist.add(new HttpPostData("audio", ""));
        mlist.add(new HttpPostData("audio_status", "2"));
        mlist.add(new HttpPostData("switch", switchs));
        // The handler is given to SendCodeUtil along with the callback. The callback itself posts
        // only code 4; codes 1, 2, 3 and 10001 are not posted anywhere in this class.
        SendCodeUtil.SendCodeToKenPost(UrlData.CLOCK_SAVE, mlist, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Code, JSONObject jsonObject) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Created as a field, so it exists before afterCreate and is bound to the looper of the thread
     * that constructs the activity. As an anonymous inner class it keeps a reference to the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(XtAddAudioActivity.this, "网络不可用");
                    gfLi.setClickable(true);
                    break;
                case 2:
                    ToastUtil.show(XtAddAudioActivity.this, "网络异常，请稍后尝试");
                    gfLi.setClickable(true);
                    break;
                case 3:
                    String message3 = msg.getData().getString("message");
                    ToastUtil.show(XtAddAudioActivity.this, message3);
                    gfLi.setClickable(true);
                    break;
                // On success, opens YesAudioActivity through isNetworkAvailable.setIntent with
                // "2", then closes this screen.
                case 4:
                    isNetworkAvailable.setIntent("2", XtAddAudioActivity.this, YesAudioActivity.class);
                    gfLi.setClickable(true);
                    finish();
                    break;
                // Shows the returned message text. When it equals the login prompt, the stored
                // token is cleared and the login screen is started, while this screen stays open.
                case 10001:
                    gfLi.setClickable(true);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(XtAddAudioActivity.this, message);
                    if (message.equals("请先登陆")) {
                        StorageData.setToken(XtAddAudioActivity.this, "");
                        Intent intent = new Intent(XtAddAudioActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
}
