/*
 * Asks the server for a list of configuration strings of one type, using the stored token, and
 * delivers them as a List<String> through HealthInterface.HealthIn. getArray separately turns such
 * a list into a String array.
 */
package com.zentebex.lian.data.health;

import android.content.Context;
import android.os.Handler;

import com.zentebex.lian.Interfaces.HealthInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthGetConfigData {
    public static void getHealthData(String type, Context context, Handler handler, final HealthInterface healthInterface){
        List<HttpPostData> param=new ArrayList<>();
        param.add(new HttpPostData("type",type));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CONFIG_DATA, param, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject response) {
                try {
                    List<String> Datas=new ArrayList<>();
                    // content must be a JSON array. Each element is read with getString, so
                    // numbers arrive as their text form. An empty array still calls HealthIn, with
                    // an empty list.
                    JSONArray array = response.getJSONArray("content");
                    for (int i = 0; i < array.length(); i++) {
                        String data =array.getString(i);
                        Datas.add(data);
                    }
                    healthInterface.HealthIn(Datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies in list order, e.g. ["a","b"] becomes {"a","b"}. An empty list gives a zero-length
     * array.
     */
    public static String[] getArray(List<String> list){
        String[] operation = new String[list.size()];
        for(int i=0;i<list.size();i++){
            operation[i] = list.get(i);
        }
        return operation;
    }
}
