/*
 * Records a voice clip for one medication setting and saves it on the server together with that
 * setting. afterCreate reads the medication fields from the launching Intent, asks for audio and
 * storage permissions, and wires the buttons. The record button switches AmrRecorder between start
 * and stop, and each stop leaves the file path in recordPath. The play button replays that file,
 * and the save button posts every field plus the path through SendCodeUtil. Replies arrive at
 * handler on the main thread. Errors re-enable the save button, while success opens
 * YesAudioActivity and closes both this screen and AddMedicationActivity.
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

/**
 * 音频录制界面
 */
public class SoundStudioActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.stIv)
    ImageView stIv;
    @BindView(R.id.dhIv)
    ImageView dhIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.LyTv)
    TextView LyTv;
    @BindView(R.id.StLi)
    LinearLayout StLi;
    @BindView(R.id.LyLi)
    ImageView LyLi;
    @BindView(R.id.bcLi)
    LinearLayout bcLi;
    /**
     * Medication fields copied from the launching Intent in afterCreate and sent unchanged by
     * sendSaveNewData, except that an id of "res" is sent as "0".
     */
    private String id;
    private String drug_name;
    private String meal;
    private String drug_num ;
    private String drug_unit ;
    private String period;
    private String period_num;
    private String day ;
    private String times ;


    private AmrUtil amrPlayer;//音频播放器
    private AmrRecorder amrRecorder;//录音器
    /**
     * Frame animation taken from dhIv's drawable. It runs while recording and is also handed to
     * the player during playback.
     */
    private AnimationDrawable animationDrawable3;
    /**
     * Tap counter whose parity is the recording state: even means idle and odd means recording.
     * Starting from 0, the first tap starts recording and sets it to 1, and the second tap stops
     * it and sets it to 2.
     */
    private int IS_INFO = 0;
    /**
     * Path returned by the last stopRecord. It stays empty until a recording has finished, and
     * while it is empty play does nothing and save only shows a toast.
     */
    private String recordPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_studio;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("音频录制");
        StatusBarUtil.setColor(SoundStudioActivity.this, Color.parseColor("#0E162D"));
        // The layout must give dhIv an animation-list drawable, or this cast throws.
        animationDrawable3 = (AnimationDrawable) dhIv.getDrawable();
        amrRecorder = new AmrRecorder(this);
        amrPlayer = new AmrUtil(this);

        id = getIntent().getStringExtra("id");
        drug_name = getIntent().getStringExtra("drug_name");
        meal = getIntent().getStringExtra("meal") ;
        drug_num = getIntent().getStringExtra("drug_num") ;
        drug_unit = getIntent().getStringExtra("drug_unit") ;
        period = getIntent().getStringExtra("period") ;
        period_num = getIntent().getStringExtra("period_num") ;
        day = getIntent().getStringExtra("day") ;
        times = getIntent().getStringExtra("times") ;

        request();
        IvFh.setOnClickListener(this);
        bcLi.setOnClickListener(this);
        stIv.setOnClickListener(this);
        LyLi.setOnClickListener(this);
    }

    /**
     * Uses request code 100, so the code-1 toast branch in onRequestPermissionsResult does not
     * fire for this prompt.
     */
    private void request() {
        PermissionGen.with(this).
                addRequestCode(100).
                permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 1 asks for RECORD_AUDIO alone, so grantResults[0] is that permission. Any other
        // value than PERMISSION_GRANTED means it was denied.
        if (requestCode == 1) {//录音
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(this, "请到本机设置，手动打开本APP录音权限");
            }
        }
        // Passed on after the toast so that the superclass still receives every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.LyLi:
                // Without the permission, this tap only asks for it with code 1. After granting,
                // the user must tap again to start recording.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    if (IS_INFO % 2 == 0) {
                        LyTv.setText("结束录音");
                        IS_INFO++;
                        animationDrawable3.start();
                        LyLi.setBackgroundResource(R.mipmap.luyinzhong);
                        //录制音频文件
                        amrRecorder.startRecord();
                    } else {
                        LyTv.setText("按下录音");
                        LyLi.setBackgroundResource(R.mipmap.anzhuluyin);
                        IS_INFO++;
                        animationDrawable3.stop();
                        // stopRecord returns the file path, and each new recording replaces the
                        // previous path.
                        recordPath = amrRecorder.stopRecord();
                        ToastUtil.show(this, "录制成功");
                    }
                }
                break;
            case R.id.bcLi:
                // The button is disabled before sending so repeated taps cannot post twice. Only a
                // handler message enables it again; if an exception is caught below, it stays
                // disabled.
                if (!recordPath.equals("")) {
                    try {
                        bcLi.setClickable(false);
                        sendSaveNewData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(this, "请先录制语音");
                }
                break;
            case R.id.stIv:
                if (!recordPath.equals("")){
                    // Plays the last recording and hands stIv and the animation to the player.
                    amrPlayer.startPlay(recordPath,stIv, animationDrawable3);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(SoundStudioActivity.this, "网络不可用");
                    bcLi.setClickable(true);
                    break;
                case 2:
                    ToastUtil.show(SoundStudioActivity.this, "网络异常，请稍后尝试");
                    bcLi.setClickable(true);
                    break;
                case 10001:
                    bcLi.setClickable(true);
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(SoundStudioActivity.this, ms);
                    // Any other 10001 message is only shown. This one also clears the stored token
                    // and opens LandActivity, without finishing this screen.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(SoundStudioActivity.this, "");
                        Intent intent = new Intent(SoundStudioActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(SoundStudioActivity.this, message);
                    bcLi.setClickable(true);
                    break;
                case 4:
                    //服药配置发送录音
                    isNetworkAvailable.setIntent("1",SoundStudioActivity.this,YesAudioActivity.class);
                    try{
                        // Wrapped so that a failure to close the medication screen still lets this
                        // screen finish below.
                        AppManager.getAppManager().finishActivity(AddMedicationActivity.class);
                    }catch (Exception e){
                    e.printStackTrace() ;
                    }
                    bcLi.setClickable(true);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // An odd count means a recording is still running as the screen closes. It is stopped and
        // its path dropped, and the increment makes the parity even again.
        if (IS_INFO % 2 != 0) {
            IS_INFO++;
            animationDrawable3.stop();
            amrRecorder.stopRecord();
        }
        super.onDestroy();
    }

    private void sendSaveNewData() throws Exception {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", StorageData.getImei(SoundStudioActivity.this)));
        // The id "res" is sent as "0", and any other id is sent unchanged.
        if (!id.equals("res")) {
            list.add(new HttpPostData("id", id));
        }else {
            list.add(new HttpPostData("id","0"));
        }
        list.add(new HttpPostData("drug_name", drug_name));
        list.add(new HttpPostData("meal",meal));
        list.add(new HttpPostData("drug_num", drug_num));
        list.add(new HttpPostData("drug_unit",drug_unit));
        list.add(new HttpPostData("period",period));
        list.add(new HttpPostData("period_num",period_num));
        list.add(new HttpPostData("day", day));
        list.add(new HttpPostData("times",times));
        // The recording is passed by the local path held in recordPath.
        list.add(new HttpPostData("audio",recordPath));
        list.add(new HttpPostData("audio_status","1"));
        list.add(new HttpPostData("switch", "1"));
        // This is a token-authenticated POST. The callback ignores the reply's message and JSON
        // and only posts 4.
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_SAVE_NEW, list, StorageData.getToken(SoundStudioActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                handler.sendEmptyMessage(4);
            }
        });
    }
}
