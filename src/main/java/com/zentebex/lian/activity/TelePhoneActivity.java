/*
 * Shows a device's contact list and a switch for its call restriction. afterCreate reads the
 * stored imei and the intent's id and hooks up clicks. Each onResume posts the imei to fetch the
 * list; the callback parses the reply into TelePhoneData rows and hands them to the handler as
 * message 2, which sets the switch and fills or refreshes the adapter. Tapping the switch shows a
 * loading dialog and posts id to toggle the restriction, after which message 4 flips IS_CODE and
 * the icon locally. The handler's other branches close the dialog and show a toast, and a 10001
 * login message clears the token and opens LandActivity.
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

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.TelePhoneAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.TelePhoneData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.AllListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.aLv)
    AllListView aLv;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Mirrors the restriction switch. It is set from the server's restricted flag on message 2 and
     * flipped locally on message 4; while it is true, tapping a row toasts that row's phone
     * number.
     */
    private boolean IS_CODE = true;
    /**
     * imei comes from storage and keys both the list request and the AddLinkmanActivity launches.
     * id comes from the launching intent and is the only parameter of the restriction toggle.
     */
    private String imei, id;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced by a
     * new list.
     */
    private ArrayList<TelePhoneData> newList = new ArrayList<>();
    private TelePhoneAdapter adapter;
    /**
     * Loading dialog for a toggle request; it is null when none is open.
     */
    private AlertDialog toLoad;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tele_phone;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        imei = StorageData.getImei(this);
        // getStringExtra returns null when the extra is absent, and setRestricted sends this value
        // as it is.
        id = getIntent().getStringExtra("id");
        title.setText("实时通话");
        IvFh.setOnClickListener(this);
        ckzl.setOnClickListener(this);
        iv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each reply replaces newList's rows on message 2, so coming back from AddLinkmanActivity
        // reloads the list without duplicating rows.
        requestData();
    }

    private void requestData() {
        // When offline, no request is made; message 1 closes any dialog and shows a toast instead.
        if (isNetworkAvailable.isNetAvailable(this)) {
            List<HttpPostData> list = new ArrayList<>();
            list.add(new HttpPostData("imei", imei));
            list.add(new HttpPostData("type", "1"));
            // The callback only parses the reply and posts the result; all view changes happen in
            // the handler.
            SendCodeUtil.SendCodeToKenPost(UrlData.LAISON_GET_LIST, list, StorageData.getToken(this), handler, new SendCodeInterface() {
                @Override
                public void Data(String token, JSONObject model) {
                    try {
                        ArrayList<TelePhoneData> contacts = new ArrayList<>();
                        JSONObject content = model.getJSONObject("content");
                        // restricted travels in the message's Bundle, and the handler treats
                        // exactly "Y" as on and any other value as off.
                        String restricted = content.getString("restricted");
                        JSONArray data = content.getJSONArray("data");
                        // For a data array of two entries, the loop builds two TelePhoneData rows
                        // in the server's order.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject db = data.getJSONObject(i);
                            int id = db.getInt("id");
                            String realname = db.getString("realname");
                            String mobile = db.getString("mobile");
                            String relation = db.getString("relation");
                            contacts.add(new TelePhoneData(id, realname, mobile, relation));
                        }
                        Message messages = Message.obtain();
                        messages.what = 2;
                        messages.obj = contacts;
                        Bundle bundle = new Bundle();
                        bundle.putString("restricted", restricted);
                        messages.setData(bundle);
                        handler.sendMessage(messages);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    IsCode();
                    ToastUtil.show(TelePhoneActivity.this, "网络不可用");
                    break;
                case 2:
                    String restricted = msg.getData().getString("restricted");
                    if (restricted.equals("Y")) {
                        IS_CODE = true;
                        iv.setImageResource(R.drawable.icon_button_on);
                    } else {
                        IS_CODE = false;
                        iv.setImageResource(R.drawable.icon_button_off);
                    }
                    // The adapter keeps newList itself, so later loads replace its rows and notify.
                    newList.clear();
                    newList.addAll((ArrayList<TelePhoneData>) msg.obj);
                    // The adapter is created only on the first reply; later replies just notify
                    // it, since it holds this same newList.
                    if (adapter == null) {
                        adapter = new TelePhoneAdapter(TelePhoneActivity.this, newList);
                        aLv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The listeners are set again on each reply. Both read newList at click time,
                    // so they see the latest rows.
                    adapter.setItemClickListener(new TelePhoneAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (IS_CODE) {
                                TelePhoneData data = newList.get(position);
                                ToastUtil.show(TelePhoneActivity.this, data.getPhone());
                            }
                        }
                    });
                    adapter.setItemClickListeners(new TelePhoneAdapter.OnItemClickListeners() {
                        @Override
                        public void onItemClicks(int position) {
                            TelePhoneData data = newList.get(position);
                            Intent intent = new Intent(TelePhoneActivity.this, AddLinkmanActivity.class);
                            // The edit path sends code "3" with the row's id and fields, while the
                            // add button sends code "1" with only the imei.
                            intent.putExtra("code", "3");
                            intent.putExtra("imei", imei);
                            intent.putExtra("id", String.valueOf(data.getId()));
                            intent.putExtra("name", data.getName());
                            intent.putExtra("phone", data.getPhone());
                            intent.putExtra("relation", data.getRelation());
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    IsCode();
                    // Messages 3 and 10001 carry their text under the "message" key of the data
                    // bundle.
                    String message = msg.getData().getString("message");
                    ToastUtil.show(TelePhoneActivity.this, message);
                    break;
                case 4:
                    // The new state is not read back from the server; the local flag and icon hold
                    // until the next onResume reload sets them from the reply.
                    if (IS_CODE) {
                        IS_CODE = false;
                        iv.setImageResource(R.mipmap.icon_button_off);
                    } else {
                        IS_CODE = true;
                        iv.setImageResource(R.mipmap.icon_button_on);
                    }
                    IsCode();
                    ToastUtil.show(TelePhoneActivity.this, "设置成功");
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(TelePhoneActivity.this, ms);
                    // Only this exact text clears the stored token and opens LandActivity; any
                    // other 10001 text just shows a toast.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(TelePhoneActivity.this, "");
                        startActivity(new Intent(TelePhoneActivity.this, LandActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.ckzl:
                Intent intent = new Intent(this, AddLinkmanActivity.class);
                intent.putExtra("code", "1");
                intent.putExtra("imei", imei);
                // When the user comes back, onResume reloads the list.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv:
                // Repeated taps while a dialog is open reuse it instead of creating another.
                if (toLoad == null) {
                    toLoad = ToLoadUtil.ToLoadDialog(TelePhoneActivity.this);
                }
                setRestricted();
                break;
        }
    }

    private void setRestricted() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("id", id));
        // Any reply that reaches this callback counts as success: message 4 is sent without
        // reading model.
        SendCodeUtil.SendCodeToKenPost(UrlData.SET_RESTRICTED, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String token, JSONObject model) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Dismisses and forgets the loading dialog. When no dialog was created, toLoad is null and the
     * resulting exception is caught, so every handler branch can call this either way.
     */
    private void IsCode() {
        try {
            toLoad.dismiss();
            // Clearing the reference lets the next switch tap create a fresh dialog.
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
