/*
 * Reacts to push events from the JPush SDK. A received message or notification sets the shared
 * MyApplication.jg flag and sends an in-process broadcast that GraphicCommunicationActivity
 * listens for. Tapping a notification brings MainActivity forward, and any other action is
 * ignored.
 */
package com.zentebex.lian.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.zentebex.lian.MyApplication;
import com.zentebex.lian.activity.GraphicCommunicationActivity;
import com.zentebex.lian.activity.MainActivity;

/**
 * 极光推送的接收器：收到消息或通知时记下有新消息，并告诉图文沟通页面；点开通知时打开主页面
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action) || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // 主页面下次显示时获取系统消息
            MyApplication.jg = true;
            // 图文沟通页面获取最新的聊天记录
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(GraphicCommunicationActivity.MESSAGE_RECEIVED_ACTION));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // 打开主页面，已在运行的主页面回到前台
            Intent it = new Intent(context, MainActivity.class);
            // A receiver's context is not an Activity, so NEW_TASK is needed to start one.
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the pages above
            // it instead of stacking a new copy.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(it);
        }
    }
}
