/*
 * Records one voice clip into a folder on external storage, lets the user play back the latest
 * clip, and uploads it Base64-encoded together with reminder settings taken from the launching
 * Intent. afterCreate reads the Intent extras, asks for permissions and calls initVoice, which
 * sets up the recorder and makes the record button a start/stop toggle. When a recording finishes,
 * the recorder listener stores the file path and calls loadData, which rescans the folder and
 * wires the playback button through setAdapter. The save button calls sendSaveNewData, and a
 * successful response posts message 4 to the handler, which opens the result screen and closes
 * this one. The IS_INFO counter is shared by the button and the recorder listener, and both must
 * keep its parity right.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.zentebex.lian.record.RecordAudioButton;
import com.zentebex.lian.record.RecordVoicePopWindow;
import com.zentebex.lian.record.VoiceImageView;
import com.zentebex.lian.record.lqr.AudioPlayManager;
import com.zentebex.lian.record.lqr.AudioRecordManager;
import com.zentebex.lian.record.lqr.IAudioPlayListener;
import com.zentebex.lian.record.lqr.IAudioRecordListener;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.imageutil.ImgBase64;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONObject;

public  class XtSoundStudioActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    @BindView(R.id.Li)LinearLayout Li;
    @BindView(R.id.IvFh)ImageView IvFh;
    @BindView(R.id.stIv)ImageView stIv;
    @BindView(R.id.dhIv)ImageView dhIv;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.LyTv)TextView LyTv;
    @BindView(R.id.StLi)LinearLayout StLi;
    @BindView(R.id.LyLi)RecordAudioButton LyLi;
    @BindView(R.id.bcLi)LinearLayout bcLi;

    /**
     * Folder under the external storage root that holds the clips; initVoice creates it, and
     * delete clears the .amr files in it before each new recording.
     */
    private  static final String AUDIO_DIR_NAME = "community_audio";
    /**
     * Passed to the shared recorder as its maximum voice duration in initVoice.
     */
    private  static final  int MAX_VOICE_TIME = 20;
    /**
     * The .amr files that loadData found in the last scan; playback always takes the last element.
     */
    private List<File> mData = new ArrayList<>();
    private AnimationDrawable animationDrawable3;

    private File mAudioDir;
    /**
     * Absolute path of the last finished recording, or empty when there is none; it is reset at
     * the start of each recording, and the save button refuses to upload while it is empty.
     */
    private String mFileName = "";

    private RecordVoicePopWindow mRecordVoicePopWindow ;

    /**
     * period, period_num, times and switchs come from Intent extras and are sent unchanged in the
     * upload form, with switchs sent under the key "switch".
     */
    private String period;
    private String period_num;
    private String times;
    private String switchs;

    // 录音按键点击次数，偶数表示未在录音
    private int IS_INFO = 0;

    @Override
    public int getLayoutId() {
        // Set here rather than in afterCreate, so the recorder calls and listeners below use this
        // activity as their context.
        mContext = this;
        return  R.layout.activity_sound_xtstudio;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("音频录制");
        StatusBarUtil.setColor(this, Color.parseColor("#0E162D"));

        // The layout must give dhIv an animation-list drawable, or this cast fails; the animation
        // runs while a clip is recording or playing.
        animationDrawable3 = (AnimationDrawable)dhIv.getDrawable();

        period = getIntent().getStringExtra("period");
        period_num = getIntent().getStringExtra("period_num");
        times = getIntent().getStringExtra("times");
        switchs = getIntent().getStringExtra("switchs");

        // initVoice runs straight after the permission request is issued; it does not wait for the
        // result.
        request();
        initVoice();
        IvFh.setOnClickListener(this);
        bcLi.setOnClickListener(this);
    }



    /**
     * 录音
     *
     */
    private void initVoice() {
        // The recorder singleton is pointed at this folder, so recordings land where loadData and
        // delete look for them.
        mAudioDir = new File(Environment.getExternalStorageDirectory(), AUDIO_DIR_NAME);
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }


        AudioRecordManager.getInstance(mContext).setAudioSavePath(mAudioDir.getAbsolutePath());
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(MAX_VOICE_TIME);
        LyLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断当前是否在录音
                if (IS_INFO % 2 == 0) {
                    try{
                        //开始录制
                        LyTv.setText("结束录音");
                        // Odd means a recording is running: 0 becomes 1 on the first tap (start)
                        // and 2 on the second tap (stop).
                        IS_INFO ++;
                        animationDrawable3.start();
                        LyLi.setBackgroundResource(R.mipmap.luyinzhong);
                        // Old clips are removed before a new one starts, so the folder normally
                        // holds only the newest .amr file, which is the one playback picks.
                        mFileName = "";
                        delete(mAudioDir);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    // Placed outside the try, so recording starts even if the UI or delete steps
                    // above throw.
                    AudioRecordManager.getInstance(mContext).startRecord();
                } else {
                    //结束录制
                    LyTv.setText("按下录音");
                    LyLi.setBackgroundResource(R.mipmap.anzhuluyin);
                    IS_INFO ++;
                    AudioRecordManager.getInstance(mContext).stopRecord();
                    animationDrawable3.stop();
                }
            }
        });
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void initTipView() {

            }

            @Override
            public void setTimeoutTipView(int counter) {

            }

            @Override
            public void setRecordingTipView() {

            }

            @Override
            public void setAudioShortTipView() {

            }

            @Override
            public void setCancelTipView() {

            }

            @Override
            public void destroyTipView() {

            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                // Only a file that exists on disk becomes mFileName; otherwise the save button
                // keeps rejecting.
                File file = new File(audioPath.getPath());
                if (file.exists()) {
                    mFileName = file.getAbsolutePath();
                    ToastUtil.show(XtSoundStudioActivity.this,"录制成功");
                    loadData();
                }
                animationDrawable3.stop();
                // If the recorder stopped by itself, for example at the maximum duration, IS_INFO
                // is still odd, so the button is reset and the counter bumped to even to match the
                // state.
                if (IS_INFO % 2 != 0) {
                    LyTv.setText("按下录音");
                    LyLi.setBackgroundResource(R.mipmap.anzhuluyin);
                    IS_INFO ++;
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.updateCurrentVolume(db);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Rebuilds mData from every file whose path ends in "amr", then (re)attaches the playback
        // listener.
        if (mAudioDir.exists()) {
            mData.clear();
            File[] files = mAudioDir.listFiles();
            for (File file : files) {
                if (file.getAbsolutePath().endsWith("amr")) {
                    mData.add(file);
                }
            }
            setAdapter();
        }
    }

    /**
     * 设置试听点击事件，播放最后一条录音
     */
    private void setAdapter() {
        // StLi gets its click listener only after the first successful recording; each tap plays
        // mData's last file, switches stIv to the pause image and starts the animation, and
        // onComplete restores the image and stops the animation.
        StLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File item = mData.get(mData.size() - 1);
                //播放
                final VoiceImageView ivAudio = new VoiceImageView(XtSoundStudioActivity.this);

                Uri audioUri = Uri.fromFile(item);
                AudioPlayManager.getInstance().startPlay(mContext, audioUri, new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri var1) {
                        ivAudio.startPlay();
                        stIv.setImageResource(R.mipmap.zantingz);
                        animationDrawable3.start();
                    }

                    @Override
                    public void onStop(Uri var1) {

                    }

                    @Override
                    public void onComplete(Uri var1) {
                        ivAudio.stopPlay();
                        stIv.setImageResource(R.mipmap.shiting);
                        animationDrawable3.stop();
                    }
                });
            }
        });
    }

    /**
     *   获取权限
     */
    private  void request(){
        // Asks for the recording, storage and wake lock permissions under request code 100.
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
    /**
     * Walks the folder recursively and deletes files whose text after the last dot is exactly
     * "amr", so "a.amr" is removed, and so is "amr" with no dot, since lastIndexOf gives -1 and
     * substring(0) is the whole name.
     */
    private static void delete(java.io.File f)
    {
        File[] fi = f.listFiles();
        for(File file : fi){
            if(file.isDirectory()){
                delete(file);
            }
            else{
                String s = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                if(s.equals("amr")){
                    file.delete();
                }
            }
        }
    }

    /**
     * Also passed to SendCodeUtil, so it gets the codes that utility posts: 1 and 2 show network
     * toasts, 3 shows the server message, and 10001 shows the message and, for the login prompt,
     * clears the token and opens LandActivity; only 4 is sent from this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    ToastUtil.show(XtSoundStudioActivity.this, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(XtSoundStudioActivity.this, "网络异常，请稍后尝试");
                    break;
                case 3:
                    String message=msg.getData().getString("message");
                    ToastUtil.show(XtSoundStudioActivity.this, message);
                    break;
                case 4:
                    // On save success, opens YesAudioActivity with "1", closes
                    // AddMedicationActivity through AppManager (any exception is only logged),
                    // then finishes this screen.
                    isNetworkAvailable.setIntent("1",XtSoundStudioActivity.this,YesAudioActivity.class);

                    try{
                        AppManager.getAppManager().finishActivity(AddMedicationActivity.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    finish();
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(XtSoundStudioActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(XtSoundStudioActivity.this, "");
                        Intent intent = new Intent(XtSoundStudioActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The recorder is a singleton, so its listener is cleared here to stop callbacks into this
        // destroyed activity.
        AudioRecordManager.getInstance(mContext).setAudioRecordListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:finish();break;
            case R.id.bcLi:
                // Uploads only after a recording has finished; errors from reading or encoding the
                // file are logged, and no message is shown.
                if(!mFileName.equals("")){
                    try{
                        sendSaveNewData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    ToastUtil.show(XtSoundStudioActivity.this, "请先录制语音");
                }
                break;
        }
    }

    //保存数据
    private void sendSaveNewData() throws Exception{

        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", StorageData.getImei(XtSoundStudioActivity.this)));
        list.add(new HttpPostData("period",period));
        list.add(new HttpPostData("period_num",period_num));
        list.add(new HttpPostData("times",times));
        // The whole clip is read from mFileName and Base64-encoded into the form, with
        // audio_status fixed at "1".
        list.add(new HttpPostData("audio", ImgBase64.encodeBase64File(mFileName)));
        list.add(new HttpPostData("audio_status","1"));
        list.add(new HttpPostData("switch",switchs));

        // Posts with the stored token; the callback ignores the returned message and JSON and
        // treats any call as success by posting 4.
        SendCodeUtil.SendCodeToKenPost(UrlData.CLOCK_SAVE, list,StorageData.getToken(XtSoundStudioActivity.this), handler,
                new SendCodeInterface() {
                    @Override
                    public void Data(String msg, JSONObject json) {
                        handler.sendEmptyMessage(4);
                    }
                });
    }



}
