/*
 * Records AMR audio through a state machine of IdleState, RecordState and CancelState. Each public
 * call passes a message code directly to the current state's handleMessage on the caller's thread,
 * and a repeating Runnable sends MSG_TICK every 150 ms the same way while recording. setState
 * switches state and calls its enter, which updates the listener's tip view; startRec and stopRec
 * own the MediaRecorder, and finishRecord hands the file to the listener or drops it when under a
 * second. A listener must be set before startRecord, because the states call it directly.
 */
package com.zentebex.lian.record.lqr;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * 录音管理：按钮的按下、上滑、松开变成消息，交给当前状态（空闲、录音中、将取消）处理；
 * 各状态通过 IAudioRecordListener 更新提示并交回录好的 AMR 文件。
 */
public class AudioRecordManager {
    /**
     * A state ignores codes it has no case for: idle reacts only to MSG_RECORD, and recording
     * ignores MSG_CONTINUE.
     */
    private static final int MSG_RECORD = 1;
    private static final int MSG_SEND = 2;
    private static final int MSG_WILL_CANCEL = 3;
    private static final int MSG_CONTINUE = 4;
    private static final int MSG_TICK = 5;
    /**
     * Milliseconds between volume updates and time checks.
     */
    private static final int TICK_MS = 150;
    /**
     * A countdown tip is shown once this many seconds or fewer remain.
     */
    private static final int COUNTDOWN_SECONDS = 10;

    private static AudioRecordManager sInstance;

    private final Context mContext;
    /**
     * Main-looper handler, so ticks and the delayed tip dismissal run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener mAudioRecordListener;
    /**
     * Directory for recordings; each file is named by the current time in milliseconds plus
     * ".amr".
     */
    private String mAudioSavePath;
    /**
     * Maximum length in seconds.
     */
    private int mMaxVoiceDuration = 60;
    private MediaRecorder mMediaRecorder;
    private File mAudioFile;
    /**
     * elapsedRealtime at a successful start; unaffected by wall-clock changes.
     */
    private long mStartTime;

    private final IAudioState mIdleState = new IdleState();
    private final IAudioState mRecordState = new RecordState();
    private final IAudioState mCancelState = new CancelState();
    private IAudioState mCurAudioState = mIdleState;

    /**
     * A single instance so that removeCallbacks(mTick) in stopRec can cancel the pending tick.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            sendMessage(MSG_TICK);
        }
    };

    private AudioRecordManager(Context context) {
        // Keeps the application context, so no activity is held by the singleton.
        mContext = context.getApplicationContext();
    }

    public static AudioRecordManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioRecordManager(context);
        }
        return sInstance;
    }

    public void setAudioSavePath(String path) {
        mAudioSavePath = path;
    }

    /**
     * 最长录音时长，单位秒
     */
    public void setMaxVoiceDuration(int maxVoiceDuration) {
        mMaxVoiceDuration = maxVoiceDuration;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        if (listener == null) {
            // 界面关闭：丢掉进行中的录音和待执行的提示
            mHandler.removeCallbacksAndMessages(null);
            // mMediaRecorder is non-null only between a successful startRec and stopRec, so this
            // detects a recording in progress.
            if (mMediaRecorder != null) {
                stopRec();
                mAudioFile.delete();
            }
            // Assigned directly instead of through setState, so no enter callback reaches the
            // listener being removed.
            mCurAudioState = mIdleState;
        }
        mAudioRecordListener = listener;
    }

    public void startRecord() {
        sendMessage(MSG_RECORD);
    }

    public void stopRecord() {
        sendMessage(MSG_SEND);
    }

    public void willCancelRecord() {
        sendMessage(MSG_WILL_CANCEL);
    }

    public void continueRecord() {
        sendMessage(MSG_CONTINUE);
    }

    private void sendMessage(int what) {
        AudioStateMessage msg = AudioStateMessage.obtain();
        msg.what = what;
        // Handled at once by whichever state is current when the call is made.
        mCurAudioState.handleMessage(msg);
    }

    private void setState(IAudioState state) {
        // Set before enter so any message sent from enter reaches the new state.
        mCurAudioState = state;
        state.enter();
    }

