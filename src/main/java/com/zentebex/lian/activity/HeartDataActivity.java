/*
 * Shows heart-rate history for one device: the latest reading, a line chart, and max, average and
 * min figures for a chosen time range, plus a share link for that range. afterCreate wires the
 * listeners and sends three requests for the one-day range: latest reading, range data and share
 * URL. Each range change, from a radio button or a picked date, sends the same three again.
 * Network callbacks pass results to the main-thread handler as messages (2 chart and figures, 3
 * parse failure, 4 share URL, 10001 server message), and most view and list changes happen there.
 * The fields code, ShareUrl and AccessToken are shared between click handling, requests and
 * callbacks.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.Interfaces.getNewGaugeInterface;
import com.zentebex.lian.Interfaces.getShareInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.gauge.getNewGaugeData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ShareBoardDiaLod;
import com.zentebex.lian.dialog.tiem.TiemDataLog;
import com.zentebex.lian.dialog.tiem.TiemNianLog;
import com.zentebex.lian.getshare.getShare;
import com.zentebex.lian.util.DateUtils;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.getTiemUtil;
import com.zentebex.lian.util.line.LineUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.slideline.IncomeBean;
import com.zentebex.lian.view.slideline.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心律数据详情
 */
public class HeartDataActivity  extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFx)
    ImageView IvFx;
    @BindView(R.id.dbTv)
    TextView dbTv;
    @BindView(R.id.tiemTv1)
    TextView tiemTv1;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rlLi)
    LinearLayout rlLi;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.full_linchart)
    LineChart lineChart1;
    @BindView(R.id.zgTv1)
    TextView zgTv1;
    @BindView(R.id.zgTv2)
    TextView zgTv2;
    @BindView(R.id.pjTv1)
    TextView pjTv1;
    @BindView(R.id.pjTv2)
    TextView pjTv2;
    @BindView(R.id.zdTv1)
    TextView zdTv1;
    @BindView(R.id.zdTv2)
    TextView zdTv2;

    /**
     * Draws incomeBeanList into lineChart1; it is built in afterCreate once the bound chart
     * exists, and only handler message 2 uses it.
     */
    private LineChartManager lineChartManager1;
    private int code = 1;//查询范围   1 最近一日   4 最近三日   5 最近一周   3 最近一月   -1 指定日期
    /**
     * Chart points. Refilled by handler message 2 from each Data response, so it must exist before
     * the first request is sent.
     */
    private List<IncomeBean> incomeBeanList;
    /**
     * Not reassigned in this class, so every request and chart call receives "1".
     */
    private String type = "1";//  类型
    private ShareBoardDiaLod shareBoardDiaLod;
    boolean isCode = true;
    /**
     * Read in afterCreate; Data re-reads it from storage on each call, and because Data runs
     * before Share, later Share calls send that refreshed value.
     */
    private String AccessToken;
    /**
     * Created on the first tap of rlLi and reused after that; which of the two is used depends on
     * type.
     */
    private TiemDataLog tiemDataLog;
    private TiemNianLog tiemNianLog;

    private String imei;
    private String day = "";
    /**
     * Link for the selected range. Share empties it when each request starts, and it is filled
     * only when the server answers with code 1.
     */
    private String ShareUrl = "";

   /**
    * A no-arg Handler attaches to the looper of the thread building the activity, which is the
    * main thread, so every case below runs there and may touch views even though the messages come
    * from network callbacks.
    */
   @SuppressLint("HandlerLeak")
   private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only a toast; the chart and figures keep whatever they showed.
                    ToastUtil.show(HeartDataActivity.this, "网络不可用");
                    break;
                case 2:
                    // These are the count values from the response, kept as strings and shown
                    // unchanged.
                    String max = msg.getData().getString("max");
                    String min = msg.getData().getString("min");
                    String avg = msg.getData().getString("avg");



                    // With an empty list the chart is cleared while the three values below are
                    // replaced.
                    incomeBeanList.clear();
                    if (msg.obj instanceof List) {
                        incomeBeanList.addAll((List<IncomeBean>) msg.obj);
                    }
                    if (incomeBeanList.size()>0){
                        // Logging is switched on only when there are points; message 3 switches it
                        // off again.
                        lineChart1.setLogEnabled(true);
                        lineChartManager1.showLineChart(incomeBeanList, "", getResources().getColor(R.color.fen),type);
                        lineChartManager1.setMarkerView(HeartDataActivity.this,"1");
                    } else {
                        lineChart1.clear();
                    }
                    zgTv1.setText(max);
                    pjTv1.setText(avg);
                    zdTv1.setText(min);
                    break;
                // Sent by Data when content or count cannot be read: the list, chart and all three
                // figures are reset to 0 before the text is shown.
                case 3:
                    incomeBeanList.clear();
                    lineChart1.clear();
                    lineChart1.setLogEnabled(false);
                    zgTv1.setText("0");
                    pjTv1.setText("0");
                    zdTv1.setText("0");
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HeartDataActivity.this, message);
                    break;
                // Shows the server's text. For the one exact text compared below, it also clears
                // the stored token and opens LandActivity, so the next Data call reads an empty
                // token.
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(HeartDataActivity.this, ms);
                    if (ms.equals("请先登陆")){
                        StorageData.setToken(HeartDataActivity.this, "");
                        Intent intent = new Intent(HeartDataActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Share's callback already sets ShareUrl directly; this sets it again from the
                // main thread.
                case 4:
                    String url = msg.getData().getString("url");
                    ShareUrl  = url;
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_data;
    }

    @RequiresApi(api = 21)
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);

        // Read once here; every later request sends this imei.
        imei = StorageData.getImei(this);
        title.setText("心率数据");
        AccessToken = StorageData.getToken(this);

        shareBoardDiaLod = new ShareBoardDiaLod(this);
        // Must exist before Data runs, because its response message clears and refills this list.
        incomeBeanList = new ArrayList<>();
        lineChartManager1 = new LineChartManager(lineChart1);

        LineUtil.Xh(lineChart1);

        IvFh.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        rb5.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        IvFx.setOnClickListener(this);
        // The three requests can be answered in any order; each answer updates different views
        // through the handler, so the order does not matter.
        getData();
        day = getTiemUtil.Dbs(type);
        // Matches the range being loaded, so a tap on rb1 does nothing until another range has
        // been chosen.
        code = 1;
        Data(type, "1",  "最近一日", String.valueOf(code));//日数据
        Share(type, "1",  "最近一日", String.valueOf(code));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取最新数据
     */
    private void getData() {
        // Only getNewGaugeDataXl updates views here; the other three callbacks do nothing.
        getNewGaugeData.getGaugeData(HeartDataActivity.this, imei, "1", handler, new getNewGaugeInterface() {
            @Override
            public void getNewGaugeDataXl(String id, String heartRate, String create_time) {
                // The text is set through runOnUiThread; any exception while setting it is printed
                // and ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbTv.setText(heartRate);
                            // The time is wrapped in parentheses, so 12:30 is shown as (12:30).
                            tiemTv1.setText("(" + create_time + ")");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void getNewGaugeDataXya(String id, String dbp, String sdp, String create_time) {

            }

            @Override
            public void getNewGaugeDataXyang(String id, String oxygen, String create_time) {

            }

            @Override
            public void getNewGaugeDatabs(String id, String num, String create_time) {

            }
        });

    }

    /**
     * 获取分享链接
     */
    private void Share(String type, String code, String day, String is) {
        ShareUrl = "";
        String share_type = "1";
        String date = "";
        String types = "";
        String days = "";
        // Maps the range code to the date, types and days that are sent, using the same mapping as
        // Data. For example, is "4" gives types 1, days 3 and no date, and is "5" gives types 2,
        // days 1. Only -1 sends a date, taken from day. Any other value leaves all three empty.
        if (is.equals("-1")) {
            date = day;
            types = "1";
            days = "0";
        } else if (is.equals("1")) {
            date = "";
            types = "1";
            days = "1";
        } else if (is.equals("4")) {
            date = "";
            types = "1";
            days = "3";
        } else if (is.equals("5")) {
            date = "";
            types = "2";
            days = "1";
        } else if (is.equals("3")) {
            date = "";
            types = "3";
            days = "1";
        }
        // share_type is always "1" here.
        getShare.getShareDb(AccessToken,imei, share_type, types, date, days, new getShareInterfaces() {
            @Override
            public void getShares(String code, String message, String url) {
                Message msa = Message.obtain();
                Bundle bundle = new Bundle();
                // Any code other than "1" or "-10001" still sends a message, with what left at 0,
                // and the handler's switch ignores it.
                if (code.equals("1")) {
                    msa.what = 4;
                    bundle.putString("url", url);
                    ShareUrl = url;
                } else if (code.equals("-10001")) {
                    msa.what = 10001;
                    bundle.putString("message", message);
                }
                msa.setData(bundle);
                handler.sendMessage(msa);
            }
        });
    }


    /**
     * 数据查询
     */
    private void Data(String type, String code, String day, String is) {
        // Re-read on every call so a token cleared by message 10001 is picked up. The field it
        // updates is also what the following Share call sends.
        AccessToken = StorageData.getToken(this);
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        // Same range mapping as Share, sent as form fields: for example, is "3" posts date "",
        // type "3", day "1". The posted type comes from is, not from the type parameter.
        if (is.equals("-1")) {
            list.add(new HttpPostData("date", day));
            list.add(new HttpPostData("type", "1"));
            list.add(new HttpPostData("day", "0"));
        } else if (is.equals("1")) {
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "1"));
            list.add(new HttpPostData("day", "1"));
        } else if (is.equals("4")) {
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "1"));
            list.add(new HttpPostData("day", "3"));
        } else if (is.equals("5")) {
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "2"));
            list.add(new HttpPostData("day", "1"));
        } else if (is.equals("3")) {
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "3"));
            list.add(new HttpPostData("day", "1"));
        }

        //更改时间
        try {
            // For preset ranges day is the range label, and for -1 it is the picked text. If
            // getDay throws for that text, the text itself is shown.
            dayTv.setText(DateUtils.getDay(day));
        }catch (Exception e){
            dayTv.setText(day);
            e.printStackTrace();
        }

        // The callback below only builds and sends messages; the handler makes the chart and
        // figure changes.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_LIST, list, AccessToken, handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Filled into a fresh list, so a response that fails part-way keeps only the
                    // points read so far.
                    List<IncomeBean> beans = new ArrayList<>();
                    JSONObject content = jsonObject.getJSONObject("content");
                    JSONObject count = content.getJSONObject("count");
                    String max = count.getString("max");
                    String min = count.getString("min");
                    String avg = count.getString("avg");
                    String ids = "";
                    String heartRates = "";
                    String create_times = "";
                    try {
                        JSONArray lis = content.getJSONArray("list");
                        // Ranges -1, 1 and 4 give single readings, one point per heartRate at
                        // create_time; ranges 5 and 3 give per-day summaries, charted by avg at
                        // create_day. info is read before the loop, so if it is absent the inner
                        // catch skips every point, while the count figures are still sent.
                        if (is.equals("-1")||is.equals("1")||is.equals("4")) {
                            JSONObject info = content.getJSONObject("info");
                            ids = info.getString("id");
                            heartRates = info.getString("heartRate");
                            create_times = info.getString("create_time");
                            for (int i = 0; i < lis.length(); i++) {
                                JSONObject db = lis.getJSONObject(i);
                                // The value is dropped, but a missing id key still throws and ends
                                // the loop at this item.
                                db.getString("id");
                                int heartRate = db.getInt("heartRate");
                                String create_time = db.getString("create_time");
                                beans.add(new IncomeBean(create_time, heartRate));
                            }
                        } else {
                            for (int i = 0; i < lis.length(); i++) {
                                JSONObject db = lis.getJSONObject(i);
                                // max and min are read only as checks: a missing max, or a min
                                // that is missing or not an integer, ends the loop at this item.
                                db.getString("max");
                                db.getInt("min");
                                int avg_ = db.getInt("avg");
                                String create_day = db.getString("create_day");
                                beans.add(new IncomeBean(create_day, avg_));
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // Sent even when the inner list parsing failed, so max, min and avg from count
                    // still appear. If content or count is missing, message 3 is sent instead, so
                    // the display is reset and a message is shown.
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    msa.obj = beans;
                    // Callers pass the type field, which is "1", so these three values are always
                    // bundled.
                    if (type.equals("1")){
                        bundle.putString("ids", ids);
                        bundle.putString("heartRates", heartRates);
                        bundle.putString("create_times", create_times);
                    }
                    bundle.putString("max", max);
                    bundle.putString("min", min);
                    bundle.putString("avg", avg);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 3;
                    bundle.putString("message", "数据解析失败");
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.IvFx:

                // Tapping share before a URL has arrived does nothing. After a range change, it
                // does nothing until the new range's URL arrives.
                if (!ShareUrl.equals("")) {
                    shareBoardDiaLod.SignOutLog("心率数据", "心率数据", ShareUrl);
                }

                break;
            case R.id.rb1:
                // Skips the reload when this range is already shown. code is set first, so
                // String.valueOf(code) sends "1" as is. getData also refreshes the latest reading
                // on each range change.
                if (code != 1) {
                    code = 1;
                    getData();
                    Data(type, "1",  "最近一日", String.valueOf(code));//日数据
                    Share(type, "1",  "最近一日", String.valueOf(code));
                }
                break;
            case R.id.rb3:
                if (code != 3) {
                    // For example, tapping rb3 sets code to 3, so Data posts type "3", day "1" and
                    // dayTv receives the month label.
                    code = 3;
                    getData();
                    Data(type, "1",  "最近一月", String.valueOf(code));
                    Share(type, "1",  "最近一月", String.valueOf(code));
                }
                break;
            case R.id.rb4:
                if (code != 4) {
                    code = 4;
                    getData();
                    Data(type, "1",  "最近三日", String.valueOf(code));
                    Share(type, "1",  "最近三日", String.valueOf(code));
                }
                break;
            case R.id.rb5:
                if (code != 5) {
                    code = 5;
                    getData();
                    Data(type, "1",  "最近一周", String.valueOf(code));
                    Share(type, "1",  "最近一周", String.valueOf(code));
                }
                break;
            case R.id.rlLi:
                // type chooses between TiemDataLog and TiemNianLog. Each dialog is built on its
                // first tap and kept, and every tap passes a new callback when it opens the
                // dialog.
                if (type.equals("1")) {
                    if (tiemDataLog == null) {
                        tiemDataLog = new TiemDataLog(this);
                        tiemDataLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                // code -1 makes the picked text rsc the date sent. rb1 is then
                                // checked, but because code is no longer 1, a tap on rb1 still
                                // reloads the one-day range.
                                code = -1;
                                getData();
                                Data(type, "1",  rsc, String.valueOf(code));
                                Share(type, "1",  rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    } else {
                        tiemDataLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1",  rsc, String.valueOf(code));
                                Share(type, "1",  rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    }
                } else {
                    // This branch runs the same steps as the TiemDataLog branch.
                    if (tiemNianLog == null) {
                        tiemNianLog = new TiemNianLog(this);
                        tiemNianLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1",  rsc, String.valueOf(code));
                                Share(type, "1",  rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    } else {
                        tiemNianLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1",  rsc, String.valueOf(code));
                                Share(type, "1",  rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    }
                }
                break;
        }
    }

}
