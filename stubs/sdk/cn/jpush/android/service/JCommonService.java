/*
 * Stand-in for the JPush Android SDK's JCommonService (cn.jpush.android.service), which no
 * registry serves: the service that the SDK's push connection runs in. With no push service to
 * connect to, it is a plain service that binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