    private boolean startRec() {
        mAudioFile = new File(mAudioSavePath, System.currentTimeMillis() + ".amr");
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            return false;
        }
        mStartTime = SystemClock.elapsedRealtime();
        return true;
    }

    private void stopRec() {
        // Cancels the pending tick first so no tick runs against a released recorder.
        mHandler.removeCallbacks(mTick);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 太短时 stop 会失败，文件无用
            e.printStackTrace();
        }
        mMediaRecorder.release();
        // Null marks that no recording is in progress.
        mMediaRecorder = null;
    }

    /**
     * 停止录音并交出文件；不足一秒的删掉并提示太短
     */
    private void finishRecord() {
        // Measured before stopping so the stop time is not counted.
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        stopRec();
        // Back to idle before the listener callbacks, so a new press can start a new recording.
        setState(mIdleState);
        // Example: release at 800 ms deletes the file and shows the short tip for one second;
        // release at 5400 ms reports 5 seconds, since division truncates.
        if (duration < 1000) {
            mAudioFile.delete();
            mAudioRecordListener.setAudioShortTipView();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAudioRecordListener.destroyTipView();
                }
            }, 1000);
        } else {
            mAudioRecordListener.destroyTipView();
            mAudioRecordListener.onFinish(Uri.fromFile(mAudioFile), (int) (duration / 1000));
        }
    }

    /**
     * 定时更新音量；最后十秒倒数，时间到就结束录音
     */
    private void tick(boolean showCountdown) {
        long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        // With the default 60 seconds, the first tick at or after 60000 ms finishes the recording
        // and posts no further tick.
        if (elapsed >= mMaxVoiceDuration * 1000L) {
            finishRecord();
            return;
        }
        int amplitude = mMediaRecorder.getMaxAmplitude();
        // Amplitude is raised to at least 1 so silence gives 0; an amplitude of 1000 gives 20 × 3
        // = 60.
        mAudioRecordListener.onAudioDBChanged((int) (20 * Math.log10(Math.max(1, amplitude))));
        // Example: 52300 ms elapsed gives 60 - 52 = 8, which is within the countdown.
        int remain = (int) (mMaxVoiceDuration - elapsed / 1000);
        // The cancel state passes false so its cancel tip is not replaced by the countdown.
        if (showCountdown && remain <= COUNTDOWN_SECONDS) {
            mAudioRecordListener.setTimeoutTipView(remain);
        }
        // Reposts itself; the chain ends when finishRecord runs or stopRec removes the pending
        // tick.
        mHandler.postDelayed(mTick, TICK_MS);
    }

    private class IdleState extends IAudioState {
        @Override
        void handleMessage(AudioStateMessage msg) {
            if (msg.what == MSG_RECORD) {
                // Removes a delayed destroyTipView left by an earlier too-short recording, so it
                // cannot close the new tip.
                mHandler.removeCallbacksAndMessages(null);
                mAudioRecordListener.initTipView();
                if (startRec()) {
                    mAudioRecordListener.onStartRecord();
                    // enter then shows the recording tip, after onStartRecord.
                    setState(mRecordState);
                    // Schedules the first tick.
                    mHandler.postDelayed(mTick, TICK_MS);
                } else {
                    mAudioRecordListener.destroyTipView();
                }
            }
        }
    }

    private class RecordState extends IAudioState {
        @Override
        void enter() {
            mAudioRecordListener.setRecordingTipView();
        }

        @Override
        void handleMessage(AudioStateMessage msg) {
            switch (msg.what) {
                case MSG_TICK:
                    // Recording ticks show the countdown.
                    tick(true);
                    break;
                case MSG_WILL_CANCEL:
                    // The recorder keeps running; only the tip changes.
                    setState(mCancelState);
                    break;
                case MSG_SEND:
                    // Releasing while in the recording state delivers the file.
                    finishRecord();
                    break;
            }
        }
    }

    private class CancelState extends IAudioState {
        @Override
        void enter() {
            mAudioRecordListener.setCancelTipView();
        }

        @Override
        void handleMessage(AudioStateMessage msg) {
            switch (msg.what) {
                case MSG_TICK:
                    // Volume still updates without a countdown; reaching the maximum here still
                    // goes through finishRecord and delivers the recording.
                    tick(false);
                    break;
                case MSG_CONTINUE:
                    // enter restores the recording tip.
                    setState(mRecordState);
                    break;
                case MSG_SEND:
                    // 在取消位置松手：丢掉这段录音
                    stopRec();
                    // The file is deleted and onFinish is never called.
                    mAudioFile.delete();
                    setState(mIdleState);
                    // The tip closes at once, unlike the one-second delay after a too-short
                    // recording.
                    mAudioRecordListener.destroyTipView();
                    break;
            }
        }
    }
}
