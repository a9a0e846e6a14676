/*
 * Constructing the object starts a version check. The request goes through SendCodeUtil with the
 * stored token, and the callback reads content.version from the reply and compares it with the
 * installed versionName. UpdateActivity opens only when the server's version is newer.
 */
package com.zentebex.lian.util.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.activity.UpdateActivity;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import org.json.JSONObject;

/**
 * 版本更新检查：向服务器获取最新版本，比当前安装的版本新时打开 UpdateActivity，否则什么也不显示
 */
public class versionUtil {
    /**
     * 获取最新版本；UrlData 里没有这个接口
     */
    private static final String GET_VERSION = UrlData.WEB_URL + "common/getVersion";

    public versionUtil(Context context) {
        // 检查失败时不提示，不影响主页面
        SendCodeUtil.SendCodeToKenPost(GET_VERSION, null, StorageData.getToken(context), new Handler(Looper.getMainLooper()), new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // A reply without content.version, a package lookup failure, or a non-numeric
                    // part in either version string all land in the catch below, so no update page
                    // opens.
                    String version = jsonObject.getJSONObject("content").getString("version");
                    String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (isNewer(version, installed)) {
                        context.startActivity(new Intent(context, UpdateActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 逐段比较点分的版本号，如 1.10 比 1.9 新，1.0.1 比 1.0 新
     */
    private static boolean isNewer(String version, String installed) {
        String[] a = version.split("\\.");
        String[] b = installed.split("\\.");
        // Missing parts count as 0. Comparing server 1.40.0 with installed 1.40 matches on 1 and
        // on 40, then compares 0 with 0 and returns false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
