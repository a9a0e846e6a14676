/*
 * Lists the contacts stored for the device whose imei is kept in StorageData and opens
 * AddLinkmanActivity to add or edit one. requestData checks the network and posts the imei with
 * type "2" to UrlData.LAISON_GET_LIST through SendCodeUtil; the callback parses the reply into
 * TelePhoneData rows and posts them as message 2. The handler copies the rows into newList,
 * creates or refreshes the adapter, and sets the click listeners. Message 1 reports no network,
 * message 3 shows a text, and message 10001 shows a text and can send the user to LandActivity.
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

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.TelePhoneAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.TelePhoneData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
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

public class SosSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.aLv)
    AllListView aLv;
    private TelePhoneAdapter adapter;
    private String imei;
    /**
     * Backing list of the adapter; only handler case 2 replaces its contents.
     */
    private ArrayList<TelePhoneData> newList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the text; when it equals the exact prompt compared here, the stored token
                // is cleared and LandActivity is started.
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(SosSettingActivity.this, ms);

                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(SosSettingActivity.this, "");
                        Intent intent = new Intent(SosSettingActivity.this, LandActivity.class);
                        SosSettingActivity.this.startActivity(intent);
                    }
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(SosSettingActivity.this, message);
                    break;
                // Sent by requestData when isNetAvailable reports no network, so no request is
                // made.
                case 1:
                    ToastUtil.show(SosSettingActivity.this, "网络不可用");
                    break;
                case 2:
                    // The adapter is created once over newList. Later refreshes replace its rows
                    // here and notify it, because it keeps reading the same list.
                    newList.clear();
                    newList.addAll((ArrayList<TelePhoneData>) msg.obj);
                    if (adapter == null) {
                        adapter = new TelePhoneAdapter(SosSettingActivity.this, newList);
                        aLv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Listeners are set again on each refresh, replacing those from the previous
                    // reply.
                    adapter.setItemClickListener(new TelePhoneAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
                    adapter.setItemClickListeners(new TelePhoneAdapter.OnItemClickListeners() {
                        @Override
                        public void onItemClicks(int position) {
                            // The position is looked up in newList at click time, so it reflects
                            // the rows from the latest reply.
                            TelePhoneData telePhoneData = newList.get(position);
                            Intent intent = new Intent(SosSettingActivity.this, AddLinkmanActivity.class);
                            // Code "4" with the contact's id and fields opens the edit form; the
                            // add button uses code "2" with only the imei.
                            intent.putExtra("code", "4");
                            intent.putExtra("imei", imei);
                            intent.putExtra("id", String.valueOf(telePhoneData.getId()));
                            intent.putExtra("name", telePhoneData.getName());
                            intent.putExtra("phone", telePhoneData.getPhone());
                            intent.putExtra("relation", telePhoneData.getRelation());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // The list is reloaded on every resume, so changes made in AddLinkmanActivity show up on
        // return. Each reply replaces the rows on message 2.
        super.onResume();
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activirt_sos_setting;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("SOS设置");
        imei = StorageData.getImei(this);
        IvFh.setOnClickListener(this);
        ckzl.setOnClickListener(this);
    }

    //获取联系人
    private void requestData() {
        if (isNetworkAvailable.isNetAvailable(SosSettingActivity.this)) {
            List<HttpPostData> list = new ArrayList<>();
            list.add(new HttpPostData("imei", imei));
            list.add(new HttpPostData("type", "2"));
            SendCodeUtil.SendCodeToKenPost(UrlData.LAISON_GET_LIST
                    , list
                    , StorageData.getToken(this)
                    , handler, new SendCodeInterface() {
                        @Override
                        public void Data(String data, JSONObject jsonObject) {
                            try {
                                ArrayList<TelePhoneData> contacts = new ArrayList<>();
                                // content must be an array; each entry needs an integer id plus
                                // realname, mobile and relation, or JSONException is thrown.
                                JSONArray content = jsonObject.getJSONArray("content");
                                for (int i = 0; i < content.length(); i++) {
                                    JSONObject con = content.getJSONObject(i);
                                    int id = con.getInt("id");
                                    String realname = con.getString("realname");
                                    String mobile = con.getString("mobile");
                                    String relation = con.getString("relation");
                                    contacts.add(new TelePhoneData(id, realname, mobile, relation));
                                }
                                // The whole list is sent in one message, so the handler swaps all
                                // rows at once.
                                handler.sendMessage(handler.obtainMessage(2, contacts));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else handler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.ckzl:
                Intent intent = new Intent(this, AddLinkmanActivity.class);
                // After AddLinkmanActivity closes, onResume runs requestData again, which shows
                // the new contact.
                intent.putExtra("code", "2");
                intent.putExtra("imei", imei);
                startActivityForResult(intent, 100);
                break;
        }
    }
}
