/*
 * Shows sleep figures for one date for the device whose imei is kept in StorageData. getList sets
 * the date, posts it with the imei to UrlData.SLEEP_GET_LIST through SendCodeUtil, and parses the
 * JSON reply in the callback. The callback hands the results to the handler as message 2 on
 * success or message 3 on a parse failure. The handler fills the three totals and the horizontal
 * list, or zeroes the totals. Tapping rlLi opens a date dialog that starts the same request for
 * the chosen date, and each reply is tagged with its date so that only the latest request updates
 * the screen.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.SleepAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.SleepGetListData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.tiem.TiemDataLog;
import com.zentebex.lian.util.DateUtils;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.getTiemUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.SleepTextView;
import com.zentebex.lian.view.SleepTextsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFx)
    ImageView IvFx;
    @BindView(R.id.dbTv)
    SleepTextView dbTv;
    @BindView(R.id.rlLi)
    LinearLayout rlLi;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Passed to getTiemUtil.Dbs when no date is given, and to getList and Share; it is assigned
     * only here.
     */
    private String type = "1";
    /**
     * Date of the most recent request, set in getList before sending; handleMessage compares each
     * reply's "day" with it.
     */
    private String day = "";
    private String imei;
    private String AccessToken;
    /**
     * Rows shown by the adapter; getList clears it and message 2 refills it, so the adapter always
     * reads this same list object.
     */
    private List<SleepGetListData> SleepList = new ArrayList<>();
    private SleepAdapter adapter;
    @BindView(R.id.zgTv1)
    SleepTextsView zgTv1;
    @BindView(R.id.pjTv1)
    SleepTextsView pjTv1;
    @BindView(R.id.zdTv1)
    SleepTextsView zdTv1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String requestDay = msg.getData().getString("day");
            // Example: a request for date A is sent, then one for B, so day is B; when A's reply
            // arrives its "day" is A and it is dropped. A message without a "day" key is not
            // filtered.
            if (requestDay != null && !requestDay.equals(day)) {
                return;
            }
            switch (msg.what) {
                case 2:
                    codeTv.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    String all = msg.getData().getString("all");
                    String shallow = msg.getData().getString("shallow");
                    String deep = msg.getData().getString("deep");
                    dbTv.setText(Res(all));
                    zgTv1.setText(Res(all));
                    pjTv1.setText(Res(shallow));
                    zdTv1.setText(Res(deep));
                    // A new adapter is built on each success over the same SleepList, which
                    // is refilled here from the entries parsed for the request.
                    SleepList.clear();
                    SleepList.addAll((List<SleepGetListData>) msg.obj);
                    adapter = new SleepAdapter(SleepActivity.this, SleepList);
                    recyclerView.setAdapter(adapter);
                    break;
                // Shows codeTv in place of the list and sets all four totals to zero hours;
                // SleepList was already cleared in getList, so no old rows remain.
                case 3:
                    codeTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(SleepActivity.this, message);
                    dbTv.setText("0小时");
                    zgTv1.setText("0小时");
                    pjTv1.setText("0小时");
                    zdTv1.setText("0小时");
                    break;
            }
        }
    };
    // 去掉开头的一个 "0"
    private String Res(String value) {
        // For "07" this returns "7", for "007" it returns "07", and "0" becomes an empty string;
        // other values pass through unchanged.
        if (value.startsWith("0")) {
            value = value.substring(1, value.length());
        }
        return value;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        title.setText("睡眠数据");
        StatusBarUtil.MyWis(this);
        IvFx.setVisibility(View.INVISIBLE);
        imei = StorageData.getImei(this);
        AccessToken = StorageData.getToken(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Entries are laid out side by side and scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        getList(type, "1");
        IvFh.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        Share(type, "1");
    }

    /**
     * 获取睡眠数据
     *
     * @param type 查询类型
     * @param time 为 "1" 时按类型取日期，否则为所选日期
     */
    private void getList(String type, String time) {
        // Re-read on every request, so a token stored after afterCreate is used.
        AccessToken = StorageData.getToken(this);
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        // With "1" the date comes from getTiemUtil.Dbs(type); any other value, such as a date
        // picked in the dialog, is sent as the date itself.
        if (time.equals("1")) {
            day = getTiemUtil.Dbs(type);
            list.add(new HttpPostData("date", day));
        } else {
            day = time;
            list.add(new HttpPostData("date", day));
        }
        try {
            // If the date cannot be formatted, the stack trace is printed, dayTv keeps its old
            // text, and the request is still sent.
            dayTv.setText(DateUtils.getDay(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before the request. Without this, entries from the previous day would stay in
        // the list.
        final String requestDay = day;
        SleepList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The callback uses requestDay, not day, because by the time the reply arrives day may
        // already hold a newer date.
        SendCodeUtil.SendCodeToKenPost(UrlData.SLEEP_GET_LIST, list, AccessToken, handler,
                new SendCodeInterface() {
                    @Override
                    public void Data(String data, JSONObject jsonObject) {
                        // Rows are gathered in a local list and passed through msg.obj, so
                        // SleepList is changed only inside handleMessage.
                        final List<SleepGetListData> entries = new ArrayList<>();
                        try {
                            // A missing key or a value of the wrong type anywhere in content, info
                            // or a list entry throws JSONException, which sends message 3 instead
                            // of partial data.
                            JSONObject content = jsonObject.getJSONObject("content");
                            JSONObject info = content.getJSONObject("info");
                            String all = info.getString("all");
                            String shallow = info.getString("shallow");
                            String deep = info.getString("deep");
                            JSONArray lists = content.getJSONArray("list");
                            for (int i = 0; i < lists.length(); i++) {
                                JSONObject db = lists.getJSONObject(i);
                                String time = db.getString("time");
                                String sleep = db.getString("sleep");
                                String date = db.getString("date");
                                entries.add(
                                        new SleepGetListData(
                                                time,
                                                sleep,
                                                date));
                            }
                            Message msa = Message.obtain();
                            Bundle bundle = new Bundle();
                            msa.what = 2;
                            bundle.putString("all", all);
                            bundle.putString("shallow", shallow);
                            bundle.putString("deep", deep);
                            // Tags the reply with the date it was requested for, for the check at
                            // the start of handleMessage.
                            bundle.putString("day", requestDay);
                            msa.obj = entries;
                            msa.setData(bundle);
                            handler.sendMessage(msa);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msb = Message.obtain();
                            Bundle bundle = new Bundle();
                            msb.what = 3;
                            bundle.putString("message", "数据解析失败");
                            bundle.putString("day", requestDay);
                            msb.setData(bundle);
                            handler.sendMessage(msb);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.rlLi:
                // The dialog object is created on the first tap and reused after that; each tap
                // registers a new callback.
                if (tiemDataLog == null) {
                    tiemDataLog = new TiemDataLog(SleepActivity.this);
                    tiemDataLog.TiemAlertDialog(new TiemInterface() {
                        @Override
                        public void tiemFace(String tiems) {
                            // The string from the dialog becomes the time argument, so unless it
                            // is "1" it is used directly as the requested date.
                            getList(type, tiems);
                            Share(type, tiems);
                        }
                    });
                } else {
                    tiemDataLog.TiemAlertDialog(new TiemInterface() {
                        @Override
                        public void tiemFace(String tiems) {
                            getList(type, tiems);
                            Share(type, tiems);
                        }
                    });
                }
                break;
        }
    }

    private void Share(String type, String time) {
    }

    /**
     * Null until rlLi is tapped for the first time.
     */
    private TiemDataLog tiemDataLog;

}
