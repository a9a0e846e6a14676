/*
 * Requests a share link from the server: getShares and getShareDb build the form fields in list
 * order, then send posts them with the token to UrlData.GET_SHARE and parses the JSON reply. The
 * callback fires only when the reply parses; a network failure or malformed JSON produces no
 * callback at all, so a caller waiting on it, for instance to hide a progress view, gets no
 * signal.
 */
package com.zentebex.lian.getshare;

import com.zentebex.lian.Interfaces.OkHttpInterfaces;
import com.zentebex.lian.Interfaces.getShareInterfaces;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.util.OkhttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享链接：结果以 (code, message, url) 交给回调，code 为 "1" 时 url 是分享地址
 */
public class getShare {

    /**
     * 日报、周报、运动等按日期分享
     */
    public static void getShares(String token, String imei, String share_type, String type, String date,
                                 getShareInterfaces shareInterfaces) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("share_type", share_type));
        list.add(new HttpPostData("type", type));
        list.add(new HttpPostData("date", date));
        send(token, list, shareInterfaces);
    }

    /**
     * 心率、血压、血氧按时间段分享，多带 day
     */
    public static void getShareDb(String token, String imei, String share_type, String type, String date, String day,
                                  getShareInterfaces shareInterfaces) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("share_type", share_type));
        list.add(new HttpPostData("type", type));
        list.add(new HttpPostData("date", date));
        // Day is the one extra field compared with getShares; every other field is sent the same
        // way.
        list.add(new HttpPostData("day", day));
        send(token, list, shareInterfaces);
    }

    /**
     * Shared by both entry points; the callback runs inside OkhttpUtil's response handler, so the
     * thread it runs on depends on that utility.
     */
    private static void send(String token, List<HttpPostData> list, final getShareInterfaces shareInterfaces) {
        OkhttpUtil.postTokenData(UrlData.GET_SHARE, list, token, new OkHttpInterfaces() {
            @Override
            public void FailedData() {
                // 网络失败不回调，页面保留原来的分享地址
            }

            @Override
            public void SucceedData(String succeed) {
                try {
                    JSONObject jsonObject = new JSONObject(succeed);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    String url = "";
                    // Only code "1" carries a content object; for any other code url stays "" and
                    // message holds the server's text. Example: {"code":"0","message":"..."} gives
                    // ("0", message, "") to the callback. A code "1" reply without content throws,
                    // is caught, and gives no callback.
                    if (code.equals("1")) {
                        url = jsonObject.getJSONObject("content").getString("url");
                    }
                    shareInterfaces.getShares(code, message, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
