/*
 * Loads the account's device list. With a network, it empties the caller's list, posts to the
 * device-list URL with the stored token and no parameters, fills that same list from the response
 * and passes it to MemberInterface.MemberInfo. Without a network it only sends empty message 2 to
 * the handler and leaves the list untouched. The caller owns the list and sees it changed in
 * place, so reading it before MemberInfo runs shows it empty.
 */
package com.zentebex.lian.data.member;

import android.content.Context;
import android.os.Handler;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.data.subAccountData;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class memberData {

    public static void requestData(Context context,Handler handler, final ArrayList<HaveToEquipmentData> equipmentDataList,final MemberInterface memberInterface){
        if (isNetworkAvailable.isNetAvailable(context)==true){
            // The list is cleared before the request is sent. Old entries are therefore gone even
            // if the response later fails to parse.
            equipmentDataList.clear();
            SendCodeUtil.SendCodeToKenPost(UrlData.GET_DEVICE_LIST, null,StorageData.getToken(context), handler, new SendCodeInterface() {
                @Override
                public void Data(String message, JSONObject response) {
                    try {
                        // Every device field below is required. A missing or wrongly typed key
                        // throws JSONException and stops the whole loop, not just that device.
                        JSONArray array = response.getJSONArray("content");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            int id=object.getInt("id");
                            String imei=object.getString("imei");
                            int type=object.getInt("type");
                            int current=object.getInt("current");
                            String name=object.getString("name");
                            int battery=object.getInt("battery");
                            // The JSON key ownerGender is read into ownerSex. Arguments must stay
                            // in the order HaveToEquipmentData's constructor expects.
                            String ownerSex=object.getString("ownerGender");
                            int ownerAge=object.getInt("ownerAge");
                            int serviceDay=object.getInt("serviceDay");
                            String headimg=object.getString("headimg");
                            String idcard=object.getString("idcard");
                            String deviceName=object.getString("deviceName");
                            String deviceType=object.getString("deviceType");
                            String deviceVersion=object.getString("deviceVersion");
                            String statusVal=object.getString("statusVal");
                            String service_time=object.getString("service_time");
                            String statusCode=object.getString("statusCode");
                            String serviceStatus=object.getString("serviceStatus");

                            List<subAccountData> subcount=new ArrayList<>();
                            // subAccount is parsed in its own try, so a device without it, or with
                            // a bad entry, is still added. Entries read before the failure are
                            // kept: a bad third entry leaves two.
                            try {
                                JSONArray arrays = object.getJSONArray("subAccount");
                                for (int j = 0; j < arrays.length(); j++) {
                                    JSONObject objects = arrays.getJSONObject(j);
                                    int subid=objects.getInt("id");
                                    String subusername=objects.getString("username");
                                    String subnickname=objects.getString("nickname");
                                    int subislocation=objects.getInt("islocation");
                                    // create_time is read as a long here, whereas the gauge
                                    // response reads it as a string.
                                    long subcreate_time=objects.getLong("create_time");
                                    subcount.add(new subAccountData(subid,subusername,subnickname,subislocation,subcreate_time));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            equipmentDataList.add(new HaveToEquipmentData(id,imei,type,current,name,battery,ownerSex,ownerAge,serviceDay,headimg,idcard,deviceName,deviceType,deviceVersion,statusVal,service_time,statusCode,serviceStatus,subcount));
                        }

                        // Called once, after all devices are parsed, with the same list object
                        // that was passed in.
                        memberInterface.MemberInfo(equipmentDataList);

                    } catch (JSONException e) {
                        // A parse error here skips MemberInfo. The list keeps whatever devices
                        // were added before the bad one.
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // No request is made and the list keeps its previous contents. The handler receives
            // only the code 2.
            handler.sendEmptyMessage(2);
        }
    }

}
