/*
 * Stand-in for Huawei's HMS push SDK HmsInstanceId (com.huawei.hms.aaid), which no registry
 * serves. No Huawei service is reached: the token is one made on the device.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId instance;
    private final String token = "hms-" + UUID.randomUUID();

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) instance = new HmsInstanceId();
        return instance;
    }

    public String getToken(String appId, String scope) {
        return token;
    }
}
