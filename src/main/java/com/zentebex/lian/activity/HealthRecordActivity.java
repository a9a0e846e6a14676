/*
 * Shows and submits a device's health record form: height and weight typed in, blood type, marital
 * and fertility status picked from dialogs, and four tag groups (surgery or trauma, family
 * history, drug allergy, food allergy), each paired with a free-text note. The "code" intent extra
 * picks the mode: "1" starts with empty groups, and "2" pre-fills from intent extras, splitting
 * each stored tag string back into items and note with isXuanData. Each group's callback keeps a
 * "-"-joined selection in operati, famil, medicin or foo. The save click posts these, together
 * with the other fields, to SET_DEVICE_ARCHIVE. Results come back as messages to handler, which
 * re-enables the save button and, on success, closes the screen.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.AddTvInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.MyDataDiaLog;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.HealthUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.AddTextView;
import com.zentebex.lian.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener; afterCreate registers it on the three picker texts, the
 * save button and the back icon, and onClick dispatches on the view id.
 */
public class HealthRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root layout, handed to EtHideUtil.setupUI in afterCreate.
     */
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.operationFrg)
    FlowRadioGroup operationFrg;
    @BindView(R.id.familyFrg)
    FlowRadioGroup familyFrg;
    @BindView(R.id.medicineFrg)
    FlowRadioGroup medicineFrg;
    @BindView(R.id.foodFrg)
    FlowRadioGroup foodFrg;
    @BindView(R.id.sgEt)
    EditText sgEt;
    @BindView(R.id.tzEt)
    EditText tzEt;
    @BindView(R.id.ssEt)
    EditText ssEt;
    @BindView(R.id.sstsTv)
    TextView sstsTv;
    @BindView(R.id.bsEt)
    EditText bsEt;
    @BindView(R.id.jzbsTv)
    TextView jzbsTv;
    @BindView(R.id.gmEt)
    EditText gmEt;
    @BindView(R.id.ywgmTv)
    TextView ywgmTv;
    @BindView(R.id.swEt)
    EditText swEt;
    @BindView(R.id.swgmTv)
    TextView swgmTv;
    @BindView(R.id.xxTv)
    TextView xxTv;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.sxTv)
    TextView sxTv;
    /**
     * Save button; its clickable flag also serves as the guard against a second upload while one
     * is running.
     */
    @BindView(R.id.Land)
    Button Land;
    /**
     * Mode taken from the intent: "1" for a new record, "2" to edit one; handleMessage reads it
     * again to choose what happens after a successful save.
     */
    private String code;
    /**
     * Device identifier from the intent, posted as the "imei" field.
     */
    private String imei;
    /**
     * Option labels for the four tag groups, passed to AddTextView.AddTv; each list opens with
     * "暂无" (none).
     */
    String[] operation = {"暂无", "颅脑手术", "颈部手术", "胸部手术", "腹部手术", "背部手术", "四肢手术", "骨折", "头部外伤", "烧伤", "烫伤", "肌腱损伤", "皮组织损伤", "刀砍伤"};
    String[] family = {"暂无", "高血压", "糖尿病", "心脏病", "脑梗", "脑出血", "癌症", "过敏性疾病", "哮喘", "癫痫病", "白癜风", "近视"};
    String[] medicine = {"暂无", "青霉素", "头孢类抗生素", "破伤风抗生素（TAT）", "普鲁卡因", "地卡因", "磺胺类药物", "维生素B1", "泛影葡胺", "阿司匹林"};
    String[] food = {"暂无", "芒果", "牛奶", "海鲜", "香菇", "黄瓜", "花粉", "油漆"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_record;
    }

    /**
     * Current selections of the four groups, joined with "-" and leaving out entries equal to "0".
     * They start empty, so a new record saved with nothing picked sends a space followed by the
     * note.
     */
    String operati="";
    String famil="";
    String medicin="";
    String foo="";
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(HealthRecordActivity.this);
        EtHideUtil.setupUI(Li, HealthRecordActivity.this);
        title.setText("健康档案");
        code = getIntent().getStringExtra("code");
        imei = getIntent().getStringExtra("imei");
        // Only "1" and "2" are handled; any other code builds no groups, and the four joined
        // strings stay empty.
        if (code.equals("1")) {
            // Each callback rebuilds its string from scratch on every call. For a list
            // ["0","3","0","5"], both "0" entries are skipped and the result is "3-5". The counter
            // j only records whether the first kept entry has been written, so that no leading "-"
            // appears.
            AddTextView.AddTv(this, operation, operationFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    operati="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                            if (!ret.get(i).equals("0")) {
                                if (j==0) {
                                    j++;
                                    operati=ret.get(i);
                                }else {
                                    operati =operati + "-"+ret.get(i);
                                }
                            }

                    }
                }
            });
            // Same rebuild as the operation group, writing famil.
            AddTextView.AddTv(this, family,familyFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    famil="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                            if (!ret.get(i).equals("0")) {
                                if (j==0) {
                                    j++;
                                    famil=ret.get(i);
                                }else {
                                    famil =famil + "-"+ret.get(i);
                                }
                            }

                    }
                }
            });
            // Same rebuild, writing medicin.
            AddTextView.AddTv(this, medicine, medicineFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    medicin="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                            if (!ret.get(i).equals("0")) {
                                if (j==0) {
                                    j++;
                                    medicin=ret.get(i);
                                }else {
                                    medicin =medicin + "-"+ret.get(i);
                                }
                            }

                    }            }
            });
            // Same rebuild, writing foo.
            AddTextView.AddTv(this, food, foodFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    foo="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                            if (!ret.get(i).equals("0")) {
                                if (j==0) {
                                    j++;
                                    foo=ret.get(i);
                                }else {
                                    foo =foo + "-"+ret.get(i);
                                }
                            }

                    }
                }
            });
        } else if (code.equals("2")) {
            // Edit mode: the plain fields are shown exactly as passed, while the four tag extras
            // hold the stored "items note" strings.
            String sg = getIntent().getStringExtra("sg");
            String tz = getIntent().getStringExtra("tz");
            String xx = getIntent().getStringExtra("xx");
            String hy = getIntent().getStringExtra("hy");
            String sx = getIntent().getStringExtra("sx");
            String surgicalTrauma = getIntent().getStringExtra("surgicalTrauma");
            String familyHistory = getIntent().getStringExtra("familyHistory");
            String drugAllergy = getIntent().getStringExtra("drugAllergy");
            String foodAllergy = getIntent().getStringExtra("foodAllergy");
            sgEt.setText(sg);
            tzEt.setText(tz);
            xxTv.setText(xx);
            hyTv.setText(hy);
            sxTv.setText(sx);
            // isXuanData fills the matching note box and returns the items; for a null extra it
            // returns an empty array and leaves the box unchanged.
            String [] ss=isXuanData(surgicalTrauma,ssEt);
            String [] bs=isXuanData(familyHistory,bsEt);
            String [] yw=isXuanData(drugAllergy,gmEt);
            String [] sw=isXuanData(foodAllergy,swEt);
            // Seeds the four joined strings from the stored items, so they hold the saved
            // selection even if no group callback fires, and a save without touching the groups
            // sends it back unchanged.
            int ssj=0;
            for (String s : ss) {
                if (!s.equals("0")) {
                    if (ssj==0) {
                        ssj++;
                        operati=s;
                    }else {
                        operati =operati + "-"+s;
                    }
                }
            }
            int bsj=0;
            for (String s : bs) {
                if (!s.equals("0")) {
                    if (bsj==0) {
                        bsj++;
                        famil=s;
                    }else {
                        famil =famil + "-"+s;
                    }
                }
            }
            int ywj=0;
            for (String s : yw) {
                if (!s.equals("0")) {
                    if (ywj==0) {
                        ywj++;
                        medicin=s;
                    }else {
                        medicin =medicin + "-"+s;
                    }
                }
            }
            int swj=0;
            for (String s : sw) {
                if (!s.equals("0")) {
                    if (swj==0) {
                        swj++;
                        foo=s;
                    }else {
                        foo =foo + "-"+s;
                    }
                }
            }
            // This AddTv overload also receives the parsed items ss; its callback rebuilds operati
            // exactly as in new mode.
            AddTextView.AddTv(this, operation,ss, operationFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    operati="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                        if (!ret.get(i).equals("0")) {
                            if (j==0) {
                                j++;
                                operati=ret.get(i);
                            }else {
                                operati =operati + "-"+ret.get(i);
                            }
                        }

                    }
                }
            });
            // Same pattern for family history, with the parsed items bs.
            AddTextView.AddTv(this, family,bs,familyFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    famil="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                        if (!ret.get(i).equals("0")) {
                            if (j==0) {
                                j++;
                                famil=ret.get(i);
                            }else {
                                famil =famil + "-"+ret.get(i);
                            }
                        }

                    }
                }
            });
            // Same pattern for drug allergy, with the parsed items yw.
            AddTextView.AddTv(this, medicine,yw, medicineFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    medicin="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                        if (!ret.get(i).equals("0")) {
                            if (j==0) {
                                j++;
                                medicin=ret.get(i);
                            }else {
                                medicin =medicin + "-"+ret.get(i);
                            }
                        }

                    }            }
            });
            // Same pattern for food allergy, with the parsed items sw.
            AddTextView.AddTv(this, food,sw, foodFrg, new AddTvInterface() {
                @Override
                public void AddTv(List<String> ret) {
                    foo="";
                    int j=0;
                    for (int i = 0; i < ret.size(); i++) {

                        if (!ret.get(i).equals("0")) {
                            if (j==0) {
                                j++;
                                foo=ret.get(i);
                            }else {
                                foo =foo + "-"+ret.get(i);
                            }
                        }

                    }
                }
            });
        }
        // Listeners are attached in every mode, after the groups are built.
        xxTv.setOnClickListener(this);
        hyTv.setOnClickListener(this);
        sxTv.setOnClickListener(this);
        Land.setOnClickListener(this);
        IvFh.setOnClickListener(this);
    }

    // Splits a stored value like "a-b-c note" into its selected items and puts the trailing note into the edit text
    private String[] isXuanData(String db, EditText t){
         // Starts as an empty array, so when db is null and split throws, no items are returned.
         String [] sx=new String[]{};
         try {
             sx=db.split("-");
             // Only the last "-" part carries the note, and its first space-separated word is the
             // item. For "3-7 deep cut", sxs = ["7","deep","cut"], the item is "7" and the note is
             // "deep cut", because the words are joined with single spaces.
             String [] sxs=sx[sx.length-1].split(" ");
             // The last part is replaced by its first word, so the returned array holds only
             // items; for "3-7 deep cut" it becomes ["3","7"].
             sx[sx.length-1]=sxs[0];
             String s="";
             for (int i = 0; i < sxs.length; i++) {
                 if (i!=0){
                     s=s+(i>1?" ":"")+sxs[i];
                 }
             }
             // If the last part has no space, for example "3-7", sxs has one word and the note
             // becomes empty.
             t.setText(s);
         }catch (Exception e){
             e.printStackTrace();
         }
        return sx;
    }
    /**
     * Created during the activity's field initialisation, which runs on the UI thread, so
     * handleMessage runs there and can touch views. SendCodeUtil receives this handler; this class
     * itself only sends code 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Codes 1 to 3 and 10001 make Land clickable again; the save click disabled it to stop a
                    // second request.
                    Land.setClickable(true);
                    ToastUtil.show(HealthRecordActivity.this, "网络不可用");
                    break;
                // Success: a new record goes on to CalibrationActivity through
                // isNetworkAvailable.IntentInfos with 1 and "1", while an edit shows a toast.
                // Either way this screen then closes.
                case 2:
                    Land.setClickable(true);
                    if (code.equals("1")) {
                        isNetworkAvailable.IntentInfos(1, "1", HealthRecordActivity.this, CalibrationActivity.class);
                    } else {
                        ToastUtil.show(HealthRecordActivity.this, "修改成功");
                    }
                    finish();
                    break;
                // Codes 3 and 10001 carry a "message" string in the message bundle, which is shown
                // as a toast.
                case 3:
                    Land.setClickable(true);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordActivity.this, message);
                    break;
                case 10001:
                    Land.setClickable(true);
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordActivity.this, ms);
                    // Only the exact "请先登陆" (log in first) text clears the stored token and opens
                    // LandActivity; this screen is not finished.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(HealthRecordActivity.this, "");
                        Intent intent = new Intent(HealthRecordActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back: asks AppManager to close BasicInformationActivity and EquipmentActivity,
            // ignoring any exception, then closes this activity.
            case R.id.IvFh:
                try {
                    AppManager.getAppManager().finishActivity(BasicInformationActivity.class);
                    AppManager.getAppManager().finishActivity(EquipmentActivity.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.Land:
                // Land stays unclickable until the handler receives code 1, 2, 3 or 10001.
                Land.setClickable(false);
                // Height and weight are sent trimmed. The three picked labels pass through
                // HealthUtil, and its results are what get posted.
                List<HttpPostData> list = new ArrayList<>();
                list.add(new HttpPostData("imei", imei));
                list.add(new HttpPostData("height", sgEt.getText().toString().trim()));
                list.add(new HttpPostData("weight", tzEt.getText().toString().trim()));
                list.add(new HttpPostData("ownerBloodType", HealthUtil.ownerBloodType(xxTv.getText().toString())));
                list.add(new HttpPostData("maritalStatus", HealthUtil.maritalStatus(hyTv.getText().toString())));
                list.add(new HttpPostData("fertilityStatus", HealthUtil.fertilityStatus(sxTv.getText().toString())));
                // Each tag field is the joined selection, a space, then the trimmed note, for
                // example "3-5 deep cut"; isXuanData splits this format apart again when the
                // record is edited.
                list.add(new HttpPostData("surgicalTrauma", this.operati + " " + ssEt.getText().toString().trim()));
                list.add(new HttpPostData("familyHistory", famil + " " + bsEt.getText().toString().trim()));
                list.add(new HttpPostData("drugAllergy", medicin + " " + gmEt.getText().toString().trim()));
                list.add(new HttpPostData("foodAllergy", foo + " " + swEt.getText().toString().trim()));
                // Posts with the stored token. The callback only sends code 2 to handler, so the
                // navigation and finish run in handleMessage.
                SendCodeUtil.SendCodeToKenPost(UrlData.SET_DEVICE_ARCHIVE, list, StorageData.getToken(this), handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {
                        handler.sendEmptyMessage(2);
                    }
                });
                break;
            // Each picker opens MyDataDiaLog with its option list and a tag string, then writes
            // the chosen text into its TextView, which the save click reads.
            case R.id.xxTv:
                List<String> xxl = new ArrayList<>();
                xxl.add("保密");
                xxl.add("A");
                xxl.add("B");
                xxl.add("AB");
                xxl.add("O");
                new MyDataDiaLog(this, xxl, "1", new TiemInterface() {
                    @Override
                    public void tiemFace(String rsc) {
                        xxTv.setText(rsc);
                    }
                });
                break;
            // Marital status options; the chosen label goes into hyTv.
            case R.id.hyTv:
                List<String> hyl = new ArrayList<>();
                hyl.add("保密");
                hyl.add("未婚");
                hyl.add("已婚");
                hyl.add("丧偶");
                hyl.add("离婚");
                new MyDataDiaLog(this, hyl, "2", new TiemInterface() {
                    @Override
                    public void tiemFace(String rsc) {
                        hyTv.setText(rsc);
                    }
                });
                break;
            // Fertility status options; the chosen label goes into sxTv.
            case R.id.sxTv:
                List<String> sxl = new ArrayList<>();
                sxl.add("保密");
                sxl.add("未育");
                sxl.add("已育");
                new MyDataDiaLog(this, sxl, "3", new TiemInterface() {
                    @Override
                    public void tiemFace(String rsc) {
                        sxTv.setText(rsc);
                    }
                });
                break;
        }
    }

}
