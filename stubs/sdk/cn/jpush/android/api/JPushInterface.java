/*
 * Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api), which no registry
 * serves. No push service is reached: the alias given is kept, the registration id is one made
 * on the device, and clearing notifications clears this app's own. The actions are those of the
 * broadcasts that the push service sends to the app's package when a push arrives or is opened.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static final String registrationId = "jpush-" + UUID.randomUUID();
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
