/*
 * Plays a recorded audio file as a toggle. The first startPlay builds a MediaPlayer, swaps the
 * button image and starts the animation. A second call while mPlayer is set, playback completion,
 * and a failed start all go through stopPlay, which releases the player and restores the button
 * and animation.
 */
package com.zentebex.lian.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.zentebex.lian.R;

/**
 * 试听录好的语音：放的时候按钮显示暂停、动画转动；再点一下或放完就停
 */
public class AmrUtil {
    private MediaPlayer mPlayer;
    private ImageView mButton;
    private AnimationDrawable mAnimation;

    public AmrUtil(Context context) {
    }

    public void startPlay(String path, ImageView button, AnimationDrawable animation) {
        // A non-null player means playback is in progress, so this call acts as the stop half of
        // the toggle and the new path is ignored.
        if (mPlayer != null) {
            stopPlay();
            return;
        }
        mButton = button;
        mAnimation = animation;
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            button.setImageResource(R.mipmap.zantingz);
            animation.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    private void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Runs even when mPlayer is already null, so mButton and mAnimation must have been set by
        // an earlier startPlay.
        mButton.setImageResource(R.mipmap.shiting);
        mAnimation.stop();
    }
}
