/*
 * Image view whose play calls drive its drawable only when that drawable is an AnimationDrawable;
 * any other drawable is left unchanged.
 */
package com.zentebex.lian.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 语音播放时的图标：图片是帧动画时播放期间让它动
 */
public class VoiceImageView extends ImageView {
    public VoiceImageView(Context context) {
        super(context);
    }

    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay() {
        Drawable d = getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    /**
     * After stopping, frame 0 is selected so the icon rests on its first frame instead of wherever
     * it stopped.
     */
    public void stopPlay() {
        Drawable d = getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
            ((AnimationDrawable) d).selectDrawable(0);
        }
    }
}
