/*
 * Collects the first page of a health record (height, weight, blood type, marital status,
 * fertility status and surgery/trauma choices) and passes it as extras to HealthRecordTwoActivity.
 * afterCreate asks HealthGetConfigData for six option lists. Five of them go through getData,
 * which stores the list and only then makes the matching field clickable. The sixth builds the
 * surgery chips inside operationFrg. Clicking a field calls IsInfo, which opens HealthRecordDiaLog
 * with the field's current value. The code extra sets the mode: "2" pre-fills the fields from the
 * serialized db extra, "1" builds empty chips, and any other value builds chips from dbs.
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
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.NewFileForDetailsData;
import com.zentebex.lian.data.health.HealthGetConfigData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.HealthRecordDiaLog;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.HealthUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.view.AddTextView;
import com.zentebex.lian.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordOneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.sgEt)
    TextView sgEt;
    @BindView(R.id.tzEt)
    TextView tzEt;
    @BindView(R.id.xxTv)
    TextView xxTv;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.sxTv)
    TextView sxTv;
    @BindView(R.id.operationFrg)
    FlowRadioGroup operationFrg;
    @BindView(R.id.ssEt)
    EditText ssEt;
    @BindView(R.id.endTv)
    TextView endTv;
    /**
     * Hyphen-joined codes of the chosen surgery/trauma chips, for example "3-5". It stays empty
     * until a chip callback or the edit-mode seeding fills it, and endTv refuses to submit while
     * it is empty.
     */
    String operati = "";

    List<String> sgl = new ArrayList<>();                  //身高列表
    /**
     * Value handed to the height dialog when sgEt is blank. A click with non-blank text overwrites
     * it, so the dialog reopens on the last value shown.
     */
    private String sgInfo = "160";
    List<String> tzl = new ArrayList<>();               //体重列表
    private String tzInfo = "60";
    List<String> xxl = new ArrayList<>();                 //血型列表
    private String xxInfo = "";
    List<String> hyl = new ArrayList<>();                     //婚姻列表
    private String hyInfo = "";
    List<String> sxl = new ArrayList<>();                                 //生育列表
    private String sxInfo = "";
    private String code;
    private String imei;
    /**
     * Record being edited. It is read from the intent only when code is "2" and stays null
     * otherwise.
     */
    private NewFileForDetailsData dbs = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_record_one;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(HealthRecordOneActivity.this, "网络不可用");
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordOneActivity.this, message);
                    break;
                case 10001:
                    Bundle data = msg.getData();
                    String ms = data.getString("message");
                    ToastUtil.show(HealthRecordOneActivity.this, ms);
                    // Only this exact message clears the stored token and opens LandActivity. This
                    // activity itself is not finished.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(HealthRecordOneActivity.this, "");
                        Intent intent = new Intent(HealthRecordOneActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Stores a loaded option list in the field chosen by type, for example "18" into tzl. An
     * unknown type changes no list but still sets the listener.
     */
    private void getData(String type, List<String> list, TextView tv) {
        switch (type) {
            case "17":
                sgl = list;

                break;
            case "18":
                tzl = list;

                break;
            case "1":
                xxl = list;

                break;
            case "2":
                hyl = list;

                break;
            case "3":
                sxl = list;

                break;
        }

        // The click listener is set here, after the list has arrived, so a field cannot open its
        // dialog before its options exist. runOnUiThread keeps the view call on the UI thread
        // whatever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv.setOnClickListener(HealthRecordOneActivity.this);
            }
        });
    }


    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);//调用状态栏设置
        EtHideUtil.setupUI(Li, HealthRecordOneActivity.this); //隐藏输入法
        // The mode value is read before anything else because both the pre-fill below and the type
        // "4" callback branch on it.
        code = getIntent().getStringExtra("code");
        imei = getIntent().getStringExtra("imei");
        title.setText("健康档案");
        if (code.equals("2")) {
            // In edit mode the stored codes for blood type, marital status and fertility status
            // are turned into display text by HealthUtil. Height and weight are shown as stored.
            dbs = (NewFileForDetailsData) getIntent().getSerializableExtra("db");
            sgEt.setText(dbs.getHeight());
            tzEt.setText(dbs.getWeight());
            xxTv.setText(HealthUtil.ownerBloodTypes(dbs.getOwnerBloodType()));
            hyTv.setText(HealthUtil.maritalStatuss(dbs.getMaritalStatus()));
            sxTv.setText(HealthUtil.fertilityStatuss(dbs.getFertilityStatus()));
        }
        HealthGetConfigData.getHealthData("17", HealthRecordOneActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("17", list, sgEt);//获取身高列表
            }
        });

        HealthGetConfigData.getHealthData("18", HealthRecordOneActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("18", list, tzEt);//获取体重列表
            }
        });
        HealthGetConfigData.getHealthData("1", HealthRecordOneActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("1", list, xxTv);//获取血型列表
            }
        });
        HealthGetConfigData.getHealthData("2", HealthRecordOneActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("2", list, hyTv);//获取婚姻情况列表
            }
        });

        HealthGetConfigData.getHealthData("3", HealthRecordOneActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("3", list, sxTv);//获取生育情况列表
            }
        });

        // Type "4" supplies the surgery/trauma options. This callback reads dbs, which was set
        // earlier in this method, so edit mode already has its record here.
        HealthGetConfigData.getHealthData("4", HealthRecordOneActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] operation = HealthGetConfigData.getArray(list);
                        if (code.equals("1")) {
                            AddTextView.AddTvs(HealthRecordOneActivity.this, operation, operationFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    // Rebuilds operati from scratch on each change. Entries equal
                                    // to "0" are skipped and the rest are joined with "-". For
                                    // example ["3","0","5"] gives "3-5", and all "0" gives "".
                                    operati = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                operati = list.get(i);
                                            } else {
                                                operati += "-" + list.get(i);
                                            }
                                        }
                                    }

                                }
                            });
                        } else {
                            // Edit mode splits the stored surgery string into item codes, and the
                            // description goes into ssEt. Those codes seed operati, so an
                            // untouched record still passes the operati check. The same codes are
                            // handed to AddTvs as ss.
                            String[] ss = isXuanData(dbs.getSurgicalTrauma(), ssEt);
                            int ssj = 0;
                            for (String s : ss) {
                                if (!s.equals("0")) {
                                    if (ssj == 0) {
                                        ssj++;
                                        operati = s;
                                    } else {
                                        operati += "-" + s;
                                    }
                                }
                            }
                            AddTextView.AddTvs(HealthRecordOneActivity.this, operation, ss, operationFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> list) {
                                    operati = "";
                                    int j = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).equals("0")) {
                                            if (j == 0) {
                                                j++;
                                                operati = list.get(i);
                                            } else {
                                                operati += "-" + list.get(i);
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
        IvFh.setOnClickListener(this);
        endTv.setOnClickListener(this);
    }

    //判断手术外伤情况
    private String[] isXuanData(String db, EditText t) {
        // Splits a stored surgery/trauma string into item codes. The text after the first space of
        // the last item is the description. For example, "A-B-C xyz" returns ["A","B","C"] and
        // puts "xyz" into t. Description words keep their spaces, so "C x y" gives "x y". A
        // null db is caught and returns an empty array.
        String[] sx = new String[0];
        try {
            String s = "";
            sx = db.split("-");               //将数据以-截取
            String[] sxs = sx[sx.length - 1].split(" ");  //判断有没有空格  有空格取空格前面的 手术部位
            sx[sx.length - 1] = sxs[0];
            for (int i = 0; i < sxs.length; i++) {//如果有外伤描述 遍历外伤描述数组
                if (i != 0) {          //不要第一个，第一个是手术部位
                    s = i == 1 ? sxs[i] : s + " " + sxs[i];  //所有外伤描述连接
                }
            }
            // ssEt is written only when the description has non-blank text, so a stored value with
            // no description leaves the field as it was.
            if (t != null && !s.trim().equals("")) {//为传过来的文本框赋值
                t.setText(s);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return sx;
    }

    /**
     * Opens the picker only when the list has entries. With an empty list, for example one that
     * never loaded, the click does nothing. The chosen value is written straight into tv through
     * the callback.
     */
    private void IsInfo(List<String> list, String code, String num, TextView tv) {
        if (list.size() > 0) {
            HealthRecordDiaLog healthRecordDiaLog = new HealthRecordDiaLog(this, list, code, num, new TiemInterface() {
                @Override
                public void tiemFace(String rsc) {
                    tv.setText(rsc);
                }


            });
        }
    }

    //点击事件
    //1.新增病历 2.编辑病历
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.IvFh:
                finish();
                break;
            case R.id.sgEt:
                // Each picker field sends its trimmed text as the current value. A blank field
                // falls back to the last remembered value, for example "160" for a first click on
                // an empty height field.
                String sgs = sgEt.getText().toString().trim();
                if (!sgs.equals("")) {
                    sgInfo = sgs;
                }
                IsInfo(sgl, "22", sgInfo, sgEt);
                break;
            case R.id.tzEt:
                String tzs = tzEt.getText().toString().trim();
                if (!tzs.equals("")) {
                    tzInfo = tzs;
                }
                IsInfo(tzl, "23", tzInfo, tzEt);
                break;
            case R.id.xxTv:
                String xxs = xxTv.getText().toString().trim();
                if (!xxs.equals("")) {
                    xxInfo = xxs;
                }
                IsInfo(xxl, "12", xxInfo, xxTv);
                break;
            case R.id.hyTv:
                String hys = hyTv.getText().toString().trim();
                if (!hys.equals("")) {
                    hyInfo = hys;
                }
                IsInfo(hyl, "13", hyInfo, hyTv);
                break;
            case R.id.sxTv:
                String sxs = sxTv.getText().toString().trim();
                if (!sxs.equals("")) {
                    sxInfo = sxs;
                }
                IsInfo(sxl, "15", sxInfo, sxTv);
                break;
            case R.id.endTv:
                // isFastDoubleClick filters rapid repeat taps, so one tap cannot start
                // HealthRecordTwoActivity twice.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    String sg = sgEt.getText().toString().trim();
                    String tz = tzEt.getText().toString().trim();
                    String xx = xxTv.getText().toString().trim();
                    String hy = hyTv.getText().toString().trim();
                    String sx = sxTv.getText().toString().trim();
                    String ss = ssEt.getText().toString().trim();
                    // Checks run in on-screen order and only the first empty item is reported. The
                    // ssEt description is optional.
                    if (sg.equals("")) {
                        ToastUtil.show(this, "请填写身高信息");
                    } else if (tz.equals("")) {
                        ToastUtil.show(this, "请填写体重信息");
                    } else if (xx.equals("")) {
                        ToastUtil.show(this, "请选择血型");
                    } else if (hy.equals("")) {
                        ToastUtil.show(this, "请选择婚姻情况");
                    } else if (sx.equals("")) {
                        ToastUtil.show(this, "请选择生育情况");
                    } else if (operati.equals("")) {
                        ToastUtil.show(this, "请选择手术或外伤情况");
                    } else {
                        Intent intent = new Intent(this, HealthRecordTwoActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("imei", imei);
                        intent.putExtra("sg", sg);
                        intent.putExtra("tz", tz);
                        intent.putExtra("xx", xx);
                        intent.putExtra("hy", hy);
                        intent.putExtra("sx", sx);
                        intent.putExtra("operati", operati);
                        intent.putExtra("ss", ss);
                        // Mode "1" starts at once. Any other mode also attaches the edited record,
                        // and does nothing when dbs is null.
                        if (code.equals("1")) {
                            startActivity(intent);
                        } else {
                            if (dbs != null) {
                                intent.putExtra("dbs", dbs);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

}
