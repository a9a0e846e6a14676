/*
 * Stand-in for OPPO's push SDK PushManager (com.coloros.mcssdk), which no registry serves. No OPPO
 * service is reached: a registration is answered, later on the main thread, as one that worked,
 * with a register id made on the device.
 */
package com.coloros.mcssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.coloros.mcssdk.callback.PushAdapter;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private final String registerId = "oppo-" + UUID.randomUUID();

    public static PushManager getInstance() {
        return instance;
    }

    /** The stand-in serves every device. */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    public void register(Context context, String appKey, String appSecret, final PushAdapter callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(0, registerId);
            }
        });
    }
}
