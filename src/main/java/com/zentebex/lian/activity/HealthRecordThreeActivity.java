/*
 * Third screen of the health record form: it collects lifestyle answers and posts them, together
 * with the values passed in the Intent by earlier steps, to UrlData.SET_DEVICE_ARCHIVE.
 * afterCreate reads those extras and, when code is "2", prefills the text fields from a
 * NewFileForDetailsData. It then fires nine HealthGetConfigData requests whose callbacks fill the
 * option lists and build the two multi-select chip groups. Taps on the text fields open
 * HealthRecordDiaLog over the matching list, while the chip callbacks keep ydData and kwData as
 * dash-joined selections. endTv runs setDeviceArchive, and the shared handler turns request
 * results into toasts, a login redirect or the closing of the record screens.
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
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.NewFileForDetailsData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.health.HealthGetConfigData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.HealthRecordDiaLog;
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
 * 健康档案 3
 */
public class HealthRecordThreeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root layout, handed to EtHideUtil.setupUI in afterCreate.
     */
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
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
    /**
     * Multi-select chips for sports mode, built from config type "8"; the current choice lives in
     * ydData, not in this view.
     */
    @BindView(R.id.ydfsFrg)
    FlowRadioGroup ydfsFrg;
    @BindView(R.id.ydscTv)
    TextView ydscTv;
    @BindView(R.id.ysjgTv)
    TextView ysjgTv;
    /**
     * Multi-select chips for food taste, built from config type "9"; the current choice lives in
     * kwData.
     */
    @BindView(R.id.yskwFrg)
    FlowRadioGroup yskwFrg;
    @BindView(R.id.endTv)
    TextView endTv;

    private Intent intent;

    /**
     * Dash-joined chip selections, for example "a-b"; they start empty and setDeviceArchive
     * refuses to send while either is still empty.
     */
    String ydData = "", kwData = "";

    /**
     * Option lists for the seven single-choice fields, swapped in by getData once each config
     * request answers; until then they are empty and IsInfo opens no dialog.
     */
    List<String> xys = new ArrayList<>();
    List<String> yjs = new ArrayList<>();
    List<String> yjpl = new ArrayList<>();
    List<String> smzl = new ArrayList<>();
    List<String> ydpl = new ArrayList<>();
    List<String> ydsc = new ArrayList<>();
    List<String> ysjg = new ArrayList<>();

    //设备 imei
    private String imei;
    //身高
    private String sg;
    //体重
    private String tz;
    //血型
    private String xx;
    //婚育
    private String hy;
    //生育
    private String sx;
    //手术外伤
    private String operati;
    /**
     * Sent joined to operati with a single space as surgicalTrauma, so "x" and "y" become "x y".
     */
    private String ss;
    //家族病史
    private String famil;
    /**
     * Joined to famil with a space and sent as familyHistory.
     */
    private String bs;
    //药物过敏
    private String medicin;
    /**
     * Joined to medicin with a space and sent as drugAllergy.
     */
    private String gm;
    //食物过敏
    private String foo;
    /**
     * Joined to foo with a space and sent as foodAllergy.
     */
    private String sw;
    /**
     * "2" prefills the screen from dbs and preselects chips; "1" builds blank chips and, after a
     * save, opens CalibrationActivity.
     */
    private String code;


    /**
     * Only read from the Intent when code is "2"; the chip callbacks' prefill branch depends on
     * it.
     */
    private NewFileForDetailsData dbs;

    /**
     * Stores a config list under the field matching its type string ("10" smoking through "16"
     * diet), then attaches the click listener to the given TextView. An unknown type leaves every
     * list unchanged but still attaches the listener.
     */
    private void getData(String type, List<String> s, TextView t) {
        switch (type) {
            case "10":
                xys = s;
                break;
            case "11":
                yjs = s;
                break;
            case "12":
                yjpl = s;
                break;
            case "13":
                smzl = s;
                break;
            case "14":
                ydpl = s;
                break;
            case "15":
                ydsc = s;
                break;
            case "16":
                ysjg = s;
                break;
        }
        // Posted to the UI thread because the config callback may run elsewhere; for xysTv, yjsTv
        // and yjplTv this is the only place a listener is attached, so they stay untappable until
        // their list arrives.
        runOnUiThread(new Runnable() {
            public void run() {
                t.setOnClickListener(HealthRecordThreeActivity.this);
            }
        });
    }

    /**
     * Shared with HealthGetConfigData and SendCodeUtil, so their results reach the screen as the
     * message codes handled below.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 only shows a network-unavailable toast.
                case 1:
                    ToastUtil.show(HealthRecordThreeActivity.this, "网络不可用");
                    break;
                // Code 2 is sent after a successful save.
                case 2:
                    // Only code "1" continues to CalibrationActivity; in both modes the two
                    // earlier record screens are closed, then this one.
                    if (code.equals("1"))
                        isNetworkAvailable.IntentInfos(1, "1", HealthRecordThreeActivity.this, CalibrationActivity.class);
                    // Each close is wrapped separately, so a failure closing step two still lets
                    // step one and this screen close.
                    try {
                        AppManager.getAppManager().finishActivity(HealthRecordTwoActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppManager.getAppManager().finishActivity(HealthRecordOneActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;
                // Code 3 shows the server message carried in the bundle.
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordThreeActivity.this, message);
                    break;
                // Code 10001 shows the server message as well.
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(HealthRecordThreeActivity.this, ms);
                    // Only the exact not-logged-in text clears the stored token and opens
                    // LandActivity; any other message is just shown.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(HealthRecordThreeActivity.this, "");
                        Intent intent = new Intent(HealthRecordThreeActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_record_three;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, this);
        title.setText("健康档案");
        // Extras from the earlier steps are kept as given and only sent in setDeviceArchive;
        // height and weight are posted raw, while blood type, marital and fertility status pass
        // through HealthUtil first.
        intent = getIntent();
        sg = intent.getStringExtra("sg");
        tz = intent.getStringExtra("tz");
        xx = intent.getStringExtra("xx");
        hy = intent.getStringExtra("hy");
        sx = intent.getStringExtra("sx");
        operati = intent.getStringExtra("operati");
        ss = intent.getStringExtra("ss");
        famil = intent.getStringExtra("famil");
        bs = intent.getStringExtra("bs");
        medicin = intent.getStringExtra("medicin");
        gm = intent.getStringExtra("gm");
        foo = intent.getStringExtra("foo");
        sw = intent.getStringExtra("sw");
        code = intent.getStringExtra("code");
        imei = intent.getStringExtra("imei");

        // Edit mode fills the seven text fields with the saved answers, so they pass validation
        // without being tapped again.
        if (code.equals("2")) {
            dbs = (NewFileForDetailsData) getIntent().getSerializableExtra("dbs");
            xysTv.setText(dbs.getSmokingHistory());
            yjsTv.setText(dbs.getDrinkHistory());
            yjplTv.setText(dbs.getDrinkRate());
            smzlTv.setText(dbs.getSleepQuality());
            ydplTv.setText(dbs.getMotionRate());
            ydscTv.setText(dbs.getMotionDuration());
            ysjgTv.setText(dbs.getDietaryStructure());
        }
        // Types "10" to "16" feed the seven single-choice lists through getData, each paired with
        // its TextView.
        HealthGetConfigData.getHealthData("10", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("10", data, xysTv);
            }
        });
        HealthGetConfigData.getHealthData("11", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("11", data, yjsTv);
            }
        });
        HealthGetConfigData.getHealthData("12", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("12", data, yjplTv);
            }
        });
        HealthGetConfigData.getHealthData("13", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("13", data, smzlTv);
            }
        });
        HealthGetConfigData.getHealthData("14", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("14", data, ydplTv);
            }
        });
        HealthGetConfigData.getHealthData("15", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("15", data, ydscTv);
            }
        });
        HealthGetConfigData.getHealthData("16", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                getData("16", data, ysjgTv);
            }
        });

        // Type "8" supplies the sports-mode options; the chips are built on the UI thread because
        // they add views.
        HealthGetConfigData.getHealthData("8", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                runOnUiThread(new Runnable() {
                    public void run() {

                        // Options are turned into an array for AddTextView.AddTvs.
                        String[] ydfsData = HealthGetConfigData.getArray(data);
                        // Mode "1" builds the chips with nothing preselected.
                        if (code.equals("1")) {
                            AddTextView.AddTvs(HealthRecordThreeActivity.this, ydfsData, ydfsFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> data) {
                                    // On every change the selection is rebuilt from scratch;
                                    // entries equal to "0" are skipped and the rest are joined
                                    // with "-", so ["a","0","b"] gives "a-b" and all zeros give
                                    // "".
                                    ydData = "";
                                    int j = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (!data.get(i).equals("0")) {
                                            if (j == 0) {
                                                j += 1;
                                                ydData = data.get(i);
                                            } else {
                                                ydData = ydData + "-" + data.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Edit mode splits the saved sports mode into its parts and rebuilds
                            // ydData from them with the same "0"-skipping join, so an unchanged
                            // saved choice is still valid on submit.
                            String[] ss = isXuanData(dbs.getSportsMode(), null);
                            int ssj = 0;
                            for (String s : ss) {
                                if (!s.equals("0")) {
                                    if (ssj == 0) {
                                        ssj += 1;
                                        ydData = s;
                                    } else {
                                        ydData = ydData + "-" + s;
                                    }
                                }
                            }
                            // Same chips, but with the saved parts passed in as the preset; later
                            // changes overwrite ydData exactly as in mode "1".
                            AddTextView.AddTvs(HealthRecordThreeActivity.this, ydfsData, ss, ydfsFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> data) {
                                    ydData = "";
                                    int j = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (!data.get(i).equals("0")) {
                                            if (j == 0) {
                                                j += 1;
                                                ydData = data.get(i);
                                            } else {
                                                ydData = ydData + "-" + data.get(i);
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

        // Type "9" mirrors the type "8" flow for food taste, writing kwData instead of ydData.
        HealthGetConfigData.getHealthData("9", HealthRecordThreeActivity.this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> data) {
                runOnUiThread(new Runnable() {
                    public void run() {

                        String[] yskwData = HealthGetConfigData.getArray(data);
                        if (code.equals("1")) {
                            AddTextView.AddTvs(HealthRecordThreeActivity.this, yskwData, yskwFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> data) {
                                    kwData = "";
                                    int j = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (!data.get(i).equals("0")) {
                                            if (j == 0) {
                                                j += 1;
                                                kwData = data.get(i);
                                            } else {
                                                kwData = kwData + "-" + data.get(i);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Saved taste parts are preselected, and kwData is rebuilt from them
                            // before any tap.
                            String[] ss = isXuanData(dbs.getFoodTaste(), null);
                            int ssj = 0;
                            for (String s : ss) {
                                if (!s.equals("0")) {
                                    if (ssj == 0) {
                                        ssj += 1;
                                        kwData = s;
                                    } else {
                                        kwData = kwData + "-" + s;
                                    }
                                }
                            }
                            AddTextView.AddTvs(HealthRecordThreeActivity.this, yskwData, ss, yskwFrg, new AddTvInterface() {
                                @Override
                                public void AddTv(List<String> data) {
                                    kwData = "";
                                    int j = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (!data.get(i).equals("0")) {
                                            if (j == 0) {
                                                j += 1;
                                                kwData = data.get(i);
                                            } else {
                                                kwData = kwData + "-" + data.get(i);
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
        smzlTv.setOnClickListener(this);
        ydplTv.setOnClickListener(this);
        ydscTv.setOnClickListener(this);
        ysjgTv.setOnClickListener(this);
        endTv.setOnClickListener(this);
    }

    /**
     * Opens a HealthRecordDiaLog over the list with the given dialog code and s, and writes the
     * string it returns into tiemName; with an empty list nothing happens.
     */
    private void IsInfo(List<String> data, String code, String s, TextView tiemName) {
        if (data.size() > 0) {
            new HealthRecordDiaLog(HealthRecordThreeActivity.this, data, code, s, new TiemInterface() {
                @Override
                public void tiemFace(String rsc) {
                    tiemName.setText(rsc);
                }
            });
        }
    }

    //修改回显
    private String[] isXuanData(String db, EditText t) {
        // Splits a saved value on "-", then keeps only the first space-separated word of the last
        // part. Trailing words are run together with no separator and shown in t when t is
        // non-null and they are not blank. For example, "a-b-c d e" returns ["a","b","c"], with
        // "de" as the trailing text.
        String s = "";
        String[] sx = new String[0];
        try {
            sx = db.split("-");
            String[] sxs = sx[sx.length - 1].split(" ");
            sx[sx.length - 1] = sxs[0];
            for (int i = 0; i < sxs.length; i++) {
                if (i != 0) {
                    s = s + sxs[i];
                }
            }
            if (t != null)
                if (!s.trim().equals(""))
                    t.setText(s);
        } catch (Exception c) {
            // On any failure the array built so far is returned, an empty array if the split
            // itself failed.
            c.printStackTrace();
        }
        return sx;
    }

    /**
     * IvFh closes this screen only, endTv submits, and each field opens its dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.endTv:
                setDeviceArchive();
                break;

            // Dialog codes "14" to "21" differ from the config types "10" to "16" used to load the
            // same lists.
            case R.id.smzlTv:
                IsInfo(smzl, "18", "0", smzlTv);
                break;
            case R.id.xysTv:
                IsInfo(xys, "14", "0", xysTv);
                break;
            case R.id.ydplTv:
                IsInfo(ydpl, "19", "0", ydplTv);
                break;
            case R.id.ydscTv:
                IsInfo(ydsc, "20", "0", ydscTv);
                break;
            case R.id.yjplTv:
                IsInfo(yjpl, "17", "0", yjplTv);
                break;
            case R.id.yjsTv:
                IsInfo(yjs, "16", "0", yjsTv);
                break;
            case R.id.ysjgTv:
                IsInfo(ysjg, "21", "0", ysjgTv);
                break;
        }
    }

    /**
     * Reads the seven text answers trimmed, checks all nine answers in screen order and toasts
     * only the first empty one; the request is sent only when none are empty.
     */
    private void setDeviceArchive() {
        String xysData = xysTv.getText().toString().trim();
        String yjsDasta = yjsTv.getText().toString().trim();
        String yjplData = yjplTv.getText().toString().trim();
        String smzlData = smzlTv.getText().toString().trim();
        String ydplData = ydplTv.getText().toString().trim();
        String ydscData = ydscTv.getText().toString().trim();
        String ysjgData = ysjgTv.getText().toString().trim();

        if (xysData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择吸烟史");
        } else if (yjsDasta.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择饮酒史");
        } else if (yjplData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择饮酒频率");
        } else if (smzlData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择睡眠质量");
        } else if (ydplData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择运动频率");
        } else if (ydData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择运动方式");
        } else if (ydscData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择运动时长");
        } else if (ysjgData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择饮食结构");
        } else if (kwData.equals("")) {
            ToastUtil.show(HealthRecordThreeActivity.this, "请选择饮食口味");
        } else {

            // Parameters are sent in this order, with values from earlier steps first and this
            // screen's answers after.
            List<HttpPostData> list = new ArrayList<>();
            list.add(new HttpPostData("imei", imei));
            list.add(new HttpPostData("height", sg));
            list.add(new HttpPostData("weight", tz));
            list.add(new HttpPostData("ownerBloodType", HealthUtil.ownerBloodType(xx)));
            list.add(new HttpPostData("maritalStatus", HealthUtil.maritalStatus(hy)));
            list.add(new HttpPostData("fertilityStatus", HealthUtil.fertilityStatus(sx)));
            // Each pair is joined even if a part is null, which then appears as the text "null".
            list.add(new HttpPostData("surgicalTrauma", operati + " " + ss));
            list.add(new HttpPostData("familyHistory", famil + " " + bs));
            list.add(new HttpPostData("drugAllergy", medicin + " " + gm));
            list.add(new HttpPostData("foodAllergy", foo + " " + sw));

            list.add(new HttpPostData("smokingHistory", xysData));
            list.add(new HttpPostData("drinkHistory", yjsDasta));
            list.add(new HttpPostData("drinkRate", yjplData));
            list.add(new HttpPostData("sleepQuality", smzlData));
            list.add(new HttpPostData("motionRate", ydplData));
            list.add(new HttpPostData("sportsMode", ydData));
            list.add(new HttpPostData("motionDuration", ydscData));
            list.add(new HttpPostData("dietaryStructure", ysjgData));
            list.add(new HttpPostData("foodTaste", kwData));

            // Sent with the stored token; errors are reported through handler, and the success
            // callback ignores the response body.
            SendCodeUtil.SendCodeToKenPost(UrlData.SET_DEVICE_ARCHIVE, list, StorageData.getToken(HealthRecordThreeActivity.this), handler, new SendCodeInterface() {
                @Override
                public void Data(String s, JSONObject json) {
                    // Code 2 closes the record screens and, in mode "1", continues to calibration.
                    handler.sendEmptyMessage(2);
                }
            });
        }
    }
}
