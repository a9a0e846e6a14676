/*
 * Shows one medical case record fetched from the server by the "id" intent extra, and lets the
 * user edit or delete it. getCaseHistoryInfo posts the id with the stored token through
 * SendCodeUtil, and its callback parses the JSON into the shared db and imgList fields. It then
 * copies the text fields into a Bundle and sends them to the handler, which fills the views on the
 * UI thread. The edit action needs db to be loaded first, and the delete action asks for
 * confirmation through PopupLog before calling delCaseHistory. Each handler branch calls IsCode to
 * dismiss the loading dialog.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.CasesOfDetailsAdapter;
import com.zentebex.lian.data.CasesOfDetailsData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.MyLog;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.MyGridView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CasesOfDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.mzTv)
    TextView mzTv;
    @BindView(R.id.yyTv)
    TextView yyTv;
    @BindView(R.id.sjTv)
    TextView sjTv;
    @BindView(R.id.bjLi)
    LinearLayout bjLi;
    @BindView(R.id.scLi)
    LinearLayout scLi;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.hospitalTv)
    TextView hospitalTv;
    @BindView(R.id.ksTv)
    TextView ksTv;
    @BindView(R.id.tpTv)
    TextView tpTv;
    @BindView(R.id.Mgv)
    MyGridView Mgv;
    /**
     * Created on the first successful load and given the same imgList instance, so later loads
     * only need notifyDataSetChanged.
     */
    private CasesOfDetailsAdapter adapter;
    /**
     * Image entries for the grid, shared by the adapter and the item-click viewer; cleared at the
     * start of each load and filled by the network callback.
     */
    private List<LocalMedia> imgList = new ArrayList<>();
    /**
     * Null until a load's JSON has been fully parsed; the edit button does nothing while it is
     * null.
     */
    private CasesOfDetailsData db = null;
    @BindView(R.id.jgTv)
    TextView jgTv;
    /**
     * Set to null by IsCode after dismissal, so afterCreate only builds a new dialog when none is
     * held.
     */
    private AlertDialog toLoad;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cases_of_details;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("病历详情");
        if (toLoad == null) {
            // The handler field is already set here, because field initializers run when the
            // activity is constructed, before afterCreate is called.
            toLoad = ToLoadUtil.ToLoadDialog(this);
        }
        // Record id used by both the fetch and the delete requests, and passed on to the edit
        // screen.
        id = getIntent().getStringExtra("id");
        getCaseHistoryInfo();
        IvFh.setOnClickListener(this);

        bjLi.setOnClickListener(this);
        scLi.setOnClickListener(this);
        Mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Taps are ignored until images have loaded; otherwise the full list and the
                // tapped index go to MyLog.logs.
                if (imgList.size() > 0) {
                    MyLog myLog = new MyLog();
                    myLog.logs(CasesOfDetailsActivity.this, imgList, position);
                }

            }
        });
    }

    /**
     * Resets db and imgList before the request, so a failed or partial reload leaves no stale
     * record that the edit button could send.
     */
    private void getCaseHistoryInfo() {
        db = null;
        imgList.clear();
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("id", id));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CASE_INFO, list,
                StorageData.getToken(CasesOfDetailsActivity.this), handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject content) {
                        try {
                            // The record sits under "content" in the callback's object, and every
                            // text field is read with getString. Any missing key jumps to the
                            // outer catch, so db stays null and no message is posted.
                            JSONObject data = content.getJSONObject("content");
                            String imei = data.getString("imei");
                            String type = data.getString("type");
                            String hospital = data.getString("hospital");
                            String department = data.getString("department");
                            String describe = data.getString("describe");
                            String result = data.getString("result");
                            String seek_time = data.getString("seek_time");
                            List<String> images = new ArrayList<>();
                            images.clear();
                            // The image array has its own try, so a missing or malformed "images"
                            // entry keeps the URLs read so far and still lets the record load.
                            try {
                                JSONArray jsonArray = data.getJSONArray("images");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String img = jsonArray.getString(i);
                                    images.add(img);
                                    // Each URL goes into both the plain list kept in db and
                                    // imgList, so the grid and the edit screen see the same images
                                    // in the same order.
                                    imgList.add(new LocalMedia(img, 0L, 1, "image/jpeg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            db = new CasesOfDetailsData(imei, type, hospital, department,
                                    describe, result, seek_time, images);
                            // The fields travel in a Bundle under their JSON key names, and
                            // handleMessage reads them back by the same keys.
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            msg.what = 2;
                            bundle.putString("imei", imei);
                            bundle.putString("type", type);
                            bundle.putString("hospital", hospital);
                            bundle.putString("department", department);
                            bundle.putString("describe", describe);
                            bundle.putString("result", result);
                            bundle.putString("seek_time", seek_time);
                            msg.setData(bundle);
                            handler.sendMessage(msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Built without an explicit Looper while the activity is being constructed, so handleMessage
     * runs on that thread. It is also handed to SendCodeUtil, so messages with other what values
     * can reach it from there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    IsCode();
                    ToastUtil.show(CasesOfDetailsActivity.this, "网络不可用");
                    break;
                case 2:
                    String imei = msg.getData().getString("imei");
                    String type = msg.getData().getString("type");
                    String hospital = msg.getData().getString("hospital");
                    String department = msg.getData().getString("department");
                    String describe = msg.getData().getString("describe");
                    String result = msg.getData().getString("result");
                    String seek_time = msg.getData().getString("seek_time");

                    // Only the exact string "1" selects the first background and label; every
                    // other value, including an empty one, selects the second.
                    if (type.equals("1")) {
                        Li.setBackgroundResource(R.mipmap.lvbeijing);
                        mzTv.setText("门诊");
                    } else {
                        Li.setBackgroundResource(R.mipmap.lanbeijing);
                        mzTv.setText("住院");
                    }
                    yyTv.setText(hospital);
                    // The same seek_time value fills both sjTv and dateTv.
                    sjTv.setText(seek_time);
                    dateTv.setText(seek_time);
                    hospitalTv.setText(hospital);
                    ksTv.setText(department);
                    jgTv.setText(result);

                    // The adapter holds a reference to imgList, so on a repeat load notifying it
                    // is enough to show the refilled list.
                    if (adapter == null) {
                        adapter = new CasesOfDetailsAdapter(CasesOfDetailsActivity.this, imgList);
                        Mgv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // The loading dialog is dismissed only after the views are filled.
                    IsCode();
                    break;
                case 3:
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(CasesOfDetailsActivity.this, message);
                    break;

                // what 6 is posted only by delCaseHistory; the server's message is shown and the
                // screen closes.
                case 6:
                    IsCode();
                    String msg2 = msg.getData().getString("message");
                    ToastUtil.show(CasesOfDetailsActivity.this, msg2);
                    finish();
                    break;
                case 10001:
                    IsCode();
                    String msg3 = msg.getData().getString("message");
                    ToastUtil.show(CasesOfDetailsActivity.this, msg3);
                    // Only a message exactly equal to this literal clears the stored token and
                    // opens LandActivity; this screen is not finished.
                    if (msg3.equals("请先登陆")) {
                        StorageData.setToken(CasesOfDetailsActivity.this, "");
                        Intent intent = new Intent(CasesOfDetailsActivity.this, LandActivity.class);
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
            case R.id.bjLi:
                // Waits for a parsed record, then passes the record id, its imei and the whole db
                // object to AddCaseReportActivity.
                if (db != null) {
                    Intent intent = new Intent(CasesOfDetailsActivity.this, AddCaseReportActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("imei", db.getImei());
                    intent.putExtra("db", db);
                    startActivity(intent);
                }
                break;
            case R.id.scLi:
                PopupLog popupLog = new PopupLog();
                // The delete request runs only from the PhoneCode callback of the PopupLog dialog,
                // which is opened with the argument "1".
                popupLog.CasesLog(CasesOfDetailsActivity.this, "1", new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        delCaseHistory();
                    }
                });
                break;
        }
    }

    /**
     * Sends only the record id with the token; the callback forwards the server's message as what
     * 6 without looking at content.
     */
    private void delCaseHistory() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("id", id));
        SendCodeUtil.SendCodeToKenPost(UrlData.DEL_CASE_HISTORY, list,
                StorageData.getToken(CasesOfDetailsActivity.this), handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject content) {
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        msg.what = 6;
                        bundle.putString("message", message);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * IsCode can run more than once. After the first call toLoad is null, so dismiss throws, and
     * the catch absorbs that.
     */
    private void IsCode() {
        try {
            toLoad.dismiss(); //关闭
            toLoad = null;    //设置null
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
