/*
 * Runs a 60-second countdown on a verification-code button. Each one-second tick shows the
 * remaining seconds, sets the waiting background and disables the button. On finish it restores
 * the other background, re-enables the button and shows the retry text. The timer is built once in
 * the constructor, and StartTimer and EndTimer start and cancel it.
 */
package com.zentebex.lian.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.Button;

import com.zentebex.lian.R;

/**
 * 创建一个倒计时1分钟的类
 */
public class TimerUtil {
    //根据不同的布局创造对应的倒计时
    private Button ObtainCode;
    //倒计时的类
    private final CountDownTimer timer;
    //使用Timer的类时,展示
    public TimerUtil(Button ObtainCode) {
        //传过来的按钮类
        this.ObtainCode = ObtainCode;
        // 两个参数分别为倒计时的总时间和时间的间隔
        timer = new CountDownTimer(60000, 1000) {
            //倒计时的监听
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时中,文字和文字框一起设置
                //设置Button的背景
                ObtainCode.setBackgroundResource(R.drawable.yzmno);
                // 显示到按钮上
                ObtainCode.setText((millisUntilFinished / 1000)+"秒 ");
                // 禁止点击（防止多次点击）
                ObtainCode.setEnabled(false);
            }
            @Override
            public void onFinish() {
                //倒计时结束后设置Button的背景
                ObtainCode.setBackgroundResource(R.drawable.yzmyes);
                //完成时可以编辑
                ObtainCode.setEnabled(true);
                // 显示到按钮上
                ObtainCode.setText("重新获取");
            }
        };
    }
    //开始计时
    public void StartTimer(){
        timer.start();
    }
    //倒计时的取消
    public void EndTimer(){
        // cancel stops the ticks without calling onFinish, so the button stays disabled and shows
        // the last count.
        timer.cancel();
    }
}
