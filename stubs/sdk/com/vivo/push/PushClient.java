/*
 * Stand-in for vivo's push SDK PushClient (com.vivo.push), which no registry serves. No vivo
 * service is reached: turning push on and binding an alias are kept and answered, later on the
 * main thread, as calls that worked (state 0); the reg id is one made on the device.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String regId = "vivo-" + UUID.randomUUID();
    private boolean pushOn;
    private String alias;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        pushOn = true;
        answer(listener);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        this.alias = alias;
        answer(listener);
    }

    public String getRegId() {
        return regId;
    }

    private void answer(final IPushActionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(0);
            }
        });
    }
}
