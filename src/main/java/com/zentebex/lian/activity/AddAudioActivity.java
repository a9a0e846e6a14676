/*
 * Last step of saving a medication reminder (用药提醒). afterCreate copies nine reminder fields from
 * the launching intent. A tap on gfLi posts them with no audio to UrlData.SEND_SAVE_NEW, while a
 * tap on dyLI forwards the same fields to AnnouncementsActivity with code "1" and closes this
 * screen. The handler, also given to SendCodeUtil, receives the outcome: codes 1, 2, 3 and 10001
 * show a toast and re-enable gfLi, and code 4 opens YesAudioActivity, closes AddMedicationActivity
 * and finishes. gfLi stays unclickable from submission until one of those codes arrives.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddAudioActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gfLi)
    LinearLayout gfLi;
    @BindView(R.id.dyLI)
    LinearLayout dyLI;
    /**
     * All nine values come from same-named intent extras, with res read from "id". sendSaveNewData
     * treats the literal "res" as a new record; any other value is the id of a record being
     * edited.
     */
    private String res, drug_name, meal, drug_num, drug_unit, period, period_num, day, times;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_audio;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        res = getIntent().getStringExtra("id");
        drug_name = getIntent().getStringExtra("drug_name");
        meal = getIntent().getStringExtra("meal");
        drug_num = getIntent().getStringExtra("drug_num");
        drug_unit = getIntent().getStringExtra("drug_unit");
        period = getIntent().getStringExtra("period");
        period_num = getIntent().getStringExtra("period_num");
        day = getIntent().getStringExtra("day");
        times = getIntent().getStringExtra("times");
        title.setText("用药提醒");
        IvFh.setOnClickListener(this);
        gfLi.setOnClickListener(this);
        dyLI.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.gfLi:
                // Returns early when isFastDoubleClick reports a repeat tap, so neither a request
                // nor a toast follows.
                if(TextViewClickableUtil.isFastDoubleClick()){
                    return;
                }
                if (isNetworkAvailable.isNetAvailable(AddAudioActivity.this)) {
                    //请求结束前禁止重复提交
                    gfLi.setClickable(false);
                    sendSaveNewData();
                } else {
                    ToastUtil.show(AddAudioActivity.this, "网络异常，请稍后尝试");
                }
                break;
            case R.id.dyLI:
                if(TextViewClickableUtil.isFastDoubleClick()){
                    return;
                }
                if (isNetworkAvailable.isNetAvailable(AddAudioActivity.this)) {
                    // Every reminder field is passed on unchanged with code "1". Finishing
                    // afterwards removes this screen from the back stack.
                    Intent intent = new Intent(AddAudioActivity.this, AnnouncementsActivity.class);
                    intent.putExtra("code", "1");
                    intent.putExtra("id", res);
                    intent.putExtra("drug_name", drug_name);
                    intent.putExtra("meal", meal);
                    intent.putExtra("drug_num", drug_num);
                    intent.putExtra("drug_unit", drug_unit);
                    intent.putExtra("period", period);
                    intent.putExtra("period_num", period_num);
                    intent.putExtra("day", day);
                    intent.putExtra("times", times);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(AddAudioActivity.this, "网络异常，请稍后尝试");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so every message, including
     * code 4 posted from the request callback, is handled there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(AddAudioActivity.this, "网络不可用");
                    gfLi.setClickable(true);
                    break;
                case 2:
                    ToastUtil.show(AddAudioActivity.this, "网络异常，请稍后尝试");
                    gfLi.setClickable(true);
                    break;
                case 3:
                    // The server's text is read from the "message" key of the message's data
                    // bundle.
                    String message = msg.getData().getString("message");
                    ToastUtil.show(AddAudioActivity.this, message);
                    gfLi.setClickable(true);
                    break;
                case 4:
                    //保存成功
                    isNetworkAvailable.setIntent("1", AddAudioActivity.this, YesAudioActivity.class);
                    // Closing AddMedicationActivity is wrapped in try, so a failure there is only
                    // printed. The button is still re-enabled and this screen still finishes.
                    try{
                        AppManager.getAppManager().finishActivity(AddMedicationActivity.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    gfLi.setClickable(true);
                    finish();
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(AddAudioActivity.this, ms);
                    // Only the exact text "请先登陆" clears the stored token and opens LandActivity;
                    // any other text just shows the toast.
                    if(ms.equals("请先登陆")){
                        //删除登录信息
                        StorageData.setToken(AddAudioActivity.this, "");
                        Intent intent = new Intent(AddAudioActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    gfLi.setClickable(true);
                    break;
                default: {
                    break;
                }
            }
        }
    };
    /**
     * Builds the form body in a fixed order. It starts with imei from storage and the id, then the
     * eight reminder fields. It ends with fixed values: an empty audio, audio_status "2" and
     * switch "1".
     */
    private void sendSaveNewData() {
        //IMEI
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", StorageData.getImei(AddAudioActivity.this)));
        // For example, res "res" sends id "0", while res "42" sends id "42".
        if (!res.equals("res")) {//修改
            list.add(new HttpPostData("id", res));
        }else{
            list.add(new HttpPostData("id", "0"));
        }
        list.add(new HttpPostData("drug_name", drug_name));
        list.add(new HttpPostData("meal", meal));
        list.add(new HttpPostData("drug_num", drug_num));
        list.add(new HttpPostData("drug_unit", drug_unit));
        list.add(new HttpPostData("period", period));
        list.add(new HttpPostData("period_num", period_num));
        list.add(new HttpPostData("day", day));
        list.add(new HttpPostData("times", times));
        list.add(new HttpPostData("audio", ""));
        list.add(new HttpPostData("audio_status", "2"));
        list.add(new HttpPostData("switch", "1"));
        //请求接口
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_SAVE_NEW, list, StorageData.getToken(AddAudioActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Status, JSONObject jsonObject) {
                handler.sendEmptyMessage(4);
            }
        });

    }
}
