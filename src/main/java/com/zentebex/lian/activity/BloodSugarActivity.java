/*
 * Screen for viewing, creating and editing the blood glucose reminder of the device named by the
 * stored imei. On each resume it fetches the current reminder. The callback posts message 5 with
 * the parsed data, or message 4 when parsing fails, and the handler then shows either the locked
 * reminder or the empty start state. CodeData and bjCode decide what the bottom button does, and
 * IS_CODE_INFO tracks whether the day and frequency rows are locked. The kgIv icon sends a new
 * switch value at once. A finished edit passes period, frequency, times and switch on to
 * XtAddAudioActivity.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemTsInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.XtGridViewAdapter;
import com.zentebex.lian.data.AddMedicationData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.XtGetInfoNewData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.GvTimeDiaLog;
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
 * 血糖提醒
 */

public class BloodSugarActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.noqdLi)
    LinearLayout noqdLi;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.kgIv)
    ImageView kgIv;
    @BindView(R.id.fyLi1)
    LinearLayout fyLi1;
    @BindView(R.id.fyTi1)
    TextView fyTi1;
    @BindView(R.id.fyV1)
    View fyV1;
    @BindView(R.id.fyIv1)
    ImageView fyIv1;
    @BindView(R.id.fyLi2)
    LinearLayout fyLi2;
    @BindView(R.id.fyTi2)
    TextView fyTi2;
    @BindView(R.id.fyV2)
    View fyV2;
    @BindView(R.id.fyIv2)
    ImageView fyIv2;
    @BindView(R.id.mGv)
    MyGridView mGv;
    /**
     * The field is named tkBt but bound to id ktBt; the click switch in onClick matches on
     * R.id.ktBt.
     */
    @BindView(R.id.ktBt)
    Button tkBt;

    /**
     * Device id read from storage once in afterCreate, then sent with both requests this screen
     * makes.
     */
    private String imei;
    private XtGridViewAdapter adapter;
    /**
     * Source of the option lists passed to the day and frequency pickers and to every grid adapter
     * built here.
     */
    private AddMedicationData data;
    /**
     * Button state: 0 means no reminder exists yet and the press opens the form; 1 means editing,
     * and the press checks the input and moves on; 2 means a saved reminder is shown, and the
     * press unlocks editing.
     */
    private int CodeData = 0;//按钮控制
    /**
     * Switch value as the server's string, "1" or "0". A kgIv click flips it before the request is
     * sent, and messages 3 and 12001 flip it back.
     */
    private String switchs = "1";

    /**
     * Reminder times in display form, such as "08时30分", or the placeholder "-- ：--" for a slot not
     * yet chosen. Each new grid adapter is given this same list.
     */
    private List<String> time = new ArrayList<>();
    /**
     * Used with CodeData 2: "1" means the reminder is shown locked, and a button press sets it to
     * "2", which unlocks editing.
     */
    private String bjCode = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_sugar;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(BloodSugarActivity.this);
        title.setText("血糖提醒");
        data = new AddMedicationData();
        imei = StorageData.getImei(this);

        IvFh.setOnClickListener(this);
        tkBt.setOnClickListener(this);
        fyLi1.setOnClickListener(this);
        fyLi2.setOnClickListener(this);
        kgIv.setOnClickListener(this);
    }

    /**
     * Any argument other than "1" selects edit mode. Both branches set IS_CODE_INFO and the rows'
     * background, image and divider visibility and clickability, and both rebuild the grid adapter
     * over time. The adapter receives "2" when locked and "1" when editing, and edit mode also
     * calls setCode("1").
     */
    private void GetView(String getCodeView) {
        if (getCodeView.equals("1")) {
            IS_CODE_INFO = true;
            fyLi1.setBackgroundResource(R.drawable.myf5);
            fyV1.setVisibility(View.GONE);
            fyIv1.setVisibility(View.GONE);

            fyLi2.setBackgroundResource(R.drawable.myf5);
            fyV2.setVisibility(View.GONE);
            fyIv2.setVisibility(View.GONE);

            fyLi1.setClickable(false);
            fyLi2.setClickable(false);

            adapter = new XtGridViewAdapter(BloodSugarActivity.this, data.getTimess(), data.getTimesf(), time, "2");
            mGv.setAdapter(adapter);
        } else {
            IS_CODE_INFO = false;
            fyLi1.setBackgroundResource(R.drawable.blood_xz);
            fyV1.setVisibility(View.VISIBLE);
            fyIv1.setVisibility(View.VISIBLE);

            fyLi2.setBackgroundResource(R.drawable.blood_xz);
            fyV2.setVisibility(View.VISIBLE);
            fyIv2.setVisibility(View.VISIBLE);

            fyLi1.setClickable(true);
            fyLi2.setClickable(true);

            adapter = new XtGridViewAdapter(BloodSugarActivity.this, data.getTimess(), data.getTimesf(), time, "1");
            adapter.setCode("1");
            mGv.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from XtAddAudioActivity also reloads the
        // reminder.
        getInfo();
    }

    /**
     * Posts imei with the stored token. The callback reads period, period_num, switch,
     * audio_status and times from content and hands them to handler as message 5. A missing or
     * wrongly typed key raises JSONException, which sends message 4, the no-reminder state.
     */
    private void getInfo() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        SendCodeUtil.SendCodeToKenPost(UrlData.CLOCK_GET_INFO, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONObject content = jsonObject.getJSONObject("content");
                    String period = content.getString("period");
                    String period_num = content.getString("period_num");
                    String switchs = content.getString("switch");
                    String audio_status = content.getString("audio_status");
                    JSONArray times = content.getJSONArray("times");
                    // time is cleared and refilled in place; message 5 later uses its size as the
                    // frequency count.
                    time.clear();
                    for (int i = 0; i < times.length(); i++) {
                        // A server time such as "08:30" becomes "08时30分"; the submit path in
                        // onClick turns it back before sending it on.
                        String a = times.getString(i).replace(":", "时");
                        time.add(a + "分");
                    }
                    XtGetInfoNewData InfoData = new XtGetInfoNewData(period, period_num, switchs, audio_status, time);
                    Message m = new Message();
                    m.what = 5;
                    m.obj = InfoData;
                    handler.sendMessage(m);
                } catch (JSONException e) {
                    handler.sendEmptyMessage(4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True while the rows are locked after GetView("1"), false in edit mode. The back key and the
     * back icon read it to leave edit mode instead of closing the screen.
     */
    private boolean IS_CODE_INFO = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果用户按的键是返回键
            // In edit mode, back drops the edits: it returns to the locked view and reloads the
            // saved reminder from the server.
            if (IS_CODE_INFO == false) {
                tkBt.setText("修改提醒");
                bjCode = "1";
                CodeData = 2;
                GetView("1");
                getInfo();
            } else {
                finish();
            }
            return true;//返回true，系统就不再处理了，不会退出当前activity
        } else {
            return super.onKeyDown(keyCode, event);//其它按键交给系统本身处理
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                if (IS_CODE_INFO == false) {
                    tkBt.setText("修改提醒");
                    CodeData = 2;
                    bjCode = "1";
                    GetView("1");
                    getInfo();
                } else {
                    finish();
                }
                break;
            case R.id.fyLi1:
                // The day row opens the picker with code "5". The frequency row uses "6", which
                // also resets the time slots in xzData.
                xzData(data.getPeriod(), "5", fyTi1);//提醒天数
                break;
            case R.id.fyLi2:
                xzData(data.getPeriod_num(), "6", fyTi2);//提醒频次
                break;
            case R.id.kgIv:
                // The value flips before the request is sent. The icon is redrawn only when
                // message 11 arrives, and messages 3 and 12001 flip the value back.
                if (switchs.equals("1")) {
                    switchs = "0";
                } else {
                    switchs = "1";
                }
                sendSwitch(switchs);
                break;
            case R.id.ktBt:
                // A press that TextViewClickableUtil reports as too soon after the previous one is
                // ignored, and no state changes without a network.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(BloodSugarActivity.this)) {
                        ToastUtil.show(BloodSugarActivity.this, "网络异常，请稍后尝试");
                    } else {
                        // First press from the empty state: it shows the form and starts with a
                        // single blank time slot.
                        if (CodeData == 0) {
                            CodeData = 1;
                            noqdLi.setVisibility(View.GONE);
                            sv.setVisibility(View.VISIBLE);
                            tkBt.setText("下一步");
                            time.clear();
                            time.add("-- ：--");
                            adapter = new XtGridViewAdapter(BloodSugarActivity.this, data.getTimess(), data.getTimesf(), time, "1");
                            mGv.setAdapter(adapter);
                        } else if (CodeData == 1) {
                            // If fyTi1 still reads just "日", no day count was picked.
                            String day = fyTi1.getText().toString().trim();//天数，日
                            if (day.equals("日")) {
                                ToastUtil.show(BloodSugarActivity.this, "选择提醒频次天数");
                                return;
                            }
                            // Submission stops while any slot still holds the placeholder.
                            if (time.isEmpty() || time.contains("-- ：--")) {
                                ToastUtil.show(BloodSugarActivity.this, "请选择提醒时间");
                                return;
                            }
                            // Joins the slots with commas and adds none after the last. For
                            // example, ["08时00分", "12时30分"] gives "08时00分,12时30分", and the two
                            // replaceAll calls then turn it into "08:00,12:30".
                            String times = "";
                            for (int i = 0; i < time.size(); i++) {
                                if (i == time.size()- 1){
                                    times += time.get(i);
                                }else {
                                    times += time.get(i)+",";
                                }
                            }
                            String b = times.replaceAll("时", ":");
                            String c = b.replaceAll("分", "");
                            Intent intent = new Intent(BloodSugarActivity.this, XtAddAudioActivity.class);
                            intent.putExtra("period", day);
                            // The frequency is sent as the text shown in fyTi2, not as
                            // time.size().
                            intent.putExtra("period_num", fyTi2.getText().toString().trim());
                            intent.putExtra("times", c);
                            intent.putExtra("switchs", switchs);
                            startActivity(intent);
                        } else if (CodeData == 2) {
                            // From the locked view this press only unlocks editing; the next
                            // press, with CodeData now 1, checks the input and submits.
                            if (bjCode.equals("1")) {//修改
                                bjCode = "2";
                                GetView(bjCode);
                                tkBt.setText("下一步");
                                CodeData = 1;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Takes the handler-bound messages from both requests and the messages the callbacks above
     * post. Built with no Looper argument, it runs on the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://没有网络
                    ToastUtil.show(BloodSugarActivity.this, "网络不可用");
                    break;
                // Codes 3 and 12001 flip switchs back and show the server message. The icon
                // changes only on message 11, so it still shows the earlier state.
                case 3://提交失败
                    if (switchs.equals("1")) {
                        switchs = "0";
                    } else {
                        switchs = "1";
                    }
                    String message = msg.getData().getString("message");
                    ToastUtil.show(BloodSugarActivity.this, message);
                    break;
                // Also reached when getInfo cannot parse the reply, so a reply without a usable
                // reminder shows the start button.
                case 4://没有任务操作
                    CodeData = 0;
                    switchs = "1";
                    noqdLi.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.GONE);
                    tkBt.setText("开启提醒");
                    break;
                case 5://有任务或者进去修改操作

                    XtGetInfoNewData InfoData = (XtGetInfoNewData) msg.obj;
                    fyTi1.setText(InfoData.getPeriod() + "日");//提醒天数
                    // The frequency label counts the times received: three times give "3次".
                    fyTi2.setText(time.size() + "次");//提醒频次
                    tkBt.setText("修改提醒");

                    // The server's switch value replaces the local one, and the icon is redrawn
                    // from it directly.
                    switchs = InfoData.getSwitchs();
                    if (InfoData.getSwitchs().equals("0")) {
                        kgIv.setImageResource(R.drawable.icon_button_off);
                    } else {
                        kgIv.setImageResource(R.drawable.icon_button_on);
                    }
                    // Ends in the locked view; CodeData 2 with bjCode "1" means the next button
                    // press unlocks editing.
                    CodeData = 2;
                    bjCode = "1";
                    GetView(bjCode);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(BloodSugarActivity.this, ms);
                    // Only this exact message text clears the stored token and opens LandActivity;
                    // this screen stays open behind it.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(BloodSugarActivity.this, "");
                        Intent intent = new Intent(BloodSugarActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 12001:

                    if (switchs.equals("1")) {
                        switchs = "0";
                    } else {
                        switchs = "1";
                    }
                    ToastUtil.show(BloodSugarActivity.this, msg.getData().getString("message"));
                    break;
                // Sent by the sendSwitch callback; it redraws the icon from the switchs value that
                // was already flipped.
                case 11:
                    if (switchs.equals("0")) {
                        kgIv.setImageResource(R.drawable.icon_button_off);
                    } else {
                        kgIv.setImageResource(R.drawable.icon_button_on);
                    }
                    break;
            }
        }
    };

    /**
     * The parameter hides the field of the same name. The only caller passes the field's new
     * value, so the two are equal.
     */
    private void sendSwitch(String switchs) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("switch", switchs));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_SWITCH, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                handler.sendEmptyMessage(11);
            }
        });
    }

    /**
     * 选择数据
     */
    private void xzData(List<String> db, String code, final TextView tv) {
        // Works only when the press isn't a fast repeat and a network is available. It opens the
        // picker over db and passes along the label's current text. When an item is picked, the
        // label takes the returned text.
        if (!TextViewClickableUtil.isFastDoubleClick()) {
            if (!isNetworkAvailable.isNetAvailable(BloodSugarActivity.this)) {
                ToastUtil.show(BloodSugarActivity.this, "网络异常，请稍后尝试");
            } else {
                new GvTimeDiaLog().AddMedicationDialog(BloodSugarActivity.this, db, code, tv.getText().toString().trim(), new TiemTsInterface() {
                    @Override
                    public void tiemFace(String rsc, int a) {
                        tv.setText(rsc);
                        // For the frequency picker, the returned index a means a + 1 times: a = 2
                        // rebuilds the grid with three "-- ：--" slots, and any times already
                        // chosen are dropped.
                        if (code.equals("6")) {
                            time.clear();
                            for (int i = 0; i < a + 1; i++) {
                                time.add("-- ：--");
                            }
                            adapter = new XtGridViewAdapter(BloodSugarActivity.this, data.getTimess(), data.getTimesf(), time, "1");
                            mGv.setAdapter(adapter);
                        }
                    }
                });
            }
        }
    }
}
