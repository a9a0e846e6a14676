/*
 * Popup built from a layout with a countdown text, a volume bar and a tip text; each show method
 * switches which of these are visible and sets the tip. It opens in the recording layout, does not
 * take focus and ignores outside touches.
 */
package com.zentebex.lian.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentebex.lian.R;

/**
 * 录音时显示的提示框：音量、剩余秒数和提示文字
 */
public class RecordVoicePopWindow extends PopupWindow {
    private final TextView mTimeTv;
    private final ProgressBar mVolumePb;
    private final TextView mTipTv;

    public RecordVoicePopWindow(Context context) {
        // Inflated without a parent, so the size comes from the WRAP_CONTENT width and height set
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.record_voice_pop, null);
        mTimeTv = view.findViewById(R.id.rcTimeTv);
        mVolumePb = view.findViewById(R.id.rcVolumePb);
        mTipTv = view.findViewById(R.id.rcTipTv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        showRecordingTipView();
    }

    public void showRecordingTipView() {
        mTimeTv.setVisibility(View.GONE);
        mVolumePb.setVisibility(View.VISIBLE);
        mTipTv.setText("手指上滑，取消发送");
    }

    public void showCancelTipView() {
        mTimeTv.setVisibility(View.GONE);
        mVolumePb.setVisibility(View.GONE);
        mTipTv.setText("松开手指，取消发送");
    }

    /**
     * Leaves the volume bar's visibility as the previous view set it. A remainTime of 7 shows 7 in
     * the time text and also in the tip.
     */
    public void showTimeOutTipView(int remainTime) {
        mTimeTv.setVisibility(View.VISIBLE);
        mTimeTv.setText(String.valueOf(remainTime));
        mTipTv.setText("还可以说" + remainTime + "秒");
    }

    public void showRecordTooShortTipView() {
        mTimeTv.setVisibility(View.GONE);
        mVolumePb.setVisibility(View.GONE);
        mTipTv.setText("录音时间太短");
    }

    /**
     * The value is used as is against the bar's maximum, with no scaling here.
     */
    public void updateCurrentVolume(int db) {
        mVolumePb.setProgress(db);
    }
}
