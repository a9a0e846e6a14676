/*
 * Shows the devices returned for the stored token in a list and opens CaseReportActivity for the
 * one tapped. Each onResume shows a loading dialog, empties the list and calls requestData.
 * requestData posts the token to the device-list URL and parses the reply into HaveToEquipmentData
 * items. Items and errors come back as Handler messages, which fill the adapter and dismiss the
 * dialog. requestSeq numbers the requests so that a reply belonging to an earlier resume is
 * dropped once a newer request has started.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import com.zentebex.lian.adapter.HaveToEquipmentAdapter;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.data.subAccountData;
import com.zentebex.lian.dialog.ToLoadUtil;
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

public class SelectTheUserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.list)
    LRecyclerView mRecyclerView;

    /**
     * Loading dialog, or null when none is showing. Created in onResume and dismissed and cleared
     * by IsCode.
     */
    private AlertDialog toLoad;

    /**
     * Devices for the current resume. Emptied in onResume, grown by message 4 and then handed to
     * the adapter.
     */
    private ArrayList<HaveToEquipmentData> newList = new ArrayList<>();
    /**
     * Incremented once per request; each reply carries its number in arg1.
     */
    private int requestSeq;
    private HaveToEquipmentAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Every network outcome reaches the UI through these message codes, and every handled code
     * dismisses the loading dialog. Code 4 carries the parsed devices in obj. Code 10001 with exactly
     * the login-prompt text clears the stored token and opens LandActivity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    IsCode();
                    ToastUtil.show(SelectTheUserActivity.this, "网络不可用");
                    break;
                case 2:
                    IsCode();
                    ToastUtil.show(SelectTheUserActivity.this, "网络异常，请稍后尝试");
                    break;
                case 3:
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(SelectTheUserActivity.this, message);
                    break;
                case 4:
                    // Drops replies from older requests. Example: two quick resumes start requests
                    // 1 and 2; when reply 1 arrives, arg1 is 1 while requestSeq is 2, so its
                    // devices are not added on top of reply 2's.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // The cast holds because requestData puts an ArrayList of HaveToEquipmentData
                    // in obj for code 4.
                    newList.addAll((ArrayList<HaveToEquipmentData>) msg.obj);
                    addItems(newList);
                    IsCode();
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(SelectTheUserActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        // The stored token is emptied before the login screen opens, so later
                        // requests do not reuse the rejected one.
                        StorageData.setToken(SelectTheUserActivity.this, "");
                        Intent intent = new Intent(SelectTheUserActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Appends the given list to the adapter's data.
     */
    private void addItems(ArrayList<HaveToEquipmentData> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * 布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_the_user;
    }

    /**
     * 关闭加载Loo
     */
    private void IsCode() {
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("选择用户");

        // The plain adapter holds the data, and LRecyclerViewAdapter wraps it for LRecyclerView.
        mDataAdapter = new HaveToEquipmentAdapter(this);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin5)
                .setColorResource(R.color.f5f5f5)
                .build();

        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // With load-more and pull-refresh both off, onResume is the only place the list reloads.
        mRecyclerView.setLoadMoreEnabled(false);//取消加载更多

        mRecyclerView.setPullRefreshEnabled(false);//取消刷新

        mDataAdapter.setItemClickListener(new HaveToEquipmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position past the current data is ignored, for example after onResume has just
                // emptied the list.
                if (mDataAdapter.getDataList().size() > position) {
                    HaveToEquipmentData item = mDataAdapter.getDataList().get(position);
                    Intent intent = new Intent(SelectTheUserActivity.this, CaseReportActivity.class);
                    // Only the device's imei is passed to the next screen.
                    intent.putExtra("imei", item.getImei());
                    startActivity(intent);
                }
            }
        });

        IvFh.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reuses a dialog that an earlier round left undismissed instead of stacking a second one.
        if (toLoad == null) {
            toLoad = ToLoadUtil.ToLoadDialog(this);
        }

        // Emptying the list before each request keeps returning to this screen from duplicating
        // devices. Example: 3 devices shown, leave and come back, and 3 are shown again rather
        // than 6.
        newList.clear();
        try {
            mDataAdapter.setDataList(newList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestData();
    }

    /**
     * 加载数据
     */
    private void requestData() {
        // Without a network no request is made and code 2 shows the network error toast.
        if (isNetworkAvailable.isNetAvailable(this)) {
            // The number is captured for the callback so its reply can be matched against
            // requestSeq later.
            final int seq = ++requestSeq;
            // No form fields are sent, only the token. The handler is passed in as well; codes 1,
            // 3 and 10001 are not sent from this file.
            SendCodeUtil.SendCodeToKenPost(UrlData.GET_DEVICE_LIST, null, StorageData.getToken(this), handler, new SendCodeInterface() {
                @Override
                public void Data(String message, JSONObject jsonObject) {
                    // Built locally and handed over only through message 4, so a reply that fails
                    // to parse adds nothing to newList.
                    final ArrayList<HaveToEquipmentData> items = new ArrayList<>();
                    try {
                        // Every listed key is required. A missing one throws, which ends the loop
                        // and sends code 2 instead of message 4, so no device from this reply is
                        // shown.
                        JSONArray content = jsonObject.getJSONArray("content");
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject db = content.getJSONObject(i);
                            int id = db.getInt("id");
                            String imei = db.getString("imei");
                            int type = db.getInt("type");
                            int current = db.getInt("current");
                            String name = db.getString("name");
                            int battery = db.getInt("battery");
                            String ownerGender = db.getString("ownerGender");
                            int ownerAge = db.getInt("ownerAge");
                            int serviceDay = db.getInt("serviceDay");
                            String headimg = db.getString("headimg");
                            String idcard = db.getString("idcard");
                            String deviceName = db.getString("deviceName");
                            String deviceType = db.getString("deviceType");
                            String deviceVersion = db.getString("deviceVersion");
                            String statusVal = db.getString("statusVal");
                            String service_time = db.getString("service_time");
                            String statusCode = db.getString("statusCode");
                            String serviceStatus = db.getString("serviceStatus");

                            // Sub-accounts have their own try. A missing subAccount array or a bad
                            // entry keeps the entries read before it, and the device is still
                            // added. Example: if the third entry lacks nickname, the device gets
                            // two sub-accounts.
                            List<subAccountData> subAccountData = new ArrayList<>();
                            try {
                                JSONArray subAccount = db.getJSONArray("subAccount");
                                for (int j = 0; j < subAccount.length(); j++) {
                                    JSONObject dbs = subAccount.getJSONObject(j);
                                    int ids = dbs.getInt("id");
                                    String username = dbs.getString("username");
                                    String nickname = dbs.getString("nickname");
                                    int islocation = dbs.getInt("islocation");
                                    long create_time = dbs.getLong("create_time");

                                    subAccountData.add(new subAccountData(ids, username, nickname, islocation, create_time));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            items.add(new HaveToEquipmentData(id, imei, type, current, name, battery, ownerGender, ownerAge, serviceDay, headimg, idcard, deviceName, deviceType, deviceVersion, statusVal, service_time, statusCode, serviceStatus, subAccountData));
                        }
                        // arg1 carries this request's number and obj the parsed devices.
                        handler.obtainMessage(4, seq, 0, items).sendToTarget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener.
        if (view.getId() == R.id.IvFh) {
            finish();
        }
    }
}
