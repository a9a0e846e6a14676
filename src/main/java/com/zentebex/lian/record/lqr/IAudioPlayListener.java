/*
 * Callbacks for when audio playback starts, stops or completes, each given the Uri being played.
 */
package com.zentebex.lian.record.lqr;

import android.net.Uri;

/**
 * 语音播放拦截器
 */

public interface IAudioPlayListener {

    void onStart(Uri playingUri);

    void onStop(Uri playingUri);

    void onComplete(Uri playingUri);
}
