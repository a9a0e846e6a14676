/*
 * Lets the user set age, gender and the high and low blood pressure values used for calibration,
 * then posts them to the server. afterCreate requests three option lists (types 19, 20 and 21),
 * and each list goes through getData, which stores it and only then makes its row clickable.
 * Tapping a row calls IsInfo, which opens a picker seeded with the row's current or default value
 * and writes the choice back into the row's text. The submit button checks all three texts, shows
 * the loading dialog and posts; results come back as messages to handler, and its branches dismiss
 * the dialog through IsCode.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.HealthInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.health.HealthGetConfigData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.HealthRecordDiaLog;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//血压校准
public class CalibrationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nLi)
    LinearLayout nLi;
    @BindView(R.id.mTv)
    TextView mTv;
    @BindView(R.id.vLi)
    LinearLayout vLi;
    @BindView(R.id.fTv)
    TextView fTv;
    @BindView(R.id.nlLi)
    LinearLayout nlLi;
    @BindView(R.id.nlTv)
    TextView nlTv;
    @BindView(R.id.gyLi)
    LinearLayout gyLi;
    @BindView(R.id.gyTv)
    TextView gyTv;
    @BindView(R.id.dyLi)
    LinearLayout dyLi;
    @BindView(R.id.dyTv)
    TextView dyTv;
    @BindView(R.id.Land)
    Button Land;
    /**
     * Loading dialog shown while the post runs; IsCode dismisses it and resets it to null, so the
     * next submit builds a new one.
     */
    private AlertDialog toLoad;
    /**
     * Option lists start empty and are replaced by the fetched lists in getData; while a list is
     * empty, IsInfo opens no picker for that row.
     */
    private List<String> listnl = new ArrayList<>();//动态年龄数据
    private List<String> listgy = new ArrayList<>();//动态高压数据
    private List<String> listdy = new ArrayList<>();//动态底压数据
    /**
     * Fallback preselected values passed to the picker while a row's text is still empty; once the
     * user picks, the row text takes over, e.g. age 25 becomes 30 after picking 30 and reopening
     * the age row.
     */
    private String nls = "25";//默认一次性展示年龄信息
    private String gys = "120";//默认一次性展示高压信息
    private String dys = "80";//默认一次性展示低压信息
    /**
     * Sent as the gender field; changed only by tapping nLi ("1") or vLi ("0").
     */
    private String ownerGender = "1";//性别 1：男 0：女
    /**
     * Extra read in afterCreate; on success a value of "1" sends the user on to
     * ExperienceCodeActivity before this screen closes.
     */
    private String info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calibration;
    }

    /**
     * 保存对应类型的选项数据，并启用其选择区域的点击
     */
    private void getData(String type, List<String> list, LinearLayout li) {
        // Unknown type codes store nothing and only enable the row.
        switch (type) {
            case "19":
                listnl = list;
                break;
            case "20":
                listgy = list;
                break;
            case "21":
                listdy = list;
                break;
        }
        // The listener is attached through runOnUiThread so the view is touched on the main thread
        // whichever thread delivers the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                li.setOnClickListener(CalibrationActivity.this);
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("血压校准");
        info = getIntent().getStringExtra("info");
        //年龄
        HealthGetConfigData.getHealthData("19", this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("19", list, nlLi);
            }
        });
        //高压
        HealthGetConfigData.getHealthData("20", this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("20", list, gyLi);
            }
        });
        //低压
        HealthGetConfigData.getHealthData("21", this, handler, new HealthInterface() {
            @Override
            public void HealthIn(List<String> list) {
                getData("21", list, dyLi);
            }
        });
        // Only the back icon, the two gender rows and the submit button are wired here; nlLi, gyLi
        // and dyLi stay inert until getData receives their lists.
        IvFh.setOnClickListener(this);
        nLi.setOnClickListener(this);
        vLi.setOnClickListener(this);
        Land.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nlLi:
                // Non-blank row text replaces the default so the picker reopens on the last chosen
                // value; blank text keeps the previous nls.
                String nldbs = nlTv.getText().toString().trim();
                if (!nldbs.equals("")) {
                    nls = nldbs;
                }
                IsInfo(listnl, "24", nls, nlTv);
                break;
            case R.id.gyLi:
                String gydbs = gyTv.getText().toString().trim();
                if (!gydbs.equals("")) {
                    gys = gydbs;
                }
                IsInfo(listgy, "5", gys, gyTv);
                break;
            case R.id.dyLi:
                String dydbs = dyTv.getText().toString().trim();
                if (!dydbs.equals("")) {
                    dys = dydbs;
                }
                IsInfo(listdy, "4", dys, dyTv);
                break;
            case R.id.nLi:
                // Selecting male highlights nLi and greys the female row; the vLi branch below
                // does the reverse with its own drawables.
                ownerGender = "1";
                nLi.setBackgroundResource(R.drawable.xyn_sh30);
                vLi.setBackgroundResource(R.drawable.xyv_sh30);
                mTv.setTextColor(Color.parseColor("#FFFFFF"));
                fTv.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.vLi:
                ownerGender = "0";
                nLi.setBackgroundResource(R.drawable.xyn_nsh30);
                vLi.setBackgroundResource(R.drawable.xyv_zsh30);
                mTv.setTextColor(Color.parseColor("#999999"));
                fTv.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.IvFh:
                finish();
                break;
            case R.id.Land:
                // Checked in the order age, high, low; only the first blank one is reported and
                // nothing is sent.
                String nl = nlTv.getText().toString().trim();
                String gy = gyTv.getText().toString().trim();
                String dy = dyTv.getText().toString().trim();
                if (nl.equals("")) {
                    ToastUtil.show(this, "请选择年龄数据");
                } else if (gy.equals("")) {
                    ToastUtil.show(this, "请选择高压数据");
                } else if (dy.equals("")) {
                    ToastUtil.show(this, "请选择低压数据");
                } else {
                    // A null toLoad means IsCode already dismissed the previous dialog, so a fresh
                    // one is built; otherwise the existing one is shown again.
                    if (toLoad == null) {
                        toLoad = ToLoadUtil.ToLoadDialog(this);
                    } else {
                        toLoad.show();
                    }
                    // Parameters are the stored device imei, the selected age, the gender flag,
                    // then low and high pressure; the stored token goes with the request.
                    List<HttpPostData> list = new ArrayList<>();
                    list.add(new HttpPostData("imei", StorageData.getImei(this)));
                    list.add(new HttpPostData("age", nl));
                    list.add(new HttpPostData("gender", ownerGender));
                    list.add(new HttpPostData("bpCorrectionLow", dy));
                    list.add(new HttpPostData("bpCorrectionHigh", gy));
                    SendCodeUtil.SendCodeToKenPost(UrlData.SET_BLOOD_PRESSRE, list,
                            StorageData.getToken(this), handler, new SendCodeInterface() {
                                @Override
                                public void Data(String message, JSONObject jsonObject) {
                                    // The callback posts an empty message with what 2, which runs
                                    // the success branch, then a second message whose what stays 0
                                    // with the server text in its bundle.
                                    Message msa = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    handler.sendEmptyMessage(2);
                                    bundle.putString("message", message);
                                    msa.setData(bundle);
                                    handler.sendMessage(msa);
                                }
                            });
                }
                break;
        }
    }

    /**
     * 有选项数据时弹出选择框，选中结果写入对应文本
     */
    private void IsInfo(List<String> list, String code, String num, TextView tv) {
        // An empty list means the options haven't arrived, so the tap does nothing.
        if (list.size() > 0) {
            new HealthRecordDiaLog(this, list, code, num, new TiemInterface() {
                @Override
                public void tiemFace(String rsc) {
                    tv.setText(rsc);
                }
            });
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
                    try {
                        Land.setClickable(true);
                        ToastUtil.show(CalibrationActivity.this, "网络不可用");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.show(CalibrationActivity.this, "校准成功");
                    IsCode();
                    try {
                        // On success the earlier BasicInformationActivity and EquipmentActivity
                        // are closed too; each call sits in its own try so a failure there doesn't
                        // stop the steps after it.
                        AppManager.getAppManager().finishActivity(BasicInformationActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppManager.getAppManager().finishActivity(EquipmentActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (info.equals("1")) {
                        Intent intents = new Intent(CalibrationActivity.this, ExperienceCodeActivity.class);
                        intents.putExtra("imei", StorageData.getImei(CalibrationActivity.this));
                        startActivity(intents);
                    }
                    finish();
                    break;
                case 3:
                    IsCode();
                    Land.setClickable(true);
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(CalibrationActivity.this, ms);
                    break;
                case 10001:
                    IsCode();
                    String me = msg.getData().getString("message");
                    ToastUtil.show(CalibrationActivity.this, me);
                    // A login-required message clears the stored token before opening
                    // LandActivity, so later requests don't reuse it.
                    if (me.equals("请先登陆")) {
                        StorageData.setToken(CalibrationActivity.this, "");
                        Intent intent = new Intent(CalibrationActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * If no dialog exists, toLoad is null and dismiss throws, which the catch absorbs, so every
     * handler branch can call this whatever the dialog state.
     */
    private void IsCode() {
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
