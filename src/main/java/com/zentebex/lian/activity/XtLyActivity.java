/*
 * Records a voice clip for a reminder and saves it together with the reminder settings taken from
 * the launching intent. Each tap on the record button toggles AmrRecorder between recording and
 * stopped, and the file path from the last stop is kept in s. The play button replays that path
 * through AmrUtil, and the save button posts it to the clock-save endpoint with audio_status "1".
 * Results come back as handler messages that re-enable the save button; success opens
 * YesAudioActivity and closes this screen and AddMedicationActivity. onDestroy stops a recording
 * that is still in progress.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.im.AmrRecorder;
import com.zentebex.lian.util.AmrUtil;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONObject;

public class XtLyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.LyTv)
    TextView LyTv;
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.LyLi)
    ImageView LyLi;
    @BindView(R.id.dhIv)
    ImageView dhIv;
    @BindView(R.id.stIv)
    ImageView stIv;
    @BindView(R.id.bcLi)
    LinearLayout bcLi;
    /**
     * Frame animation taken from dhIv and shared by recording and playback. The cast requires
     * dhIv's drawable to be an AnimationDrawable.
     */
    private AnimationDrawable animationDrawable3;
    @BindView(R.id.StLi)
    LinearLayout StLi;
    private AmrUtil amrPlayer;
    private AmrRecorder amrRecorder;
    /**
     * Path returned by the last stopRecord(). It stays empty until a recording has finished, and
     * while it is empty, save only shows a toast and play does nothing.
     */
    private String s = "";
    /**
     * Counts record-button toggles: an even value means idle and an odd value means recording.
     * Starting from 0, one tap starts recording and sets it to 1, and the next tap stops recording
     * and sets it to 2.
     */
    private int IS_INFO = 0;
    private String period, period_num, times, switchs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xt_ly;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("音频录制");
        StatusBarUtil.setColor(this, Color.parseColor("#0E162D"));
        animationDrawable3 = (AnimationDrawable) dhIv.getDrawable();
        amrRecorder = new AmrRecorder(this);
        // 创建播放器
        amrPlayer = new AmrUtil(this);
        period = getIntent().getStringExtra("period");
        period_num = getIntent().getStringExtra("period_num");
        times = getIntent().getStringExtra("times");
        switchs = getIntent().getStringExtra("switchs");
        request();
        IvFh.setOnClickListener(this);
        bcLi.setOnClickListener(this);
        stIv.setOnClickListener(this);
        LyLi.setOnClickListener(this);
    }

    private void request() {
        // Asks for the recording and storage permissions up front under request code 100. The
        // click handler separately asks again for RECORD_AUDIO with code 1 if it is still missing.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 1, the request made by the record button, is checked here, and only its first
        // result. A denial shows a toast pointing to the system settings.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(this, "请到本机设置，手动打开本APP录音权限");
            }
        }
        // super still runs for every code, so results for other codes, such as 100, go on to the
        // base implementation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.LyLi:
                // Without the permission, the tap only asks for it and does not toggle. IS_INFO
                // stays unchanged and the user must tap again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else
                if (IS_INFO % 2 == 0) {
                    LyTv.setText("结束录音");
                    IS_INFO++;
                    animationDrawable3.start();
                    LyLi.setBackgroundResource(R.mipmap.luyinzhong);
                    amrRecorder.startRecord();
                } else {
                    LyTv.setText("按下录音");
                    LyLi.setBackgroundResource(R.mipmap.anzhuluyin);
                    IS_INFO++;
                    animationDrawable3.stop();
                    // The returned path replaces any earlier one, so only the latest recording is
                    // saved or played.
                    s = amrRecorder.stopRecord();
                    ToastUtil.show(this, "录制成功");
                }
                break;
            case R.id.bcLi:
                if (!s.equals("")) {
                    try {
                        // Disabled before sending so that repeated taps can't submit twice. Every
                        // handler case re-enables it.
                        bcLi.setClickable(false);
                        sendSaveNewData();
                        //保存，提交接口
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(this, "请先录制语音");
                }
                break;
            case R.id.stIv:
                // Plays only once a recording exists, and hands the same animation drawable to the
                // player.
                if (!s.equals("")) amrPlayer.startPlay(s, stIv, animationDrawable3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // An odd count means recording is still running. The recorder is stopped and the counter
        // made even before the activity goes, and the returned path is discarded.
        if (IS_INFO % 2 != 0) {
            IS_INFO++;
            animationDrawable3.stop();
            amrRecorder.stopRecord();
        }
        super.onDestroy();
    }

    //提交
    private void sendSaveNewData() throws Exception {
        List<HttpPostData> mlist = new ArrayList<>();
        mlist.add(new HttpPostData("imei", StorageData.getImei(this)));
        mlist.add(new HttpPostData("period", period));
        mlist.add(new HttpPostData("period_num", period_num));
        mlist.add(new HttpPostData("times", times));
        // The audio field carries the recorded file path, paired with audio_status "1".
        // XtAddAudioActivity sends an empty value with status "2" instead.
        mlist.add(new HttpPostData("audio", s));
        mlist.add(new HttpPostData("audio_status", "1"));
        mlist.add(new HttpPostData("switch", switchs));
        // The success callback posts only code 4. The handler is also given to SendCodeUtil, and
        // the other codes handled below are not posted from this class.
        SendCodeUtil.SendCodeToKenPost(UrlData.CLOCK_SAVE, mlist, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Code, JSONObject jsonObject) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Created as a field along with the activity, before afterCreate, so sendSaveNewData always
     * finds it. As an anonymous inner class it keeps a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(XtLyActivity.this, "网络不可用");
                    bcLi.setClickable(true);
                    break;
                case 2:
                    ToastUtil.show(XtLyActivity.this, "网络异常，请稍后尝试");
                    bcLi.setClickable(true);
                    break;
                case 3:
                    String message3 = msg.getData().getString("message");
                    ToastUtil.show(XtLyActivity.this, message3);
                    bcLi.setClickable(true);
                    break;
                // On success, hands off to YesAudioActivity, closes AddMedicationActivity through
                // AppManager while ignoring any error there, then closes this screen.
                case 4:
                    isNetworkAvailable.setIntent("2", XtLyActivity.this, YesAudioActivity.class);
                    try {
                        AppManager.getAppManager().finishActivity(AddMedicationActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bcLi.setClickable(true);
                    finish();
                    break;
                // Shows the returned message. On the login prompt, the stored token is cleared and
                // the login screen is opened, while this screen stays open.
                case 10001:
                    bcLi.setClickable(true);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(XtLyActivity.this, message);
                    if (message.equals("请先登陆")) {
                        StorageData.setToken(XtLyActivity.this, "");
                        Intent intent = new Intent(XtLyActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
}
