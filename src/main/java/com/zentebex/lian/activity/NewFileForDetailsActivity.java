/*
 * Shows a device owner's health record, fetched from the server by IMEI each time the screen
 * resumes. MyData posts the IMEI and the stored token. Its callback parses the "content" object
 * into a NewFileForDetailsData and hands it to handler as message 2, or posts message 3 with a
 * text when parsing fails. handler closes the loading dialog and fills the views from the record.
 * Only then does it attach the ckzl button, which opens HealthRecordOneActivity with that record.
 * isXuanData turns the dash-separated multi-choice fields into chips plus optional free text.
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
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.NewFileForDetailsData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.HealthUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.AddTextView;
import com.zentebex.lian.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFileForDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.sjhTv)
    TextView sjhTv;
    @BindView(R.id.xxdTv)
    TextView xxdTv;
    @BindView(R.id.zjhmTv)
    TextView zjhmTv;
    @BindView(R.id.sgEt)
    TextView sgEt;
    @BindView(R.id.tzEt)
    TextView tzEt;
    @BindView(R.id.xxTv)
    TextView xxTv;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.operationFrg)
    FlowRadioGroup operationFrg;
    @BindView(R.id.ssEt)
    TextView ssEt;
    @BindView(R.id.familyFrg)
    FlowRadioGroup familyFrg;
    @BindView(R.id.bsEt)
    TextView bsEt;
    @BindView(R.id.medicineFrg)
    FlowRadioGroup medicineFrg;
    @BindView(R.id.gmEt)
    TextView gmEt;
    @BindView(R.id.foodFrg)
    FlowRadioGroup foodFrg;
    @BindView(R.id.swEt)
    TextView swEt;
    @BindView(R.id.xysTv)
    TextView xysTv;
    @BindView(R.id.yjsTv)
    TextView yjsTv;
    @BindView(R.id.yjplTv)
    TextView yjplTv;
    @BindView(R.id.smzlTv)
    TextView smzlTv;
    @BindView(R.id.ydplTv)
    TextView ydplTv;
    @BindView(R.id.ydfsFrg)
    FlowRadioGroup ydfsFrg;
    @BindView(R.id.ydscTv)
    TextView ydscTv;
    @BindView(R.id.ysjgTv)
    TextView ysjgTv;
    @BindView(R.id.yskwFrg)
    FlowRadioGroup yskwFrg;
    @BindView(R.id.sxTv)
    TextView sxTv;
    @BindView(R.id.ckzl)
    TextView ckzl;
    /**
     * Both come from the launching intent. imei keys the request and the ckzl navigation, while
     * type only decides whether ckzl is shown.
     */
    private String imei, type;

    /**
     * Null until message 2 arrives. It is the record ckzl passes on, which is why that button's
     * listener is attached only after loading.
     */
    private NewFileForDetailsData dbs = null;

    /**
     * Splits a stored choice value into chips plus trailing free text. Example: "A-B-C note here"
     * gives chips A, B and C, and the text "note here".
     */
    private void isXuanData(String db, FlowRadioGroup frg,TextView t) {
        String[] sx;
        String[] sxs;
        String s = "";
        try {
            // The try also covers a null db. split then throws, and the catch shows a single "暂无"
            // chip without changing t at all.
            sx = db.split("-");

            // Only the last dash segment can carry free text. Its first space-separated word
            // becomes the last chip, and the remaining words become the text.
            sxs = sx[sx.length - 1].split(" ");

            sx[sx.length - 1] = sxs[0];

            // Rebuilds the text from word 1 onward, joined by single spaces. An empty word from
            // doubled spaces still adds a space. For example, "A  x" splits to ["A", "", "x"],
            // giving s = " x", which trims to non-empty and is shown.
            for (int i = 0; i < sxs.length; i++) {
                if (i != 0) {
                    s = i == 1 ? sxs[i] : s + " " + sxs[i];
                }
            }
            // An empty first chip means no choice was stored. "" gives sx [""], so there is one
            // "暂无" chip and the text is hidden. " note" gives sxs ["", "note"] and sx [""], so the
            // chip becomes "暂无" and the text is "note".
            if (sx[0].equals("")) {
                sx[sx.length - 1]="暂无";
            }
            // t is null for the sports-mode and food-taste groups, which have no free-text view.
            // Otherwise the text view is hidden when nothing follows the chips.
            if (t!=null){
                if (!s.trim().equals("")){
                    t.setText(s);
                    t.setVisibility(View.VISIBLE);
                }else {
                    t.setVisibility(View.GONE);
                }
            }

            // AddTvs receives the whole array, including the rewritten last element.
            AddTextView.AddTvs(this, sx, frg);
        } catch (Exception e) {
            sx = new String[]{"暂无"};
            AddTextView.AddTvs(this, sx, frg);
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_file_for;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("档案详情");
        // Both extras are read once here. type "1" shows ckzl. Any other value makes it INVISIBLE,
        // so it still keeps its space in the layout.
        type = getIntent().getStringExtra("type");
        imei = getIntent().getStringExtra("imei");
        if (type.equals("1")) {
            ckzl.setVisibility(View.VISIBLE);
        } else {
            ckzl.setVisibility(View.INVISIBLE);
        }

        // Only IvFh gets a listener here. ckzl gets one in message 2.
        IvFh.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching from onResume rather than afterCreate means the record is requested again every
        // time the activity returns to the front, not only on first start.
        MyData();
    }

    /**
     * The loading dialog. IsCode nulls it after each reply, so the next MyData normally builds a
     * new one through ToLoadUtil. The show branch runs only while a dialog is still held.
     */
    private AlertDialog toLoad;

    private void MyData() {
        if (toLoad == null) {
            toLoad = ToLoadUtil.ToLoadDialog(NewFileForDetailsActivity.this);
        } else {
            toLoad.show();
        }
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        // The request carries one "imei" form pair plus the token from StorageData. handler is
        // also handed to SendCodeUtil. This callback itself posts only codes 2 and 3.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_DEVICE_INFO, list, StorageData.getToken(NewFileForDetailsActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Every key is required: one missing key makes getString throw, and a parse
                    // error is then posted through message 3.
                    JSONObject content = jsonObject.getJSONObject("content");
                    String id = content.getString("id");
                    // This local imei and the local type below shadow the fields. The intent
                    // values kept in the fields are not changed by the response.
                    String imei = content.getString("imei");
                    String name = content.getString("name");
                    String headimg = content.getString("headimg");
                    String ownerGender = content.getString("ownerGender");
                    String ownerBirthday = content.getString("ownerBirthday");
                    String weight = content.getString("weight");
                    String height = content.getString("height");
                    String address = content.getString("address");
                    String idcard = content.getString("idcard");
                    String ownerBloodType = content.getString("ownerBloodType");
                    String battery = content.getString("battery");
                    String deviceMobileNo = content.getString("deviceMobileNo");
                    String deviceVersion = content.getString("deviceVersion");
                    String deviceColor = content.getString("deviceColor");
                    String deviceName = content.getString("deviceName");
                    String deviceType = content.getString("deviceType");
                    String restricted = content.getString("restricted");
                    String fallingAlarm = content.getString("fallingAlarm");
                    String bpThresholdHigh = content.getString("bpThresholdHigh");
                    String bpThresholdLow = content.getString("bpThresholdLow");
                    String bpCorrectionHigh = content.getString("bpCorrectionHigh");
                    String bpCorrectionLow = content.getString("bpCorrectionLow");
                    String hrmThresholdHigh = content.getString("hrmThresholdHigh");
                    String hrmThresholdLow = content.getString("hrmThresholdLow");
                    String maritalStatus = content.getString("maritalStatus");
                    String fertilityStatus = content.getString("fertilityStatus");
                    String surgicalTrauma = content.getString("surgicalTrauma");
                    String familyHistory = content.getString("familyHistory");
                    String drugAllergy = content.getString("drugAllergy");
                    String foodAllergy = content.getString("foodAllergy");
                    String smokingHistory = content.getString("smokingHistory");
                    String drinkHistory = content.getString("drinkHistory");
                    String drinkRate = content.getString("drinkRate");
                    String sleepQuality = content.getString("sleepQuality");
                    String motionRate = content.getString("motionRate");
                    String sportsMode = content.getString("sportsMode");
                    String motionDuration = content.getString("motionDuration");
                    String dietaryStructure = content.getString("dietaryStructure");
                    String foodTaste = content.getString("foodTaste");
                    String note = content.getString("note");
                    String cycle = content.getString("cycle");
                    String setcycle = content.getString("setcycle");
                    String agentid = content.getString("agentid");
                    String serviceName = content.getString("serviceName");
                    String open_time = content.getString("open_time");
                    String service_time = content.getString("service_time");
                    String bind_time = content.getString("bind_time");
                    String create_time = content.getString("create_time");
                    String update_time = content.getString("update_time");
                    String type = content.getString("type");
                    String statusCode = content.getString("statusCode");
                    String serviceStatus = content.getString("serviceStatus");

                    // Arguments go in the order the keys are read above. Adding a key means
                    // matching the position in NewFileForDetailsData's constructor.
                    NewFileForDetailsData db = new NewFileForDetailsData(id, imei, name, headimg, ownerGender, ownerBirthday, weight, height, address, idcard, ownerBloodType, battery, deviceMobileNo, deviceVersion, deviceColor, deviceName, deviceType, restricted, fallingAlarm, bpThresholdHigh, bpThresholdLow, bpCorrectionHigh, bpCorrectionLow, hrmThresholdHigh, hrmThresholdLow, maritalStatus, fertilityStatus, surgicalTrauma, familyHistory, drugAllergy, foodAllergy, smokingHistory, drinkHistory, drinkRate, sleepQuality, motionRate, sportsMode, motionDuration, dietaryStructure, foodTaste, note, cycle, setcycle, agentid, serviceName, open_time, service_time, bind_time, create_time, update_time, type, statusCode, serviceStatus);

                    // No view is touched here. The record travels as msg.obj and is applied in
                    // handleMessage.
                    Message m = new Message();
                    m.what = 2;
                    m.obj = db;
                    handler.sendMessage(m);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message m = new Message();
                    m.what = 3;
                    Bundle b = new Bundle();
                    // "message" is the key case 3 reads back from the bundle.
                    b.putString("message", "数据解析失败");
                    m.setData(b);
                    handler.sendMessage(m);
                }
            }
        });
    }

    /**
     * Dismisses and drops the loading dialog. If toLoad is already null, the NullPointerException
     * is caught, so a repeated call has no effect.
     */
    private void IsCode() {
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //网络连接异常
                case 1:
                    // Every case calls IsCode first, so the dialog closes whatever the outcome.
                    IsCode();
                    ToastUtil.show(NewFileForDetailsActivity.this, "网络不可用");
                    break;
                //错误：显示返回的提示信息
                case 3:
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(NewFileForDetailsActivity.this, message);
                    break;
                //返回正确结果
                case 2:
                    IsCode();
                    // dbs is stored before the views are filled, so the ckzl listener set at the
                    // end of this case always sees a loaded record.
                    dbs = (NewFileForDetailsData) msg.obj;
                    nameTv.setText(dbs.getName());
                    sjhTv.setText(dbs.getDeviceMobileNo());
                    xxdTv.setText(dbs.getAddress());
                    zjhmTv.setText(dbs.getIdcard());
                    sgEt.setText(dbs.getHeight());
                    tzEt.setText(dbs.getWeight());
                    // Blood type, marital status and fertility status pass through HealthUtil
                    // before display rather than being shown as stored.
                    xxTv.setText(HealthUtil.ownerBloodTypes(dbs.getOwnerBloodType()));
                    hyTv.setText(HealthUtil.maritalStatuss(dbs.getMaritalStatus()));
                    sxTv.setText(HealthUtil.fertilityStatuss(dbs.getFertilityStatus()));
                    // The four groups that have a free-text view receive it as t. The sports-mode
                    // and food-taste calls below pass null.
                    isXuanData(dbs.getSurgicalTrauma(), operationFrg,ssEt);
                    isXuanData(dbs.getFamilyHistory(), familyFrg,bsEt);
                    isXuanData(dbs.getDrugAllergy(), medicineFrg,gmEt);
                    isXuanData(dbs.getFoodAllergy(), foodFrg,swEt);
                    xysTv.setText(dbs.getSmokingHistory());
                    yjsTv.setText(dbs.getDrinkHistory());
                    yjplTv.setText(dbs.getDrinkRate());
                    smzlTv.setText(dbs.getSleepQuality());
                    ydplTv.setText(dbs.getMotionRate());
                    isXuanData(dbs.getSportsMode(), ydfsFrg,null);
                    ydscTv.setText(dbs.getMotionDuration());
                    ysjgTv.setText(dbs.getDietaryStructure());
                    isXuanData(dbs.getFoodTaste(), yskwFrg,null);
                    // Attached only now, so taps on ckzl before the first successful load do
                    // nothing.
                    ckzl.setOnClickListener(NewFileForDetailsActivity.this);
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(NewFileForDetailsActivity.this, ms);
                    // Only this exact message clears the stored token to an empty string and opens
                    // LandActivity. This activity itself is not finished here.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(NewFileForDetailsActivity.this, "");
                        Intent intent = new Intent(NewFileForDetailsActivity.this, LandActivity.class);
                        startActivity(intent);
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
                Intent intent = new Intent(NewFileForDetailsActivity.this, HealthRecordOneActivity.class);
                intent.putExtra("code", "2");
                intent.putExtra("imei", imei);
                // putExtra accepts dbs only as a Serializable or Parcelable, so
                // NewFileForDetailsData must stay one of those.
                intent.putExtra("db", dbs);
                startActivity(intent);
                break;
        }
    }
}
