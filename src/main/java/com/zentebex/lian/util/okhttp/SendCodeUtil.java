/*
 * Wraps POST calls made through OkhttpUtil and turns each JSON reply into either a callback or a
 * Handler message. Each reply is logged, parsed, and routed by its "code" field. Code "1" goes to
 * sendCodeInterface.Data with the "message" text and the whole JSON object, while other codes are
 * posted to the handler with the message text in a Bundle under "message". A network failure and
 * an unparseable reply both reach the handler as an empty message with what 1. SendCodeToKenPost
 * also sends a token and gives three further codes their own what values.
 */
package com.zentebex.lian.util.okhttp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zentebex.lian.Interfaces.OkHttpInterfaces;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.util.OkhttpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodeUtil {
    //封装post请求,用方法接收,里面写回调接口
    public static void SendCodePost(String url, List<HttpPostData> data, final Handler handler,
                                    final SendCodeInterface sendCodeInterface) {
        OkhttpUtil.postDatas(url, data, new OkHttpInterfaces() {
            @Override
            public void FailedData() {
                //失败的情况下
                handler.sendEmptyMessage(1);
            }

            @Override
            public void SucceedData(String succeed) {
                //成功的情况下
                try {
                    // The whole reply body is logged at error level under the tag "jsonjson"
                    // before parsing.
                    Log.e("jsonjson", succeed);
                    JSONObject jsonObject = new JSONObject(succeed);
                    // Both "code" and "message" are read with getString. A reply missing either
                    // one throws and is reported to the handler as a failure (what 1).
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("1")) {
                        sendCodeInterface.Data(message, jsonObject);
                    } else {
                        //返回提示信息
                        Message msa = Message.obtain();
                        Bundle bundle = new Bundle();
                        msa.what = 3;
                        bundle.putString("message", message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    //封装post请求,用方法接收,里面写回调接口
    public static void SendCodeToKenPost(String url, List<HttpPostData> data, final String token,
                                         final Handler handler,
                                         final SendCodeInterface sendCodeInterface) {
        OkhttpUtil.postTokenData(url, data, token, new OkHttpInterfaces() {
            @Override
            public void FailedData() {
                //失败的情况下
                handler.sendEmptyMessage(1);
            }

            @Override
            public void SucceedData(String succeed) {
                //成功的情况下
                try {
                    // This variant's log line puts the request URL before the body, joined by
                    // "----".
                    Log.e("jsonjson", url+"----"+succeed);
                    JSONObject jsonObject = new JSONObject(succeed);
                    // As in SendCodePost, a reply lacking "code" or "message" ends in the catch
                    // block and is reported with what 1.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("1")) {
                        sendCodeInterface.Data(message, jsonObject);
                    }
                    else if (code.equals("-10001")){
                        //返回提示信息
                        Message msa = Message.obtain();
                        Bundle bundle = new Bundle();
                        msa.what = 10001;
                        bundle.putString("message", message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }else if (code.equals("-50005")){
                        //返回提示信息
                        Message msa = Message.obtain();
                        Bundle bundle = new Bundle();
                        msa.what = 50005;
                        bundle.putString("message", message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }
                    else if (code.equals("-12001")){
                        //返回提示信息
                        Message msa = Message.obtain();
                        Bundle bundle = new Bundle();
                        msa.what = 12001;
                        bundle.putString("message", message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }

                    else {
                        //返回提示信息
                        Message msa = Message.obtain();
                        Bundle bundle = new Bundle();
                        msa.what = 3;
                        bundle.putString("message", message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }
}
