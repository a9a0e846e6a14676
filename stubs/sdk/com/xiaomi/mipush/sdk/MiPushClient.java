/*
 * Stand-in for Xiaomi's push SDK MiPushClient (com.xiaomi.mipush.sdk), which no registry serves.
 * No Xiaomi service is reached: the alias given is kept, and clearing notifications clears this
 * app's own.
 */
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

public class MiPushClient {
    private static String alias;

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
