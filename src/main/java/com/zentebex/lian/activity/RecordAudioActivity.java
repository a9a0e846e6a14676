/*
 * Records voice clips with a press-and-hold button and plays back the newest one. initVoice points
 * the AudioRecordManager singleton at a folder on external storage and caps clip length. It also
 * forwards the button's start, stop, cancel and continue gestures to the manager, and routes the
 * manager's callbacks into a RecordVoicePopWindow. When a clip finishes, loadData rescans the
 * folder into mData, and a click on Tv plays the last file in that list through AudioPlayManager.
 * Starting a recording first removes earlier .amr files from the folder, and the record listener
 * is cleared in onDestroy.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.record.RecordAudioButton;
import com.zentebex.lian.record.RecordVoicePopWindow;
import com.zentebex.lian.record.VoiceImageView;
import com.zentebex.lian.record.lqr.AudioPlayManager;
import com.zentebex.lian.record.lqr.AudioRecordManager;
import com.zentebex.lian.record.lqr.IAudioPlayListener;
import com.zentebex.lian.record.lqr.IAudioRecordListener;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RecordAudioActivity extends BaseActivity {
    /**
     * Folder created under the external storage root in initVoice. It is the manager's save path,
     * the folder loadData scans and the folder delete clears.
     */
    private static final String AUDIO_DIR_NAME = "community_audio"; // 声音文件保存的文件夹名称
    private static final int MAX_VOICE_TIME = 20; // 最大录音时长
    private Context mContext;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.btnVoice)
    RecordAudioButton mBtnVoice;
    private File mAudioDir;
    private RecordVoicePopWindow mRecordVoicePopWindow;
    /**
     * Holds the .amr files found in mAudioDir by the latest loadData. The Tv click handler plays
     * whichever is last, and File.listFiles gives no ordering guarantee.
     */
    private List<File> mData = new ArrayList<>();
    @BindView(R.id.Tv)
    TextView Tv;

    @Override
    public int getLayoutId() {
        // mContext is only assigned here, so every manager call that passes mContext relies on
        // getLayoutId having run before it.
        mContext = this;
        return R.layout.activity_record_audio;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        // Asks for the permissions under request code 100, which matches permissionSuccess.
        // initVoice and initData run right after without waiting for the user's answer.
        request();
        initVoice();
        // Must follow initVoice, because loadData reads mAudioDir, which initVoice assigns.
        initData();

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void request() {
        PermissionGen.with(RecordAudioActivity.this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    @SuppressLint({"ClickableViewAccessibility", "SdCardPath"})
    private void initVoice() {
        mAudioDir = new File(Environment.getExternalStorageDirectory(), AUDIO_DIR_NAME);
        if (!mAudioDir.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, loadData skips
            // its scan.
            mAudioDir.mkdirs();
        }
        AudioRecordManager.getInstance(mContext).setAudioSavePath(mAudioDir.getAbsolutePath());


        AudioRecordManager.getInstance(this).setMaxVoiceDuration(MAX_VOICE_TIME);
        mBtnVoice.setOnVoiceButtonCallBack(new RecordAudioButton.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {
                try {
                    // Removes earlier .amr clips before each new recording. Any exception from
                    // delete, such as listFiles returning null for an unreadable folder, is only
                    // logged, and recording still starts.
                    delete(mAudioDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AudioRecordManager.getInstance(mContext).startRecord();

            }

            @Override
            public void onStopRecord() {
                AudioRecordManager.getInstance(mContext).stopRecord();
            }

            @Override
            public void onWillCancelRecord() {
                AudioRecordManager.getInstance(mContext).willCancelRecord();
            }

            @Override
            public void onContinueRecord() {
                AudioRecordManager.getInstance(mContext).continueRecord();
            }
        });
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void initTipView() {
                // The popup is built on the first recording and reused after that. The other tip
                // callbacks do nothing until it exists.
                if (mRecordVoicePopWindow == null) {
                    mRecordVoicePopWindow = new RecordVoicePopWindow(mContext);
                }
                mRecordVoicePopWindow.showAsDropDown(mRoot);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showTimeOutTipView(counter);
                }

            }

            @Override
            public void setRecordingTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordingTipView();
                }

            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showRecordTooShortTipView();
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.showCancelTipView();
                }

            }

            @Override
            public void destroyTipView() {
                if (mRecordVoicePopWindow != null) {
                    mRecordVoicePopWindow.dismiss();
                }

            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                File file = new File(audioPath.getPath());
                // Only an existing file triggers the toast and the rescan, which puts the new clip
                // into mData for playback.
                if (file.exists()) {
                    Toast.makeText(getApplicationContext(), "录制成功", Toast.LENGTH_SHORT).show();
                    loadData();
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

    private void initData() {
        loadData();
        setAdapter();
    }

    private void loadData() {
        // Clears and rebuilds mData only when the folder exists. It keeps paths ending in "amr",
        // so both "a.amr" and "xamr" match, and then calls setAdapter again.
        if (mAudioDir.exists()) {
            mData.clear();
            File[] files = mAudioDir.listFiles();
            if (files == null) {
                return;
            }
            for (File dd : files) {
                if (dd.getAbsolutePath().endsWith("amr")) {
                    mData.add(dd);
                }
            }
            setAdapter();
        }

    }

    /**
     * Walks f recursively and deletes files whose text after the last dot is "amr"; folders are
     * kept. A name with no dot gives lastIndexOf -1, so substring(0) is the whole name and a file
     * named "amr" is deleted too.
     */
    private static void delete(File f) {
        File[] file = f.listFiles();
        for (File file1 : file) {
            if (file1.isDirectory()) {
                delete(file1);
            } else if (file1.getName().substring(file1.getName().lastIndexOf(".") + 1).equals("amr")) {
                file1.delete();
            }
        }
    }

    private void setAdapter() {
        // Each call installs a fresh click listener. The listener reads mData at click time, so it
        // sees the latest scan.
        Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 还没有录音文件时无可播放
                if (mData.isEmpty()) {
                    return;
                }

                // Picks the last scanned file; with three entries that is index 2.
                File item = mData.get(mData.size() - 1);
                // A new VoiceImageView is made on each click and receives the start and stop calls
                // from this play's listener.
                VoiceImageView ivAudio = new VoiceImageView(RecordAudioActivity.this);

                Uri audioUri = Uri.fromFile(item);
                AudioPlayManager.getInstance().startPlay(mContext, audioUri, new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri var1) {
                        ivAudio.startPlay();
                        ToastUtil.show(RecordAudioActivity.this, "startPlay");
                    }

                    @Override
                    public void onStop(Uri var1) {
                        ivAudio.stopPlay();
                        ToastUtil.show(RecordAudioActivity.this, "stopPlay0");
                    }

                    @Override
                    public void onComplete(Uri var1) {
                        ivAudio.stopPlay();
                        ToastUtil.show(RecordAudioActivity.this, "stopPlay");
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops the listener from the getInstance singleton, so its callbacks no longer reach this
        // activity's popup and views.
        AudioRecordManager.getInstance(mContext).setAudioRecordListener(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for request code 100
        // when the permissions are granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        Toast.makeText(this, "权限允许,可正常使用", Toast.LENGTH_LONG).show();
    }
}
