/*
 * Stand-in for the JMessage (JPush IM) SDK's JMessageClient (cn.jpush.im.android.api), which no
 * registry serves. No IM service is reached: a login is kept and answered, later on the main
 * thread, as one that worked; a created text message is kept locally (the app never sends one:
 * its chat goes through its own server).
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static String userName;
    private static String lastText;

    public static void login(String userName, String password, final BasicCallback callback) {
        JMessageClient.userName = userName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success");
            }
        });
    }

    public static void createSingleTextMessage(String userName, String appKey, String text) {
        lastText = text;
    }
}
