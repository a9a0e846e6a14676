/*
 * The second step of a health record form. The user picks entries for a family history, a drug
 * allergy history and a food or contact allergy history, and can add free text in a matching
 * EditText for each. afterCreate reads the mode and the values from the previous step out of the
 * intent, then starts three config loads. Each load's callback fills its FlowRadioGroup through
 * AddTextView and keeps famil, medicin or foo matched to the current selection as a "-"-joined
 * string. In edit mode the groups and text boxes are pre-filled from the serialized dbs record.
 * onClick requires all three selections to be non-empty, then forwards everything to
 * HealthRecordThreeActivity.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.AddTvInterface;
import com.zentebex.lian.Interfaces.HealthInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.NewFileForDetailsData;
import com.zentebex.lian.data.health.HealthGetConfigData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.view.AddTextView;
import com.zentebex.lian.view.FlowRadioGroup;

import java.util.List;

public class HealthRecordTwoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.familyFrg)
    FlowRadioGroup familyFrg;
    @BindView(R.id.bsEt)
    EditText bsEt;
    @BindView(R.id.medicineFrg)
    FlowRadioGroup medicineFrg;
    @BindView(R.id.gmEt)
    EditText gmEt;
    @BindView(R.id.foodFrg)
    FlowRadioGroup foodFrg;
    @BindView(R.id.swEt)
    EditText swEt;
    @BindView(R.id.endTv)
    TextView endTv;
    /**
     * Values read from the launching intent in afterCreate and sent on unchanged in onClick. For
     * code, "1" selects add mode, and any other value takes the edit branches, which read dbs.
     */
    private String sg, tz, xx, hy, sx, operati, ss, code, imei;
    /**
     * These three hold the current selections as entries joined by "-", with "0" entries dropped.
     * An empty string means nothing is chosen, and onClick then refuses to continue.
     */
    private String famil = "";//家族病史
    private String medicin = "";//药物过敏史
    private String foo = "";//食物/接触物过敏史
    /**
     * The record being edited. It is only loaded when code is "2", and the edit branches and the
     * edit path in onClick depend on it.
     */
    private NewFileForDetailsData dbs = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_record_two;
    }

    /**
     * Splits a stored value such as "1-3-5 peanut" into the array ["1","3","5"] and puts "peanut"
     * into t. The free text is everything after the first space in the last segment. Its pieces
     * are joined with spaces, so "5 a b" gives "a b". A null db, or any exception, returns an
     * empty array.
     */
    private String[] isXuanData(String db, EditText t) {
        String[] sx = new String[0];
        try {
            sx = db.split("-");
            // Only the last segment can carry free text, so only it is split on spaces. An empty
            // db gives [""], which leaves the caller's joined string empty.
            String[] sxs = sx[sx.length - 1].split(" ");
            sx[sx.length - 1] = sxs[0];
            String s = "";
            // Index 0 is the entry itself, so joining starts at index 1. Consecutive spaces leave
            // empty pieces, so "5 a  b" gives "a  b" with both spaces kept.
            for (int i = 0; i < sxs.length; i++) {
                if (i != 0) {
                    s = i == 1 ? sxs[i] : s + " " + sxs[i];
                }
            }
            if (t != null) {
                // Blank text leaves whatever the EditText already holds.
                if (!s.trim().equals("")) {
                    t.setText(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sx;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, HealthRecordTwoActivity.this);
        title.setText("健康档案");
        // The launching intent must supply code, because every mode check below calls equals on
        // it.
        code = getIntent().getStringExtra("code");
        imei = getIntent().getStringExtra("imei");
        // dbs is read only for code "2", yet every value other than "1" takes the edit branches
        // below.
        if (code.equals("2")) {
            dbs = (NewFileForDetailsData) getIntent().getSerializableExtra("dbs");
        }
        sg = getIntent().getStringExtra("sg");
        tz = getIntent().getStringExtra("tz");
        xx = getIntent().getStringExtra("xx");
        hy = getIntent().getStringExtra("hy");
        sx = getIntent().getStringExtra("sx");
        operati = getIntent().getStringExtra("operati");
        ss = getIntent().getStringExtra("ss");
        // Three separate loads, with keys "5", "6" and "7", fill the family, medicine and food
        // groups, and each one is given handler. Each callback posts its work with runOnUiThread
        // because it creates and changes views.
        HealthGetConfigData.getHealthData("5", this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                HealthRecordTwoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] family = HealthGetConfigData.getArray(list);
                        // Add mode builds the option group with nothing preselected, and its
                        // listener rebuilds famil from scratch on every change.
                        if (code.equals("1")) {
                            //添加
                            AddTextView.AddTvs(HealthRecordTwoActivity.this, family, familyFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    // famil is reset first, so clearing every choice leaves it
                                    // empty and onClick then blocks. Entries equal to "0" are
                                    // skipped and the rest are joined, so the list ["2","0","4"]
                                    // gives "2-4".
                                    famil = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                famil = list.get(i);
                                            } else {
                                                famil = famil + "-" + list.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            //编辑
                            String[] ss = isXuanData(dbs.getFamilyHistory(), bsEt);
                            // In this branch the local ss hides the ss field, which keeps its
                            // received value. For a stored "0-2-7 asthma", ss is ["0","2","7"],
                            // bsEt shows "asthma" and famil starts as "2-7", so an untouched
                            // record passes the onClick check.
                            int ssj = 0;
                            for (String s : ss) {
                                if (!s.equals("0")) {
                                    if (ssj == 0) {
                                        ssj++;
                                        famil = s;
                                    } else {
                                        famil = famil + "-" + s;
                                    }
                                }
                            }
                            // The unfiltered ss, "0" entries included, is handed to AddTextView as
                            // the preselection. After that the listener replaces famil on each
                            // change, the same way as in add mode.
                            AddTextView.AddTvs(HealthRecordTwoActivity.this, family, ss, familyFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    famil = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                famil = list.get(i);
                                            } else {
                                                famil = famil + "-" + list.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // The same add and edit flow as above, applied to medicin, medicineFrg and gmEt.
        HealthGetConfigData.getHealthData("6", this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                HealthRecordTwoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] medicine = HealthGetConfigData.getArray(list);
                        if (code.equals("1")) {
                            AddTextView.AddTvs(HealthRecordTwoActivity.this, medicine, medicineFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    medicin = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                medicin = list.get(i);
                                            } else {
                                                medicin = medicin + "-" + list.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Pre-fills gmEt and seeds medicin from the stored drug allergy value,
                            // dropping "0" entries, so editing without changes still passes
                            // validation.
                            String[] ss = isXuanData(dbs.getDrugAllergy(), gmEt);
                            int ssj = 0;
                            for (String s : ss) {
                                if (!s.equals("0")) {
                                    if (ssj == 0) {
                                        ssj++;
                                        medicin = s;
                                    } else {
                                        medicin = medicin + "-" + s;
                                    }
                                }
                            }
                            AddTextView.AddTvs(HealthRecordTwoActivity.this, medicine, ss, medicineFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    medicin = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                medicin = list.get(i);
                                            } else {
                                                medicin = medicin + "-" + list.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // The same flow again, applied to foo, foodFrg and swEt.
        HealthGetConfigData.getHealthData("7", this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                HealthRecordTwoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] food = HealthGetConfigData.getArray(list);
                        if (code.equals("1")) {
                            AddTextView.AddTvs(HealthRecordTwoActivity.this, food, foodFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    foo = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                foo = list.get(i);
                                            } else {
                                                foo = foo + "-" + list.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Pre-fills swEt and seeds foo from the stored food allergy value in
                            // the same way.
                            String[] ss = isXuanData(dbs.getFoodAllergy(), swEt);
                            int ssj = 0;
                            for (String s : ss) {
                                if (!s.equals("0")) {
                                    if (ssj == 0) {
                                        ssj++;
                                        foo = s;
                                    } else {
                                        foo = foo + "-" + s;
                                    }
                                }
                            }
                            AddTextView.AddTvs(HealthRecordTwoActivity.this, food, ss, foodFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    foo = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                foo = list.get(i);
                                            } else {
                                                foo = foo + "-" + list.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // The back icon and the finish text both go to onClick below.
        IvFh.setOnClickListener(this);
        endTv.setOnClickListener(this);
    }

    /**
     * Passed to every config load. It shows a fixed toast for what 1 and the bundled "message"
     * string for what 3 and 10001, and ignores every other value.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(HealthRecordTwoActivity.this, "网络不可用");
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordTwoActivity.this, message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordTwoActivity.this, ms);
                    // Only this exact message text clears the stored token and opens LandActivity.
                    // This activity itself is not finished.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(HealthRecordTwoActivity.this, "");
                        Intent intent = new Intent(HealthRecordTwoActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        // IvFh closes the screen, and endTv validates the input before moving to the next step.
        switch (v.getId()) {
            case R.id.IvFh:
                this.finish();
                break;
            case R.id.endTv:
                // The checks run in on-screen order, so only the first empty selection is reported
                // per tap.
                if (famil.equals("")) {
                    ToastUtil.show(HealthRecordTwoActivity.this, "请选择家族病史");
                } else if (medicin.equals("")) {
                    ToastUtil.show(HealthRecordTwoActivity.this, "请选择药物过敏史");
                } else if (foo.equals("")) {
                    ToastUtil.show(HealthRecordTwoActivity.this, "请选择食物/接触物过敏史");
                } else {
                    // Carries the previous step's values plus this step's selections and the
                    // trimmed free text, which may be empty. code and imei are passed on as
                    // received.
                    intent = new Intent(HealthRecordTwoActivity.this, HealthRecordThreeActivity.class);
                    intent.putExtra("sg", sg);
                    intent.putExtra("tz", tz);
                    intent.putExtra("xx", xx);
                    intent.putExtra("hy", hy);
                    intent.putExtra("sx", sx);
                    intent.putExtra("operati", operati);
                    intent.putExtra("ss", ss);
                    intent.putExtra("famil", famil);
                    // The text is read at tap time, so any edits the user made to pre-filled text
                    // are included.
                    intent.putExtra("bs", bsEt.getText().toString().trim());
                    intent.putExtra("medicin", medicin);
                    intent.putExtra("gm", gmEt.getText().toString().trim());
                    intent.putExtra("foo", foo);
                    intent.putExtra("sw", swEt.getText().toString().trim());
                    intent.putExtra("code", code);
                    intent.putExtra("imei", imei);
                    // In edit mode the record is also sent. If dbs is null, nothing starts and no
                    // message is shown.
                    if (code.equals("1")) {
                        startActivity(intent);
                    } else {
                        if (dbs != null) {
                            intent.putExtra("dbs", dbs);
                            startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
