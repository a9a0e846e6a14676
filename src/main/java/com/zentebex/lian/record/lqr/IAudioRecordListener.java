/*
 * Callbacks for one voice recording: its start, its finish with the file Uri and duration, changes
 * in the level, and tip-view updates for the recording, cancel, timeout countdown and too-short
 * states, from init to destroy.
 */
package com.zentebex.lian.record.lqr;

import android.net.Uri;

/**
 * 语音录制拦截器
 */

public interface IAudioRecordListener {
    /**
     * 当开始录音的时候回调
     */
    void onStartRecord();

    /**
     * @param audioUri  录制完成后的语音文件的uri
     * @param audioTime 录制时长
     */
    void onFinish(Uri audioUri, int audioTime);

    void onAudioDBChanged(int db);

    void initTipView();

    void setRecordingTipView();

    void setCancelTipView();

    void setTimeoutTipView(int counter);

    void setAudioShortTipView();

    void destroyTipView();

}
