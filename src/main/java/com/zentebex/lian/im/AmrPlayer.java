/*
 * Wraps MediaPlayer for voice messages: startPlay releases any current player before creating a
 * new one, and stopPlay is the one place playback is released, also called on completion and on
 * error. shiChang uses its own short-lived player, so measuring a clip never disturbs the one
 * playing.
 */
package com.zentebex.lian.im;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放语音消息（本地路径或网址），并能读出一段语音有几秒
 */
public class AmrPlayer {
    private MediaPlayer mPlayer;

    public AmrPlayer(Context context) {
    }

    public void startPlay(String path) {
        // Stopping first means only one message plays at a time.
        stopPlay();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        try {
            mPlayer.setDataSource(path);
            // prepare blocks until the source is ready, so a network path can stall the calling
            // thread.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 语音时长，单位秒；读不出时为 0
     */
    public int shiChang(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            // getDuration is in milliseconds and integer division truncates, so 4500 ms gives 4.
            return player.getDuration() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            player.release();
        }
    }
}
