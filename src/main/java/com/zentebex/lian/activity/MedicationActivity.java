/*
 * Shows the user's medication reminders in an LRecyclerView and reloads them on every resume.
 * getData empties the list, posts the stored imei with the token to GET_LIST_NEW, and parses each
 * reply entry into a MedicationData on the callback. It then sends the items to the handler as
 * code 9, tagged with a request number. The handler drops any reply that is not from the latest
 * request, and shows an empty-state layout on failure. Tapping an item opens AddMedicationActivity
 * with that item's id, and the add button opens it with "res".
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.MedicationAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MedicationData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.LRecyclerUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药提醒
 */
public class MedicationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled in by the binding before afterCreate uses them.
     */
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.noqdLi)
    LinearLayout noqdLi;
    @BindView(R.id.list)
    LRecyclerView list;
    @BindView(R.id.addBt)
    Button addBt;
    /**
     * This private field stays 1 throughout the class, so codes 3 and 4 always take the first
     * branch and show the empty-state layout.
     */
    private int page = 1;
    //每页显示的真实条数
    private static int REQUEST_COUNT_ZB;

    private MedicationAdapter mAdapter;

    private LRecyclerViewAdapter mRecyclerAdapter;
    /**
     * This list is shared by getData, which empties it and hands it to the adapter, and by case 9,
     * which refills it with the latest reply.
     */
    private List<MedicationData> listData = new ArrayList<>();
    /**
     * The counter is increased on each getData call. For example, two quick resumes send requests
     * 1 and 2. If the reply to request 1 arrives last, its arg1 of 1 does not match 2, so that
     * reply is ignored.
     */
    private int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // 沉浸式状态栏
        StatusBarUtil.MyWis(this);
        title.setText("用药提醒");
        // The null checks let the adapters be built only once, even if afterCreate runs again with
        // the fields already set.
        if (mAdapter == null) {
            mAdapter = new MedicationAdapter(this);
        }
        if (mRecyclerAdapter == null) {
            mRecyclerAdapter = new LRecyclerViewAdapter(mAdapter);
        }
        LRecyclerUtil.setYyAdapter(this, mRecyclerAdapter, list, false, false);

        mRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the current data size, because getData can empty
                // the list while the rows on screen are still clickable.
                if (mAdapter.getDataList().size() > position) {
                    isNetworkAvailable.setIntent(mAdapter.getDataList().get(position).getId(), MedicationActivity.this, AddMedicationActivity.class);
                }
            }
        });

        IvFh.setOnClickListener(this);
        addBt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in AddMedicationActivity show up when the
        // user comes back.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.IvFh:
                finish();
                break;
            // 添加提醒
            case R.id.addBt:
                // The string "res" is passed where a tapped item would pass its id.
                isNetworkAvailable.setIntent("res", MedicationActivity.this, AddMedicationActivity.class);
                break;
        }
    }

    private void addItems(List<MedicationData> list) {
        // The items are appended to whatever the adapter already holds. Nothing is replaced here.
        mAdapter.addAll(list);
    }

    /**
     * 获取数据
     */
    private void getData() {
        //加载一次前先清空一遍，以避免Null数据加载
        try {
            // listData is emptied first. Only the latest request's result replaces it later.
            listData.clear();
            mAdapter.setDataList(listData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request number is captured as a final local, so the callback reports the request it
        // belongs to, not the current counter.
        final int seq = ++requestSeq;
        // 参数
        List<HttpPostData> list_data_get = new ArrayList<>();
        list_data_get.add(new HttpPostData("imei", StorageData.getImei(this)));
        // This is a token-authenticated post. The handler is passed along, so SendCodeUtil can
        // post codes such as 1, 2, 3 or 10001 itself.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_LIST_NEW, list_data_get, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    List<MedicationData> items = new ArrayList<>();
                    // 结果
                    JSONArray array = jsonObject.getJSONArray("content");
                    // If any entry lacks a key, a JSONException is thrown. Entries parsed before
                    // it stay in a local list and are not shown, because code 4 is sent instead of
                    // code 9.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject db = array.getJSONObject(i);
                        String id = db.getString("id");
                        String drug_name = db.getString("drug_name");
                        String meal = db.getString("meal");
                        String drug_num = db.getString("drug_num");
                        String drug_unit = db.getString("drug_unit");
                        String period = db.getString("period");
                        String period_num = db.getString("period_num");
                        String switc = "";
                        JSONArray times = db.getJSONArray("times");
                        String tim = "";
                        // The times array is joined with commas and no trailing comma. For
                        // example, ["08:00","12:00"] becomes "08:00,12:00", and an empty array
                        // leaves tim as "".
                        for (int j = 0; j < times.length(); j++) {
                            if (j == times.length() - 1) {
                                tim = tim + times.get(j);
                            } else {
                                tim = tim + times.get(j) + ",";
                            }
                        }
                        switc = db.getString("switch");
                        items.add(new MedicationData(id, drug_name, meal, drug_num, drug_unit, period, period_num, tim, switc));
                    }
                    // 刷新
                    handler.obtainMessage(9, seq, 0, items).sendToTarget();
                } catch (JSONException e) {
                    // When parsing fails, the reply is discarded, the empty-state layout is shown,
                    // and no request number is checked.
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created during field initialisation, this handler runs the following cases on the activity's
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(MedicationActivity.this, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(MedicationActivity.this, "网络异常，请稍后尝试");
                    break;
                case 3:
                    if (page == 1) {
                        noqdLi.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    } else {
                        noqdLi.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        String message3 = msg.getData().getString("message");
                        ToastUtil.show(MedicationActivity.this, message3);
                    }
                    break;
                case 4:
                    if (page == 1) {
                        noqdLi.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    } else {
                        noqdLi.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    // A reply whose request number is not the latest one is dropped before it
                    // touches the list.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // Clearing before addAll leaves listData holding only the newest reply, with
                    // no rows from an earlier load.
                    listData.clear();
                    listData.addAll((List<MedicationData>) msg.obj);
                    noqdLi.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);

                    // The static count is set to the number of rows in this reply and then passed
                    // to refreshComplete.
                    REQUEST_COUNT_ZB = listData.size();
                    addItems(listData);
                    list.refreshComplete(REQUEST_COUNT_ZB);
                    break;
                case 10001:
                    String message1 = msg.getData().getString("message");
                    ToastUtil.show(MedicationActivity.this, message1);
                    // 登录失效，跳转登录页
                    if (message1.equals("请先登陆")) {
                        StorageData.setToken(MedicationActivity.this, "");
                        Intent in = new Intent(MedicationActivity.this, LandActivity.class);
                        startActivity(in);
                    }
                    break;
            }

        }
    };
}
