/*
 * Makes sure ten locally stored user values, from the token to the type, can be read as strings
 * before other code relies on them. Each value gets its own try block: calling equals on it throws
 * when the stored value is null or the read fails, and only then is an empty string written back.
 * Values that read fine, including empty ones, are left as they are, and a failure on one key does
 * not stop the checks on the others.
 */
package com.zentebex.lian.util;

import android.content.Context;

import com.zentebex.lian.data.storage.StorageData;

public class MyUtil {

    //本地数据补全：读取失败（如为null）时写入空字符串
    public static void MyData(Context mContext) {
        try {
            // The result of equals is discarded; the call is there only to raise an exception when
            // the value is null.
            StorageData.getToken(mContext).equals("");//token
        } catch (Exception e) {
            // Writing the empty string means the next read returns "" instead of failing again.
            StorageData.setToken(mContext, "");
            e.printStackTrace();
        }
        try {
            StorageData.getIsbind(mContext).equals("");//是否绑定
        } catch (Exception e) {
            StorageData.setIsbind(mContext, "");
            e.printStackTrace();
        }

        try {
            StorageData.getUserId(mContext).equals("");//userId
        } catch (Exception e) {
            StorageData.setUserId(mContext, "");
            e.printStackTrace();
        }
        try {
            StorageData.getUserName(mContext).equals("");//userName
        } catch (Exception e) {
            StorageData.setUserName(mContext, "");
            e.printStackTrace();
        }

        try {
            StorageData.getNickName(mContext).equals("");//昵称
        } catch (Exception e) {
            StorageData.setNickName(mContext, "");
            e.printStackTrace();
        }

        try {
            StorageData.getNickNames(mContext).equals("");//nickNames
        } catch (Exception e) {
            StorageData.setNickNames(mContext, "");
            e.printStackTrace();
        }

        try {
            StorageData.getAvatar(mContext).equals("");//头像
        } catch (Exception e) {
            StorageData.setAvatar(mContext, "");
            e.printStackTrace();
        }

        try {
            StorageData.getImei(mContext).equals("");//IMEI
        } catch (Exception e) {
            StorageData.setImei(mContext, "");
            e.printStackTrace();
        }

        try {
            StorageData.getId(mContext).equals("");//id
        } catch (Exception e) {
            StorageData.setId(mContext, "");
            e.printStackTrace();
        }
        try {
            StorageData.getType(mContext).equals("");//类型
        } catch (Exception e) {
            StorageData.setType(mContext, "");
            e.printStackTrace();
        }
    }
}
