/*
 * Records voice clips: startRecord opens a MediaRecorder writing an AMR-NB file named by the
 * current millisecond time, and stopRecord finishes it and returns the path. Calling startRecord
 * while already recording first stops the earlier clip, which stays on disk but whose path is
 * never returned.
 */
package com.zentebex.lian.im;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * 用麦克风录 AMR 语音，文件放在应用目录的 amr 文件夹里
 */
public class AmrRecorder {
    private final File mDir;
    private MediaRecorder mRecorder;
    private File mFile;

    public AmrRecorder(Context context) {
        mDir = new File(context.getFilesDir(), "amr");
    }

    public void startRecord() {
        if (mRecorder != null) {
            stopRecord();
        }
        // mkdirs does no harm when the folder already exists.
        mDir.mkdirs();
        mFile = new File(mDir, System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, format, encoder and output file set in this order
            // before prepare, or it throws.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed start the recorder is dropped, so a later stopRecord returns "".
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 结束录音，返回文件路径；没有在录或录音失败时返回 ""
     */
    public String stopRecord() {
        if (mRecorder == null) {
            return "";
        }
        try {
            mRecorder.stop();
            return mFile.getAbsolutePath();
        } catch (RuntimeException e) {
            // 录得太短时 stop 会失败，文件不能用
            e.printStackTrace();
            // The unusable file is removed so it does not pile up in the amr folder.
            mFile.delete();
            return "";
        } finally {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
