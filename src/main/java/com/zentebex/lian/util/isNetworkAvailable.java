/*
 * Holds a connectivity check plus launchers that open an activity class with particular Intent
 * extras. The two network methods give the same answer. The launchers differ only in which extras
 * they add, so each receiving page must read the same keys and types.
 */
package com.zentebex.lian.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zentebex.lian.data.getPersonalData;

/**
 * 网络是否可用，以及带参数打开页面
 */
public class isNetworkAvailable {

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network, or one that is not connected, counts as offline. A connected
        // network is not probed for actual internet access.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailabla(Context context) {
        return isNetAvailable(context);
    }

    /**
     * 打开页面
     */
    public static void IntentInfo(int code, Context context, Class<?> cls) {
        // Starts cls with no extras.
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 打开页面，d 为页面的入口标志
     */
    public static void IntentInfo(int code, String d, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The value goes under the key "d" as a String, so the page reads it with
        // getStringExtra("d").
        intent.putExtra("d", d);
        context.startActivity(intent);
    }

    /**
     * 打开页面，info 为页面的来源
     */
    public static void IntentInfos(int code, String info, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /**
     * 带用户资料打开页面
     */
    public static void IntentDataInfo(int code, Context context, Class<?> cls, getPersonalData db) {
        Intent intent = new Intent(context, cls);
        // The object goes under the key "db", and the opened page reads it from there.
        intent.putExtra("db", db);
        context.startActivity(intent);
    }

    /**
     * 带设备打开页面
     */
    public static void IntentImei(String type, String imei, int id, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("type", type);
        intent.putExtra("imei", imei);
        // id is sent as text, so 7 arrives as "7" and must be read with getStringExtra, not
        // getIntExtra.
        intent.putExtra("id", String.valueOf(id));
        context.startActivity(intent);
    }

    /**
     * 带设备和跌倒报警开关打开页面
     */
    public static void IntentFallingAlarm(String type, String imei, int id, String fallingAlarm, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("type", type);
        intent.putExtra("imei", imei);
        intent.putExtra("id", String.valueOf(id));
        // Carries the same extras as IntentImei, plus fallingAlarm as a String.
        intent.putExtra("fallingAlarm", fallingAlarm);
        context.startActivity(intent);
    }

    /**
     * 打开页面，res 为页面的来源或要编辑的 id
     */
    public static void setIntent(String res, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("res", res);
        context.startActivity(intent);
    }

    /**
     * 打开页面并带一个值
     */
    public static void sendData(int code, String key, String value, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The caller picks the key, so it must match the key the opened page reads.
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
