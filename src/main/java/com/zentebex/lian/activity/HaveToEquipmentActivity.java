/*
 * Shows the user's bound devices in a list that is rebuilt on each resume. onResume empties the
 * adapter and calls requestData, which posts the stored token to the device-list URL. The callback
 * parses every device, with its sub-accounts, into a fresh list. It sends that list through the
 * handler as message 4, tagged with a sequence number. The handler adds the list to the adapter
 * only when that number matches the latest request. The handler also turns messages 1, 2, 3 and
 * 10001 into toasts, and tapping a row opens EquipmentDetailsActivity with that row's data.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.HaveToEquipmentAdapter;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.data.subAccountData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HaveToEquipmentActivity extends BaseActivity implements View.OnClickListener {
    private HaveToEquipmentAdapter mDataAdapter ;
    /**
     * Wraps mDataAdapter for the recycler view; rows are added and read through mDataAdapter, not
     * through this wrapper.
     */
    private  LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.IvFh)ImageView IvFh;
    @BindView(R.id.Land)Button Land;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.list)LRecyclerView mRecyclerView;
    /**
     * Emptied on every resume to clear the adapter. Each request fills its own list, which
     * message 4 hands to the adapter.
     */
    ArrayList<HaveToEquipmentData> newList=new ArrayList<>();
    /**
     * Raised once per request; a reply is applied only if it carries the current value. Example:
     * two quick resumes send requests 1 and 2, and if reply 1 arrives after reply 2 its arg1 of 1
     * no longer equals 2, so it is dropped.
     */
    private int requestSeq;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    //断网处理
                    ToastUtil.show(HaveToEquipmentActivity.this,"网络不可用");
                    break;
                case 2:
                    //联网请求异常
                    ToastUtil.show(HaveToEquipmentActivity.this,"网络异常，请稍后尝试");
                    break;
                case 3:
                    // The text comes from the message's data bundle under the key "message".
                    String errorMessage = msg.getData().getString("message");
                    ToastUtil.show(HaveToEquipmentActivity.this,errorMessage);
                    break;
                case 4:
                    // Only the reply to the latest request reaches the adapter.
                    if (msg.arg1==requestSeq){
                        // Unchecked cast; only the list built in the request callback is sent with
                        // what 4.
                        addItems((ArrayList<HaveToEquipmentData>) msg.obj);
                    }
                    break;
                case 10001:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HaveToEquipmentActivity.this,message);
                    // Only this exact text resets the stored token to empty and opens
                    // LandActivity; this activity itself is not finished.
                    if (message.equals("请先登陆")){
                        StorageData.setToken(HaveToEquipmentActivity.this,"");
                        Intent intent=new Intent(HaveToEquipmentActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    private void addItems(ArrayList<HaveToEquipmentData> list){
        // Appends rather than replaces, so a clean list depends on onResume having emptied the
        // adapter before the matching reply arrives.
        mDataAdapter.addAll(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_have_to_equipment;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(HaveToEquipmentActivity.this);
        title.setText("已绑设备");
        mDataAdapter = new HaveToEquipmentAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin5)
                .setColorResource(R.color.f5f5f5)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With load-more and pull-refresh both off, only onResume refreshes the list.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        //点击事件
        mDataAdapter.setItemClickListener(new HaveToEquipmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position at or beyond the current list size, so a tap on a row the
                // data no longer has does nothing.
                if (mDataAdapter.getDataList().size()>position){
                    HaveToEquipmentData item=mDataAdapter.getDataList().get(position);
                    Intent intent=new Intent(HaveToEquipmentActivity.this,EquipmentDetailsActivity.class);
                    intent.putExtra("item",item);
                    startActivity(intent);
                }
            }
        });
        IvFh.setOnClickListener(this);
        Land.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        newList.clear();
        // A failure while resetting the adapter is only printed, so the request below is still
        // sent.
        try{
            mDataAdapter.setDataList(newList);
        }catch (Exception e){
            e.printStackTrace();
        }
        requestData();
    }

    private void requestData() {
        // Pre-increment, so the first request gets 1; the value is kept in a final local so the
        // callback can tag its reply.
        final int seq = ++requestSeq;
        // When no network is available, no request is made and message 2 shows its toast instead.
        if (isNetworkAvailable.isNetAvailable(HaveToEquipmentActivity.this)){
            // The callback only fills its own list. The adapter is updated later through message 4 on
            // the handler's thread.
            SendCodeUtil.SendCodeToKenPost(UrlData.GET_DEVICE_LIST, null,StorageData.getToken(HaveToEquipmentActivity.this) , handler, new SendCodeInterface() {
                @Override
                public void Data(String message, JSONObject jsonObject) {
                   // A new list for each reply, so the callback never touches newList or the
                   // adapter from its own thread.
                   ArrayList<HaveToEquipmentData> items=new ArrayList<>();
                   try {
                       // A missing key or wrong type in any device ends the whole loop. Message 4
                       // is then never sent, and devices parsed before the failure stay in
                       // items.
                       JSONArray array = jsonObject.getJSONArray("content");
                       for (int i=0;i<array.length();i++) {
                           JSONObject db = array.getJSONObject(i);
                           int id = db.getInt("id");
                           String imei = db.getString("imei");
                           int type = db.getInt("type");
                           int current = db.getInt("current");
                           String name = db.getString("name");
                           int battery = db.getInt("battery");
                           String ownerGender = db.getString("ownerGender");
                           int ownerAge = db.getInt("ownerAge");
                           int serviceDay = db.getInt("serviceDay");
                           String headimg= db.getString("headimg");
                           String idcard = db.getString("idcard");
                           String deviceName = db.getString("deviceName");
                           String deviceType = db.getString("deviceType");
                           String deviceVersion = db.getString("deviceVersion");
                           String statusVal = db.getString("statusVal");
                           String service_time = db.getString("service_time");
                           String statusCode = db.getString("statusCode");
                           String serviceStatus = db.getString("serviceStatus");
                           // Sub-accounts are parsed into their own list that becomes the device's
                           // last constructor argument.
                           List<subAccountData> list=new ArrayList<>();
                           // This inner catch keeps the device even when its subAccount array is
                           // missing or malformed, with only the sub-accounts parsed before the
                           // failure.
                           try {
                               JSONArray subAccount = db.getJSONArray("subAccount");
                               for (int j=0;j<subAccount.length();j++){
                                   JSONObject subAccount1 = subAccount.getJSONObject(j);
                                   int subAccountId = subAccount1.getInt("id");
                                   String username = subAccount1.getString("username");
                                   String nickname = subAccount1.getString("nickname");
                                   int islocation = subAccount1.getInt("islocation");
                                   // create_time is read as a long, unlike the other numeric
                                   // sub-account fields, which are ints.
                                   long create_time = subAccount1.getLong("create_time");
                                   subAccountData subAccountData=new subAccountData(subAccountId,username,nickname,islocation,create_time);
                                   list.add(subAccountData);
                               }
                           }catch (Exception e){
                               e.printStackTrace();
                           }
                           // The argument order must match the HaveToEquipmentData constructor
                           // exactly, because most neighbouring values share the String or int
                           // type and a swap would still compile.
                           items.add(new HaveToEquipmentData( id,  imei,  type,  current,  name,  battery,  ownerGender,  ownerAge,  serviceDay,headimg,idcard,deviceName,deviceType,deviceVersion,statusVal,service_time,statusCode,serviceStatus,list));
                       }
                       // arg1 carries the sequence number and obj the parsed list; the message is
                       // sent only after every device has parsed.
                       handler.obtainMessage(4, seq, 0, items).sendToTarget();
                   }catch (JSONException e){
                       e.printStackTrace();
                   }
                }
            });
        }else {
            handler.sendEmptyMessage(2);
        }
    }
    @Override
    public void onClick(View view) {
     // Dispatches on the clicked view's id; only the back image and the Land button are registered
     // in afterCreate.
     switch (view.getId()){
         case  R.id.IvFh:
             finish();
             break;
         case  R.id.Land:
             // Passes 1 and EquipmentActivity to isNetworkAvailable.IntentInfo, which decides how
             // that screen is opened.
             isNetworkAvailable.IntentInfo(1, HaveToEquipmentActivity.this, EquipmentActivity.class);
             break;

     }
    }
}
