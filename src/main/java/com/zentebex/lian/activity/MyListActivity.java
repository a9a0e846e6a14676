/*
 * Lists the user's devices in a list with pull-to-refresh and load-more both off, reloading the
 * whole list every time the screen resumes. onResume empties newList, sets it as the adapter's
 * list, and calls requestData, which sends the stored token to the device-list endpoint when the
 * network is up. The callback parses every device and its sub-accounts into a new list and posts
 * it as code 4 with the request number. The handler appends it only if no newer request has
 * started, and tapping a row opens the detail screen with that device's type and imei.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.MyListAdapter;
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

public class MyListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;

    private MyListAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * This class never adds to it directly; it only serves as the empty list handed to the adapter
     * on each resume.
     */
    ArrayList<HaveToEquipmentData> newList = new ArrayList<>();
    /**
     * Number of the latest device request; case 4 ignores replies carrying an older number.
     */
    private int requestSeq;

    private void addItems(ArrayList<HaveToEquipmentData> datas) {
        mDataAdapter.addAll(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_list;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("健康档案");
        mDataAdapter = new MyListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin5)
                .setColorResource(R.color.f5f5f5)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No pull or scroll loading, so onResume is the only trigger for a request.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mDataAdapter.setItemClickListener(new MyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position past the current list, for example a tap at position 3 when
                // only 2 devices are loaded.
                if (mDataAdapter.getDataList().size() > position) {
                    HaveToEquipmentData data = mDataAdapter.getDataList().get(position);
                    // The int type is sent on as a string extra, so 2 becomes "2".
                    String type1 = String.valueOf(data.getType());
                    String imei = data.getImei();
                    Intent intent = new Intent(MyListActivity.this, NewFileForDetailsActivity.class);
                    intent.putExtra("type", type1);
                    intent.putExtra("imei", imei);
                    startActivity(intent);
                }
            }
        });
        IvFh.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //解决多次更新，导致设备不断累加
        newList.clear();
        // newList is the adapter's starting list. It must be
        // emptied before every request. Otherwise each onResume appends the same devices again.
        mDataAdapter.setDataList(newList);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Without network no request is sent and code 2 shows a toast, leaving the list as
        // onResume reset it, empty.
        boolean netAvailable = isNetworkAvailable.isNetAvailable(this);
        if (netAvailable) {
            // Numbered only when a request is actually sent.
            final int seq = ++requestSeq;
            // No post fields are passed; only the token goes with the request.
            SendCodeUtil.SendCodeToKenPost(UrlData.GET_DEVICE_LIST, null,
                    StorageData.getToken(this), handler, new SendCodeInterface() {

                        //请求成功
                        @Override
                        public void Data(String token, JSONObject tokenObj) {
                            try {
                                // Filled locally rather than in newList, so a stale reply never
                                // writes into the list the adapter was given.
                                ArrayList<HaveToEquipmentData> result = new ArrayList<>();
                                JSONArray jsonArray = tokenObj.getJSONArray("content");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Every key below is required by getInt or getString; one
                                    // missing or mistyped key throws JSONException, which drops
                                    // the whole reply without posting any message.
                                    int id = object.getInt("id");
                                    String imei = object.getString("imei");
                                    int type = object.getInt("type");
                                    int current = object.getInt("current");
                                    String name = object.getString("name");
                                    int battery = object.getInt("battery");
                                    String ownerGender = object.getString("ownerGender");
                                    int ownerAge = object.getInt("ownerAge");
                                    int serviceDay = object.getInt("serviceDay");
                                    String headimg = object.getString("headimg");
                                    String idcard = object.getString("idcard");
                                    String deviceName = object.getString("deviceName");
                                    String deviceType = object.getString("deviceType");
                                    String deviceVersion = object.getString("deviceVersion");
                                    String statusVal = object.getString("statusVal");
                                    String service_time = object.getString("service_time");
                                    String statusCode = object.getString("statusCode");
                                    String serviceStatus = object.getString("serviceStatus");
                                    List<subAccountData> subAccountData = new ArrayList<>();
                                    // Sub-accounts are optional: any error here, such as a missing
                                    // subAccount array, is caught and the device is still added
                                    // with the sub-accounts read so far.
                                    try {
                                        JSONArray array = object.getJSONArray("subAccount");
                                        for (int i1 = 0; i1 < array.length(); i1++) {
                                            JSONObject obj = array.getJSONObject(i1);
                                            int id1 = obj.getInt("id");
                                            String username = obj.getString("username");
                                            String nickname = obj.getString("nickname");
                                            int islocation = obj.getInt("islocation");
                                            // create_time is read as a long here, while the
                                            // device's service_time above is read as a string.
                                            long create_time = obj.getLong("create_time");
                                            subAccountData data = new subAccountData(id1, username, nickname, islocation, create_time);
                                            subAccountData.add(data);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    HaveToEquipmentData data = new HaveToEquipmentData(id, imei, type, current, name, battery, ownerGender, ownerAge, serviceDay, headimg, idcard, deviceName, deviceType, deviceVersion, statusVal, service_time, statusCode, serviceStatus, subAccountData);
                                    result.add(data);
                                }
                                // obj carries the parsed device list and arg1 the request number
                                // checked by case 4.
                                handler.sendMessage(handler.obtainMessage(4, seq, 0, result));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            // Code 2 here stands for no network at all and shows the network-error toast.
            handler.sendEmptyMessage(2);
        }

    }

    /*更新消息*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes 2 and 4 come from requestData; codes 1, 3 and 10001 are not sent from this
            // class, and the handler is passed to SendCodeUtil.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(MyListActivity.this, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(MyListActivity.this, "网络异常，请稍后尝试");
                    break;
                case 3:
                    // The error text travels in the message's bundle under the key message.
                    String message = msg.getData().getString("message");
                    ToastUtil.show(MyListActivity.this, message);
                    break;
                case 4:
                    // Appends the devices of the most recent request; older replies are dropped.
                    if (msg.arg1 == requestSeq) {
                        // The cast is unchecked; requestData only posts code 4 with an ArrayList
                        // of devices.
                        addItems((ArrayList<HaveToEquipmentData>) msg.obj);
                    }
                    break;

                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(MyListActivity.this, ms);
                    // This exact server text clears the stored token and opens the login screen,
                    // as in the coins screen.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(MyListActivity.this, "");
                        Intent intent = new Intent(MyListActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;

            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
        }
    }
}
