/*
 * Turns a press-and-hold into four recording callbacks: start on press, will-cancel or continue as
 * the finger crosses the button's top edge, and stop on release or cancel. mWillCancel remembers
 * which side of that edge the finger was last on, so each crossing fires one callback instead of
 * one per move event. Without a callback set, normal Button touch handling applies.
 */
package com.zentebex.lian.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 按住录音的按钮：按下开始，松开结束，按住时手指上滑到按钮外面就是要取消。
 * 没有设置 OnVoiceButtonCallBack 时就是普通按钮。
 */
public class RecordAudioButton extends Button {
    private OnVoiceButtonCallBack mCallBack;
    /**
     * Reset on each press; true while the finger is above the button.
     */
    private boolean mWillCancel;

    public interface OnVoiceButtonCallBack {
        void onStartRecord();

        void onStopRecord();

        void onWillCancelRecord();

        void onContinueRecord();
    }

    public RecordAudioButton(Context context) {
        super(context);
    }

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack callBack) {
        mCallBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCallBack == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pressed state is set by hand because Button's own touch handling is skipped.
                setPressed(true);
                mWillCancel = false;
                mCallBack.onStartRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moving above the top edge counts; sliding sideways or below keeps
                // recording.
                boolean outside = event.getY() < 0;
                if (outside && !mWillCancel) {
                    mWillCancel = true;
                    mCallBack.onWillCancelRecord();
                } else if (!outside && mWillCancel) {
                    mWillCancel = false;
                    mCallBack.onContinueRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // Fired on both up and cancel whatever mWillCancel is; the receiver decides
                // whether to keep or drop the recording.
                mCallBack.onStopRecord();
                break;
        }
        // Consumes every event so moves and the release keep arriving.
        return true;
    }
}
