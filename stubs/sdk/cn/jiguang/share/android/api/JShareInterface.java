/*
 * Stand-in for the JShare SDK's JShareInterface (cn.jiguang.share.android.api), which no registry
 * serves. It has no link to the QQ or WeChat clients, so every share ends as the real one does
 * when the client is not installed: onError, later on the main thread, with CLIENT_MISSING.
 */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public class JShareInterface {
    /** The error code of a share whose client app is not there. */
    public static final int CLIENT_MISSING = 40009;

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, Platform.ACTION_SHARE, CLIENT_MISSING,
                        new IllegalStateException(platform.getName() + " client is not installed"));
            }
        });
    }
}
