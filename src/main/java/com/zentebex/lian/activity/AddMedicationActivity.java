/*
 * Runs the form for creating or editing one medication reminder. The "res" extra decides the mode:
 * the literal "res" starts an empty form with one blank time slot, and any other value is a record
 * id that is fetched from GET_INFO_NEW and then shown by the handler's case 4. The list `time` is
 * shared by the grid adapter, the fetch callback, the frequency dialog and the submit step.
 * Submitting checks the fields in a fixed order and passes them all to AddAudioActivity. Deleting
 * posts to SEND_DELS and closes the screen once any reply arrives.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemTsInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.GridViewAdapter;
import com.zentebex.lian.data.AddMedicationData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getInfoNewData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.GvTimeDiaLog;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.util.AddAudioUtil;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on every interactive view itself, so `onClick` is the single entry point for
 * user actions.
 */
public class AddMedicationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.ssEt)
    EditText ssEt;
    @BindView(R.id.fqfTv)
    TextView fqfTv;
    @BindView(R.id.fzfTv)
    TextView fzfTv;
    @BindView(R.id.fhfTv)
    TextView fhfTv;
    @BindView(R.id.sqfTv)
    TextView sqfTv;
    @BindView(R.id.jlEt1)
    EditText jlEt1;
    @BindView(R.id.jlLi2)
    LinearLayout jlLi2;
    @BindView(R.id.jlTv2)
    TextView jlTv2;
    @BindView(R.id.fyLi1)
    LinearLayout fyLi1;
    @BindView(R.id.fyTi1)
    TextView fyTi1;
    @BindView(R.id.fyLi2)
    LinearLayout fyLi2;
    @BindView(R.id.fyTi2)
    TextView fyTi2;
    @BindView(R.id.mGv)
    MyGridView mGv;
    @BindView(R.id.tsLi)
    LinearLayout tsLi;
    @BindView(R.id.tsTv)
    TextView tsTv;
    @BindView(R.id.endBt)
    Button endBt;


    /**
     * Holds either the literal "res" (new reminder) or the record id; the same value is sent as
     * "id" when deleting and forwarded as "id" on submit.
     */
    private String res;
    /**
     * Supplies the option lists for the selection dialogs and the hour and minute lists given to
     * every GridViewAdapter built here.
     */
    private AddMedicationData data;
    /**
     * Meal option code from "1" to "4" as set by getTv; if the user never taps a meal option, "1"
     * is what gets submitted.
     */
    private String meal = "1";

    private GridViewAdapter adapter;
    /**
     * Reminder time slots in display form, either the placeholder "-- ：--" or "HH时MM分". The same
     * list object is handed to each new GridViewAdapter and is read again on submit.
     */
    private List<String> time = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medication;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, this);

        Intent intent = getIntent();
        res = intent.getStringExtra("res");

        data = new AddMedicationData();

        title.setText("用药提醒");
        ckzl.setText("删除");

        // New-reminder mode hides the delete action and seeds one placeholder slot, which submit
        // rejects until it is replaced with a real time.
        if (res.equals("res")) {
            ckzl.setVisibility(View.INVISIBLE);
            time.add("-- ：--");
            adapter = new GridViewAdapter(AddMedicationActivity.this, data.getTimess(), data.getTimesf(), time);
            mGv.setAdapter(adapter);
        } else {
            ckzl.setVisibility(View.VISIBLE);
            getInfoNew(res);
        }


        IvFh.setOnClickListener(this);
        fqfTv.setOnClickListener(this);
        fzfTv.setOnClickListener(this);
        fhfTv.setOnClickListener(this);
        sqfTv.setOnClickListener(this);
        jlLi2.setOnClickListener(this);
        fyLi1.setOnClickListener(this);
        fyLi2.setOnClickListener(this);
        tsLi.setOnClickListener(this);
        endBt.setOnClickListener(this);
        ckzl.setOnClickListener(this);
    }

    /**
     * Posts the device imei and record id with the stored token. On success it parses "content",
     * converts each time from "08:30" to "08时30分" and appends it to `time` without clearing the
     * list first. It then hands a getInfoNewData to the handler as case 4, so the views are
     * updated on the thread that created the handler, the main thread for an activity field.
     */
    private void getInfoNew(String res) {
        List<HttpPostData> datas = new ArrayList<>();
        datas.add(new HttpPostData("imei", StorageData.getImei(AddMedicationActivity.this)));
        datas.add(new HttpPostData("id", res));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_INFO_NEW, datas, StorageData.getToken(AddMedicationActivity.this),
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {
                        try {
                            JSONObject json = jsonObject.getJSONObject("content");

                            String id = json.getString("id");
                            String imei = json.getString("imei");
                            String drug_name = json.getString("drug_name");
                            String meals = json.getString("meal");


                            String drug_num = json.getString("drug_num");
                            String drug_unit = json.getString("drug_unit");
                            String period = json.getString("period");
                            String period_num = json.getString("period_num");
                            String day = json.getString("day");
                            JSONArray times = json.getJSONArray("times");


                            // For example, "07:05" becomes "07时05分", which matches the slot format
                            // the submit step later converts back.
                            for (int i = 0; i < times.length(); i++) {
                                String TimeName = times.getString(i).replace(":", "时");
                                time.add(TimeName + "分");

                            }

                            getInfoNewData data = new getInfoNewData(id, imei, drug_name, meals,
                                    drug_num, drug_unit, period, period_num, day, time);

                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = data;
                            handler.sendMessage(msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            // Each meal option stores its code ("1" to "4") and restyles all four options so only
            // the tapped one is highlighted.
            case R.id.fqfTv:
                getTv("1");
                break;
            case R.id.fzfTv:
                getTv("2");
                break;
            case R.id.fhfTv:
                getTv("3");
                break;
            case R.id.sqfTv:
                getTv("4");
                break;
            // Codes "1" to "4" tell the dialog which list is being chosen. Only code "3" (times
            // per period) also resets the time slots.
            case R.id.jlLi2:
                xzData(data.getDrug_unit(), "1", jlTv2);
                break;
            case R.id.fyLi1:
                xzData(data.getPeriod(), "2", fyTi1);
                break;
            case R.id.fyLi2:
                xzData(data.getPeriod_num(), "3", fyTi2);
                break;
            case R.id.tsLi:
                xzData(data.getDay(), "4", tsTv);
                break;
            case R.id.ckzl:
                // Asks for confirmation first; sendDel runs only when the dialog calls back.
                new PopupLog().CasesLog(AddMedicationActivity.this, "3", new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        sendDel();
                    }
                });
                break;
            case R.id.endBt:
                // The fields are trimmed so that input made only of whitespace counts as empty.
                String drug_name = ssEt.getText().toString().trim();//药品名称
                String drug_num = jlEt1.getText().toString().trim();//剂量
                String drug_unit = jlTv2.getText().toString().trim();//服用单位
                String period = fyTi1.getText().toString().trim();//服用频次
                String period_num = fyTi2.getText().toString().trim();//服用频次
                String day = tsTv.getText().toString().trim();//服用天数

                // Checks run in a fixed order and only the first failure is shown. A label still
                // equal to its bare text ("单位", "日" or "次") counts as not chosen, and any
                // placeholder slot blocks submission.
                if (drug_name.equals("")) {
                    ToastUtil.show(AddMedicationActivity.this, "请输入药品名称");
                } else if (drug_num.equals("")) {
                    ToastUtil.show(AddMedicationActivity.this, "请输入每次剂量");
                } else if (drug_unit.equals("单位")) {
                    ToastUtil.show(AddMedicationActivity.this, "请选择剂量单位");
                } else if (period.equals("日")) {
                    ToastUtil.show(AddMedicationActivity.this, "请选择服用频次");
                } else if (period_num.equals("次")) {
                    ToastUtil.show(AddMedicationActivity.this, "请选择服用频次");
                } else if (time.isEmpty() || time.contains("-- ：--")) {
                    ToastUtil.show(AddMedicationActivity.this, "请选择提醒时间");
                } else if (day.equals("日")) {
                    ToastUtil.show(AddMedicationActivity.this, "请选择服用天数");
                } else {

                    // Joins the slots with commas and turns them back into clock form, for example
                    // ["08时30分","20时00分"] gives "08:30,20:00".
                    String times = "";
                    for (int i = 0; i < time.size(); i++) {
                        if (i == time.size() - 1) {
                            times += time.get(i);
                        } else {
                            times += time.get(i) + ",";
                        }
                    }
                    String b = times.replaceAll("时", ":").replaceAll("分", "");

                    // AddAudioActivity receives every field plus `res`, so it gets "res" for a new
                    // reminder or the record id for an edit. This activity is not finished here.
                    Intent intent = new Intent(AddMedicationActivity.this, AddAudioActivity.class);
                    intent.putExtra("id", res);
                    intent.putExtra("drug_name", drug_name);
                    intent.putExtra("meal", meal);
                    intent.putExtra("drug_num", drug_num);
                    intent.putExtra("drug_unit", drug_unit);
                    intent.putExtra("period", period);
                    intent.putExtra("period_num", period_num);
                    intent.putExtra("day", day);
                    intent.putExtra("times", b);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * The reply body is ignored: any callback sends message 6, and handleMessage then closes the
     * screen.
     */
    private void sendDel() {
        List<HttpPostData> datas = new ArrayList<>();
        datas.add(new HttpPostData("imei", StorageData.getImei(AddMedicationActivity.this)));
        datas.add(new HttpPostData("id", res));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_DELS, datas, StorageData.getToken(AddMedicationActivity.this),
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {
                        handler.sendEmptyMessage(6);

                    }
                });
    }

    /**
     * Ignores rapid repeat taps and refuses to open the dialog without a network. The dialog gets
     * the label's current text as its starting value and writes the chosen text back into that
     * label.
     */
    private void xzData(List<String> db, String code, TextView tv) {
        if (!TextViewClickableUtil.isFastDoubleClick()) {
            if (!isNetworkAvailable.isNetAvailable(AddMedicationActivity.this)) {
                ToastUtil.show(AddMedicationActivity.this, "网络异常，请稍后尝试");
            } else {
                new GvTimeDiaLog().AddMedicationDialog(AddMedicationActivity.this, db, code,
                        tv.getText().toString().trim(),
                        new TiemTsInterface() {
                            @Override
                            public void tiemFace(String order, int position) {
                                tv.setText(order);

                                // Picking a frequency count rebuilds `time` as position + 1
                                // placeholders, for example position 2 gives three empty slots.
                                // Times chosen earlier are discarded and must be picked again
                                // before submit.
                                if (code.equals("3")) {
                                    time.clear();
                                    for (int i = 0; i < position + 1; i++) {
                                        time.add("-- ：--");
                                    }

                                    adapter = new GridViewAdapter(AddMedicationActivity.this, data.getTimess(), data.getTimesf(), time);
                                    mGv.setAdapter(adapter);
                                }

                            }
                        });
            }
        }
    }


    /**
     * `meal` is stored before the switch, so a value outside "1" to "4" (for example from the
     * server) is still submitted even though no option is highlighted.
     */
    private void getTv(String meals) {

        meal = meals;

        switch (meals) {
            case "1":
                fqfTv.setBackgroundResource(R.drawable.l5_xz);
                fqfTv.setTextColor(Color.parseColor("#FFFFFF"));
                fzfTv.setBackgroundResource(R.drawable.blood_xz);
                fzfTv.setTextColor(Color.parseColor("#666666"));
                fhfTv.setBackgroundResource(R.drawable.blood_xz);
                fhfTv.setTextColor(Color.parseColor("#666666"));
                sqfTv.setBackgroundResource(R.drawable.blood_xz);
                sqfTv.setTextColor(Color.parseColor("#666666"));
                break;
            case "2":
                fqfTv.setBackgroundResource(R.drawable.blood_xz);
                fqfTv.setTextColor(Color.parseColor("#666666"));
                fzfTv.setBackgroundResource(R.drawable.l5_xz);
                fzfTv.setTextColor(Color.parseColor("#FFFFFF"));
                fhfTv.setBackgroundResource(R.drawable.blood_xz);
                fhfTv.setTextColor(Color.parseColor("#666666"));
                sqfTv.setBackgroundResource(R.drawable.blood_xz);
                sqfTv.setTextColor(Color.parseColor("#666666"));
                break;
            case "3":
                fqfTv.setBackgroundResource(R.drawable.blood_xz);
                fqfTv.setTextColor(Color.parseColor("#666666"));
                fzfTv.setBackgroundResource(R.drawable.blood_xz);
                fzfTv.setTextColor(Color.parseColor("#666666"));
                fhfTv.setBackgroundResource(R.drawable.l5_xz);
                fhfTv.setTextColor(Color.parseColor("#FFFFFF"));
                sqfTv.setBackgroundResource(R.drawable.blood_xz);
                sqfTv.setTextColor(Color.parseColor("#666666"));
                break;
            case "4":
                fqfTv.setBackgroundResource(R.drawable.blood_xz);
                fqfTv.setTextColor(Color.parseColor("#666666"));
                fzfTv.setBackgroundResource(R.drawable.blood_xz);
                fzfTv.setTextColor(Color.parseColor("#666666"));
                fhfTv.setBackgroundResource(R.drawable.blood_xz);
                fhfTv.setTextColor(Color.parseColor("#666666"));
                sqfTv.setBackgroundResource(R.drawable.l5_xz);
                sqfTv.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }

    }


    /**
     * Codes 1, 2, 3 and 10001 are handled as toasts and session messages; this class itself sends
     * only 4 (fetched record) and 6 (deleted).
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 网络不可用
                    ToastUtil.show(AddMedicationActivity.this, "网络不可用");
                    break;
                case 2:// 网络异常
                    ToastUtil.show(AddMedicationActivity.this, "网络异常，请稍后尝试");
                    break;
                case 3:// 提示用户
                    String message = msg.getData().getString("message");
                    ToastUtil.show(AddMedicationActivity.this, message);
                    break;
                case 4://数据更新
                    getInfoNewData InfoData = (getInfoNewData) msg.obj;

                    // Copies the fetched record into the form and highlights its meal option
                    // through getTv, which also sets `meal`.
                    ssEt.setText(InfoData.getDrug_name());//药品名称

                    getTv(InfoData.getMeals());

                    jlEt1.setText(InfoData.getDrug_num());
                    jlTv2.setText(InfoData.getDrug_unit());
                    // The "日" and "次" suffixes keep these labels in the same form as a dialog
                    // choice, so they no longer equal the bare text that validation rejects.
                    fyTi1.setText(InfoData.getPeriod() + "日");

                    fyTi2.setText(InfoData.getPeriod_num() + "次");
                    tsTv.setText(AddAudioUtil.GetDay(InfoData.getDay()));

                    // `time` already holds the converted slots from the fetch callback, so the new
                    // adapter shows them directly.
                    List<String> timess = data.getTimess();
                    List<String> timesf = data.getTimesf();
                    List<String> times = time;

                    adapter = new GridViewAdapter(AddMedicationActivity.this, timess, timesf, times);
                    mGv.setAdapter(adapter);


                    break;
                case 6:
                    finish();
                    break;
                // Shows the server message; only an exact match on "请先登陆" clears the stored token
                // and opens LandActivity, and this screen stays on the back stack.
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(AddMedicationActivity.this, ms);

                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(AddMedicationActivity.this, "");
                        Intent intent = new Intent(AddMedicationActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }

    };
}
