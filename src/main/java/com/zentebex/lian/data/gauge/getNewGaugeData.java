/*
 * Fetches the latest reading for one device and one measurement kind by posting imei and type with
 * the stored token through SendCodeUtil. It then parses the response's content object in the
 * callback. The type string decides which fields are read and which getNewGaugeInterface method
 * receives them. The caller gets results only through that interface, never through a return
 * value.
 */
package com.zentebex.lian.data.gauge;

import android.content.Context;
import android.os.Handler;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.getNewGaugeInterface;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class getNewGaugeData {
    //多个参数传递
    public static void getGaugeData(Context context,String imei,final String type,Handler handler,final getNewGaugeInterface getNewGaugeInterface){
        // Parameters go out as name/value pairs. type is both sent to the server and used inside
        // the callback, which is why it is final.
        List<HttpPostData> param=new ArrayList<>();
        param.add(new HttpPostData("imei",imei));
        param.add(new HttpPostData("type",type));

        SendCodeUtil.SendCodeToKenPost(UrlData.GET_NEW_GAUGE, param, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject response) {
                String id;
                try {
                    JSONObject object = response.getJSONObject("content");
                    // id is read before the type branch, so a response without id stops every type
                    // and no interface method runs.
                    id=object.getString("id");
                    // type is compared as text: "1" reads heartRate, "2" reads dbp and sdp, "3"
                    // reads oxygen and "4" reads bloodSugar. Any value other than "1" to "5" reads
                    // only id and calls nothing.
                    if(type.equals("1")) {
                        String heartRate=object.getString("heartRate");
                        String create_time=object.getString("create_time");
                        getNewGaugeInterface.getNewGaugeDataXl(id,heartRate,create_time);
                    }else if(type.equals("2")) {
                        String dbp=object.getString("dbp");
                        String sdp=object.getString("sdp");
                        String create_time=object.getString("create_time");
                        getNewGaugeInterface.getNewGaugeDataXya(id,dbp,sdp,create_time);
                    }else if(type.equals("3")) {
                        String oxygen=object.getString("oxygen");
                        String create_time=object.getString("create_time");
                        getNewGaugeInterface.getNewGaugeDataXyang(id,oxygen,create_time);
                    }else if(type.equals("4")) {
                        String bloodSugar=object.getString("bloodSugar");
                        String create_time=object.getString("create_time");
                        getNewGaugeInterface.getNewGaugeDatabs(id,bloodSugar,create_time);
                    }else if(type.equals("5")) {
                        // Type "5" reads num and hands it to getNewGaugeDatabs, the same method
                        // type "4" uses, so that method receives values from both types.
                        String num=object.getString("num");
                        String create_time=object.getString("create_time");
                        getNewGaugeInterface.getNewGaugeDatabs(id,num,create_time);
                    }
                } catch (JSONException e) {
                    // A missing field or a non-object content ends here. The trace is printed and
                    // no interface method is called, so the caller gets no result at all.
                    e.printStackTrace();
                }
            }
        });
    }
}
