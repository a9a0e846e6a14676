/*
 * Stand-in for Meizu's push SDK PushManager (com.meizu.cloud.pushsdk), which no registry serves.
 * No Meizu service is reached: the push id is one made on the device, and clearing notifications
 * clears this app's own.
 */
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final String pushId = "meizu-" + UUID.randomUUID();

    public static String getPushId(Context context) {
        return pushId;
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
