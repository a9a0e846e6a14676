/*
 * Shows a device's step statistics for one day or one month. Each load, whether at start, on
 * switching tabs or on picking a date, fires three asynchronous requests: the latest step reading,
 * the per-period list with totals, and a share link. The list callback refills yVals1 and posts
 * message 2 to the handler, or 3 if parsing fails; the handler then sets the totals and rebuilds
 * the bar chart on the UI thread. The share callback posts 4 with the URL. The fields type, code
 * and day hold the current mode and date, and each load rewrites them.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.slideline.BarChartManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  运动数据
 */

public class MovementDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh) ImageView IvFh;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.IvFx) ImageView IvFx;

    @BindView(R.id.dbTv) TextView dbTv; //步数
    @BindView(R.id.tiemTv1) TextView tiemTv1; //当前时间
    @BindView(R.id.tvCode) TextView tvCode;

    @BindView(R.id.rb1) RadioButton rb1;
    @BindView(R.id.rb3) RadioButton rb3;

    @BindView(R.id.rlLi) LinearLayout rlLi;

    @BindView(R.id.zgTv1) TextView zgTv1;
    @BindView(R.id.zgTv2) TextView zgTv2;

    @BindView(R.id.pjTv1) TextView pjTv1;
    @BindView(R.id.pjTv2) TextView pjTv2;

    @BindView(R.id.zdTv1) TextView zdTv1;
    @BindView(R.id.zdTv2) TextView zdTv2;

    @BindView(R.id.dayTv) TextView dayTv;


    /**
     * BarChartManager styles both axes in afterCreate. The chart's data is replaced only in
     * handler message 2 and cleared only in message 3.
     */
    @BindView(R.id.barChart) BarChart barChart;


    /**
     * Read from storage in afterCreate and sent with every request. initData reads the token again
     * on each call, so a token stored later is picked up there.
     */
    private String imei,AccessToken;
    private ShareBoardDiaLod shareBoardDiaLod;

    private TiemDataLog tiemDataLog;
    private TiemNianLog tiemNianLog;

    /**
     * Selected tab, 1 or 3. It is kept apart from type so that a click on the tab already shown
     * does not reload.
     */
    private int code = 1;


    /**
     * Sent as the request type. It also picks which date dialog opens and how a list date is
     * turned into an x value.
     */
    private String type = "1"; //  type 1  日   3 月
    /**
     * Date string of the last load: either the default from getTiemUtil.Dbs(type) or the value
     * chosen in a date dialog. Both initData and Share overwrite it with the same value.
     */
    private String day = "";

    /**
     * Stays empty until a share request succeeds, and the share button does nothing while it is
     * empty.
     */
    private String ShareUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_movement_data;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("运动数据");

        imei = StorageData.getImei(this);
        AccessToken = StorageData.getToken(this);

        shareBoardDiaLod = new ShareBoardDiaLod(this);


        BarChartManager barChartManager = new BarChartManager(barChart,this);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(Color.parseColor("#666666"));

        // Pre-scales the touch matrix 2.2 times along x and 1 along y, so the chart opens zoomed
        // in horizontally and must be panned to reach all bars. Y scaling is then turned off, so
        // pinch zoom only stretches x.
        barChart.getViewPortHandler().getMatrixTouch().postScale(2.2f,1f);
        barChart.setScaleYEnabled(false);

        barChartManager.setYAxis();
        barChartManager.setXAxis();




        IvFh.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        IvFx.setOnClickListener(this);

        // The three requests run independently and may finish in any order. The string "1" means
        // use the default date for the current type.
        getData();
        initData(type,"1");
        Share(type,"1");



    }


    /**
     * Requests the latest reading of gauge kind "5". Only the step callback updates anything; the
     * other three callbacks are empty.
     */
    private void getData(){

        getNewGaugeData.getGaugeData(this, imei, "5", handler, new getNewGaugeInterface() {
            @Override
            public void getNewGaugeDataXl(String id, String heartRate, String create_time) {

            }

            @Override
            public void getNewGaugeDataXya(String id, String dbp, String sdp, String create_time) {

            }

            @Override
            public void getNewGaugeDataXyang(String id, String oxygen, String create_time) {

            }

            @Override
            public void getNewGaugeDatabs(String id, final String num, final String create_time) {
                // The view updates are wrapped in runOnUiThread so they run on the UI thread
                // whichever thread invokes the callback. The try keeps an exception there from
                // ending the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbTv.setText(num);
                            tiemTv1.setText("(" + create_time + ")");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });


            }
        });

    }

    /**
     * Shared by the list callback and the handler. The callback clears and refills the entries
     * before posting message 2; the handler builds the chart from them in message 2 and clears
     * them in message 3.
     */
    private List<BarEntry> yVals1 = new ArrayList<BarEntry>(); //步数

    /**
     * Asks for a share link for the same mode and date as the list. Any type other than "1" is
     * sent as "3". A code of "1" means use the default date, and any other code is taken as the
     * date itself, so a date picked in a dialog passes straight through.
     */
    private void Share(String type, String code){
        // Cleared first so the share button stays inactive until the new link arrives.
        ShareUrl = "";
        String share_type = "5";
        String types = "";

        if (type.equals("1")){
            types = "1";
        }else {
            types = "3";
        }

        String date = "";

        if (code.equals("1")){
            day = getTiemUtil.Dbs(type);
            date = day;
        }else {
            day = code;
            date = day;
        }


        getShare.getShares(AccessToken, imei, share_type, types, date, new getShareInterfaces() {
            @Override
            public void getShares(String code, String message, String url) {
                Message msa = Message.obtain();
                Bundle bundle = new Bundle();

                // Result code "1" posts message 4 with the URL, and "-10001" posts 10001 with the
                // server text. Any other code still posts a message, with what 0 and an empty
                // bundle, and the handler has no case for it.
                if (code.equals("1")) {
                    msa.what = 4;
                    bundle.putString("url", url);
                    // Also stored here directly; message 4 then sets the same value again on the
                    // UI thread.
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
     * Loads the step list and totals for the given mode and date, using the same date rule for
     * code as Share. The day label is set at once, before any reply arrives, and the reply reaches
     * the views through the handler.
     */
    private void initData(String type, String code){
        AccessToken = StorageData.getToken(this);

        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("type", type));


        if (code.equals("1")){
            day = getTiemUtil.Dbs(type);
            list.add(new HttpPostData("date", day));

        }else {
            day = code;
            list.add(new HttpPostData("date", day));

        }

        // If DateUtils.getDay throws on this string, the raw date is shown instead.
        try {
            dayTv.setText(DateUtils.getDay(day));
        }catch (Exception e){
            dayTv.setText(day);
            e.printStackTrace();
        }


        SendCodeUtil.SendCodeToKenPost(UrlData.MOTION_GET_LIST, list, AccessToken, handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // Cleared before parsing so that a reply replaces the previous bars instead of
                // adding to them.
                yVals1.clear();
                try {
                    JSONObject content = jsonObject.getJSONObject("content");
                    JSONArray list = content.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++){
                        JSONObject db = list.getJSONObject(i);
                        int step_count = db.getInt("step_count");
                        // These values are not kept, but a missing or non-numeric field still
                        // throws JSONException. That ends the whole parse, so no message 2 is sent
                        // and message 3 clears the chart and totals instead.
                        db.getInt("kilometre");
                        db.getInt("calorie");

                        String date = db.getString("date");
                        String dbs = "";
                        // In day mode the whole date string is parsed as the x value. In month
                        // mode only the characters from index 8 to the end are parsed.
                        if (type.equals("1")){
                            dbs = date;
                        }else {
                            dbs = date.substring(8, date.length());
                        }
                        // A date that does not parse as a float drops only that entry, and the
                        // loop goes on with the rest.
                        try {
                            yVals1.add(new BarEntry(Float.parseFloat(dbs), step_count));

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    String step_count = "";
                    String date = "";

                    // The info object is required only in day mode. If it or any of the three
                    // top-level totals is missing, the JSONException path sends message 3 instead
                    // of 2.
                    if (type.equals("1")){
                        JSONObject info =  content.getJSONObject("info");
                        step_count = info.getString("step_count");
                        date = info.getString("date");
                    }
                    String step_counts = content.getString("step_count");
                    String kilometre = content.getString("kilometre");
                    String calorie = content.getString("calorie");

                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    // The info values go into the bundle only in day mode, but handler message 2
                    // reads only the three totals.
                    if (type.equals("1")) {
                        bundle.putString("step_count", step_count);
                        bundle.putString("date", date);
                    }
                    bundle.putString("step_counts", step_counts);
                    bundle.putString("kilometre", kilometre);
                    bundle.putString("calorie", calorie);
                    msa.setData(bundle);
                    handler.sendMessage(msa);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    // On message 3 the handler clears the bars, the chart and the three totals,
                    // and shows this text as a toast.
                    msa.what = 3;
                    bundle.putString("message", "数据解析失败");
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.IvFx:
                // Sharing opens only once a link has been received for the current selection.
                if (!ShareUrl.equals("")) {
                    shareBoardDiaLod.SignOutLog("运动数据", "运动数据", ShareUrl);
                }
                break;
            case R.id.rb1:
                // A repeat click on the active tab is ignored. Otherwise the mode is switched and
                // all three requests run again with the default date.
                if (code != 1){
                    code = 1;
                    type = "1";

                    getData();
                    initData(type,"1");
                    Share(type,"1");
                }
                break;
                case R.id.rb3:
                if (code != 3){
                    code = 3;
                    type = "3";

                    getData();
                    initData(type,"1");
                    Share(type,"1");
                    // Overwrites the label that initData has just set synchronously, so month mode
                    // shows this fixed text instead of a date.
                    dayTv.setText("最近一月");
                }

                break;
                case R.id.rlLi:
                    // Day mode uses TiemDataLog and month mode uses TiemNianLog. Each dialog is
                    // created on first use and then reused. Every opening passes a new callback,
                    // and the chosen value rsc becomes the date for all three requests.
                    if (type.equals("1")) {
                        if (tiemDataLog == null) {
                            tiemDataLog = new TiemDataLog(this);
                            tiemDataLog.TiemAlertDialog(new TiemInterface() {
                                @Override
                                public void tiemFace(String rsc) {

                                    getData();
                                    initData(type,rsc);
                                    Share(type,rsc);
                                }
                            });

                        } else {
                            tiemDataLog.TiemAlertDialog(new TiemInterface() {
                                @Override
                                public void tiemFace(String rsc) {
                                    getData();
                                    initData(type,rsc);
                                    Share(type,rsc);
                                }
                            });

                        }
                    } else {

                        if (tiemNianLog == null) {
                            tiemNianLog = new TiemNianLog(this);
                            tiemNianLog.TiemAlertDialog(new TiemInterface() {
                                @Override
                                public void tiemFace(String rsc) {
                                    getData();
                                    initData(type,rsc);
                                    Share(type,rsc);
                                }
                            });
                        } else {
                            tiemNianLog.TiemAlertDialog(new TiemInterface() {
                                @Override
                                public void tiemFace(String rsc) {
                                    getData();
                                    initData(type,rsc);
                                    Share(type,rsc);

                                }
                            });

                        }

                    }
                break;
        }
    }

    /**
     * Created on the main thread with the no-arg constructor, so messages are handled on the UI
     * thread. The codes are 1 no network, 2 list data, 3 reset with a message, 4 share URL, and
     * 10001 a server message. Code 1 is not posted by this class itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(MovementDataActivity.this, "网络不可用");

                    break;
                    case 2:  //得到的數據
                        String step_count = msg.getData().getString("step_counts");
                        String kilometre = msg.getData().getString("kilometre");
                        String calorie = msg.getData().getString("calorie");
                        try{
                            zgTv1.setText(step_count);
                            pjTv1.setText(kilometre);
                            zdTv1.setText(calorie);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // With no entries the chart is not touched and keeps whatever data it had
                        // before, even though the totals above were updated.
                        if (yVals1.size() > 0) {

                            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
                            barDataSet1.setColor(Color.parseColor("#67D098"));
                            barDataSet1.setHighlightEnabled(false);
                            barDataSet1.setFormLineWidth(1f);
                            barDataSet1.setFormSize(0.f);
                            // Bar values are neither drawn nor shown through the formatter, which
                            // returns an empty string, so only the bars appear.
                            barDataSet1.setDrawValues(false);
                            barDataSet1.setValueFormatter(new IValueFormatter(){

                                @Override
                                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                    return "";
                                }
                            });

                           try{
                               ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                               dataSets.add(barDataSet1);

                               BarData bardata = new BarData(dataSets);
                               // The width is 0.4 in x units, so bars on consecutive integer x
                               // values fill 40% of the gap between them.
                               bardata.setBarWidth(0.4f);

                               barChart.setData(bardata);
                               // notifyDataSetChanged recalculates the chart's bounds for the new
                               // data, and invalidate redraws the view.
                               barChart.notifyDataSetChanged();
                               barChart.invalidate();
                            }catch (Exception e){
                               e.printStackTrace();
                           }

                        }




                        break;
                case 3:
                    yVals1.clear();
                    barChart.clear();
                    barChart.setLogEnabled(false);
                    zgTv1.setText("0");
                    pjTv1.setText("0");
                    zdTv1.setText("0");
                    String message = msg.getData().getString("message");
                    ToastUtil.show(MovementDataActivity.this, message);

                    break;
                case 4:

                    String url = msg.getData().getString("url");
                    ShareUrl = url;
                    break;

                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(MovementDataActivity.this, ms);
                    // When the server text equals the string checked here, the stored token is
                    // cleared and LandActivity is started. This activity is not finished, so it
                    // stays in the back stack.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(MovementDataActivity.this, "");
                        Intent intent = new Intent(MovementDataActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;


            }

        }
    };

}
