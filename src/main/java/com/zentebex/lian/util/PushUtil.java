/*
 * Registers the device with the push service that matches Build.MANUFACTURER and reports an
 * identifier to the server's SEND_MOBILE endpoint. The constructor picks one of six branches, with
 * JPush as the fallback for any maker not listed. Each branch reaches sendMobile with a different
 * value: the caller's id for JPush and Xiaomi, the Meizu push id, the vivo registration id after
 * push is turned on and the alias bound, or the OPPO registration id. The Huawei branch only
 * requests a token on a new thread.
 */
package com.zentebex.lian.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.coloros.mcssdk.callback.PushAdapter;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.huawei.hms.aaid.HmsInstanceId;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PushUtil {
    /**
     * Maker names are compared ignoring case, in the order shown; the first match wins.
     */
    public PushUtil(Context context,String id){
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("HUAWEI")){
            HwPush(context,id);
        }else if (manufacturer.equalsIgnoreCase("MEIZU")){
            MzPush(context,id);
        }else if (manufacturer.equalsIgnoreCase("XIAOMI")){
            XmPush(context,id);
        }else if (manufacturer.equalsIgnoreCase("VIVO")){
            ViVoPush(context,id);
        }else if (manufacturer.equalsIgnoreCase("OPPO")){
            OppoPush(context, id);
        }else {
            JgPush(context,id);
        }
    }
    /**
     * Passed to SendCodeUtil as the reply target; handleMessage adds nothing to the default, so
     * any message it receives has no effect.
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * The alias is set with sequence 1; the registration id is fetched but its result is
     * discarded, and sendMobile reports the alias id.
     */
    private static void JgPush(Context context,String id){
        try {
            JPushInterface.setAlias(context.getApplicationContext(), 1, id);
            JPushInterface.getRegistrationID(context);
            sendMobile(context,id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private static void XmPush(Context context,String id){
        try {
            MiPushClient.setAlias(context.getApplicationContext(), id, null);
            sendMobile(context,id);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * The id argument is not used here; the Meizu push id is reported instead.
     */
    private static void MzPush(Context context,String id){
        String pushId = PushManager.getPushId(context);
        sendMobile(context, pushId);
    }
    private static void HwPush(Context context,String id){
        getToken(context);
    }
    /**
     * Runs on a new thread because the token request needs the network. Exceptions are printed.
     */
    private static void getToken(Context context) {
        // 需要联网获取token，建议放在线程或者异步任务中调用
        new Thread() {
            @Override
            public void run() {
                try {
                    // 通过token接口获取token
                    String appId = "YOUR_HMS_APP_ID";
                    String tokenScope = "HCM";
                    // The returned token is not stored or sent from this method.
                    HmsInstanceId.getInstance(context).getToken(appId, tokenScope);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Both callbacks treat state 0 as success, so the registration id is sent only when turning
     * push on and binding the alias both return 0.
     */
    private static void ViVoPush(Context context,String id) {
        PushClient.getInstance(context.getApplicationContext()).initialize();
        PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                if (i == 0){
                    PushClient.getInstance(context.getApplicationContext()).bindAlias(id, new IPushActionListener() {
                        @Override
                        public void onStateChanged(int i) {
                            if (i == 0){
                                String regId = PushClient.getInstance(context.getApplicationContext()).getRegId();
                                sendMobile(context,regId);
                            }
                        }
                    });
                }
            }
        });
    }
    private static void OppoPush(Context context,String id) {
        // A device whose manufacturer is OPPO but whose brand string lacks "oppo" registers with
        // no push service at all.
        if (Build.BRAND.toLowerCase().contains("oppo")){
            initOppoPush(context);
        }
    }
    private static void initOppoPush(Context context) {
        if (com.coloros.mcssdk.PushManager.isSupportPush(context)) {
            com.coloros.mcssdk.PushManager.getInstance().register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new PushAdapter(){
                @Override
                public void onRegister(int i, String s) {
                    //注册回调 返回0注册成功
                    if (i == 0){
                        // Only a result code of 0 sends the registration id s.
                        sendMobile(context,s);
                    }
                }
            });
        }
    }
    /**
     * Returns the stored upper-case label of a matching maker or the default label; for example
     * "xiaomi" gives "XIAOMI" and "samsung" gives the default. The labels are distinct, so at most
     * one matches.
     */
    public static String manufacturer(String name){
        String db="JIGUNAG";
        List<String> list=new ArrayList<>();
        list.add("HUAWEI");
        list.add("MEIZU");
        list.add("XIAOMI");
        list.add("VIVO");
        list.add("OPPO");
        for (int a=0;a<list.size();a++){
            String Mode = list.get(a);
            if (Mode.equalsIgnoreCase(name)){
                db=list.get(a);
            }
        }
        return db;
    }
    /**
     * Sends app_token=id with the stored login token; the reply callback is empty, so the outcome
     * is never acted on.
     */
    public static void sendMobile(Context context,String id){
        List<HttpPostData> list=new ArrayList<HttpPostData>();
        list.add(new HttpPostData("app_token", id));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_MOBILE, list, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
            }
        });
    }
}
