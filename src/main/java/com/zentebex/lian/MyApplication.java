package com.zentebex.lian;

import android.app.Application;

/**
 * 应用
 */
public class MyApplication extends Application {
    /**
     * 收到推送后置为 true；主页面下次显示时据此获取系统消息
     */
    public static boolean jg = false;
}
