/*
 * Process-wide singleton that plays one audio URI at a time, creating a fresh MediaPlayer per
 * call. startPlay first releases any current player and reports onStop to that play's listener,
 * then prepares and starts the new one synchronously. Completion and error both release the player
 * and report to the listener given for that play, and release clears player, URI and listener
 * together.
 */
package com.zentebex.lian.record.lqr;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 语音播放：同一时间只放一段，开始新的一段时先停掉正在放的
 */
public class AudioPlayManager {
    private static AudioPlayManager sInstance;

    private MediaPlayer mMediaPlayer;
    private Uri mPlayingUri;
    private IAudioPlayListener mPlayListener;

    /**
     * Created lazily on first call, without locking.
     */
    public static AudioPlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayManager();
        }
        return sInstance;
    }

    public void startPlay(Context context, final Uri audioUri, final IAudioPlayListener playListener) {
        if (mMediaPlayer != null) {
            // Saved before release() clears the fields, so the old listener can be told which URI
            // stopped.
            IAudioPlayListener last = mPlayListener;
            Uri lastUri = mPlayingUri;
            release();
            if (last != null) {
                last.onStop(lastUri);
            }
        }
        mMediaPlayer = new MediaPlayer();
        mPlayingUri = audioUri;
        mPlayListener = playListener;
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                playListener.onComplete(audioUri);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                playListener.onStop(audioUri);
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(context, audioUri);
            // prepare blocks the calling thread until the source is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            playListener.onStart(audioUri);
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * Works with no player present; also used as the cleanup after completion or error.
     */
    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        mPlayingUri = null;
        mPlayListener = null;
    }
}
