/*
 * Shows a one-day health report: heart rate, blood pressure and blood oxygen as line charts, steps
 * as a bar chart, and blood-sugar readings as a list. afterCreate sets up the charts, then calls
 * MyData and Share. MyData posts the imei and date to the daily-report URL, parses the reply into
 * the list fields and sends message 2 to the handler. Share asks getShare for a share link, which
 * ends up in ShareUrl. The handler draws from those shared lists, and picking a date in the dialog
 * repeats both requests for that date.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.Interfaces.getShareInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.DailyAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.NewBloodGlucoseData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ShareBoardDiaLod;
import com.zentebex.lian.dialog.tiem.TiemDataLog;
import com.zentebex.lian.getshare.getShare;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.line.LineUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;
import com.zentebex.lian.view.AllListView;
import com.zentebex.lian.view.slideline.BarChartManager;
import com.zentebex.lian.view.slideline.CompositeIndexBean;
import com.zentebex.lian.view.slideline.IncomeBean;
import com.zentebex.lian.view.slideline.LineChartManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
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

//健康日报
public class DailyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back button; a click ends the activity.
     */
    @BindView(R.id.IvFh)
    ImageView IvFh;
    /**
     * Share button; it opens the share board only after a share link has been stored in ShareUrl.
     */
    @BindView(R.id.IvFx)
    ImageView IvFx;
    /**
     * Tapping this row opens the date dialog that reloads the report for the chosen day.
     */
    @BindView(R.id.rlLi)
    LinearLayout rlLi;
    /**
     * Shows the code from the intent, or the date picked in the dialog.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slv)
    ScrollView slv;
    /**
     * Heart-rate chart, drawn by lineChartManager1 from incomeBeanList.
     */
    @BindView(R.id.full_linchart)
    LineChart lineChart1;

    /**
     * zgTv1, pjTv1 and zdTv1 receive the heart-rate max, avg and min in that order, or "0" when
     * there are no heart-rate points.
     */
    @BindView(R.id.zgTv1)
    TextView zgTv1;
    @BindView(R.id.pjTv1)
    TextView pjTv1;
    @BindView(R.id.zdTv1)
    TextView zdTv1;
    /**
     * Blood-oxygen chart, drawn by lineChartManager1xy from incomeBeanListxy.
     */
    @BindView(R.id.xyfull_linchart)
    LineChart xyfull_linchart;

    /**
     * Blood-oxygen max, avg and min, filled from the boDailyPaper count object.
     */
    @BindView(R.id.xyzgTv1)
    TextView xyzgTv1;
    @BindView(R.id.xypjTv1)
    TextView xypjTv1;
    @BindView(R.id.xyzdTv1)
    TextView xyzdTv1;
    /**
     * Blood-pressure chart carrying two lines: the systolic (sdp) line shown first, then the
     * diastolic (dbp) line added to it.
     */
    @BindView(R.id.full_linchartxy)
    LineChart xylineChart1;

    /**
     * Systolic max, avg and min.
     */
    @BindView(R.id.zgxyTv1)
    TextView zgxyTv1;
    @BindView(R.id.pjxyTv1)
    TextView pjxyTv1;
    @BindView(R.id.zdxyTv1)
    TextView zdxyTv1;
    /**
     * Diastolic max, avg and min; they are set and reset together with the systolic views.
     */
    @BindView(R.id.zgTv3)
    TextView zgTv3;
    @BindView(R.id.pjTv3)
    TextView pjTv3;
    @BindView(R.id.zdTv3)
    TextView zdTv3;

    /**
     * Step chart; each bar comes from one entry of the mDailyPaper list.
     */
    @BindView(R.id.barChart)
    BarChart barChart;

    /**
     * These three show the step total, kilometres and calories from mDailyPaper, in that order,
     * rather than a max, average and min.
     */
    @BindView(R.id.bszgTv1)
    TextView bszgTv1;
    @BindView(R.id.bspjTv1)
    TextView bspjTv1;
    @BindView(R.id.bszdTv1)
    TextView bszdTv1;
    /**
     * Blood-sugar readings; a new DailyAdapter is bound each time message 2 arrives with readings.
     */
    @BindView(R.id.list)
    AllListView list;

    /**
     * noDbTv, xtzwTv and xtV are shown or hidden in handler case 2 according to whether the reply
     * had blood-sugar readings.
     */
    @BindView(R.id.noDbTv)
    TextView noDbTv;
    @BindView(R.id.xtzwTv)
    TextView xtzwTv;
    @BindView(R.id.xtV)
    View xtV;

    /**
     * Token and device id sent with both the report and the share requests; the token is read
     * again at the start of each MyData call.
     */
    private String AccessToken,imei;
    /**
     * Created once in afterCreate and reused for every share.
     */
    private ShareBoardDiaLod shareBoardDiaLod;
    /**
     * Date dialog, created on the first tap of rlLi and reused afterwards.
     */
    private TiemDataLog tiemDataLog;
    /**
     * incomeBeanList holds heart-rate points and incomeBeanListxy blood-oxygen points; both are
     * filled by the MyData callback and read directly by the handler, not passed in the message.
     */
    private List<IncomeBean> incomeBeanList,incomeBeanListxy;
    /**
     * Chart managers for the heart-rate chart and the blood-oxygen chart.
     */
    private LineChartManager lineChartManager1,lineChartManager1xy;

    /**
     * Systolic points for the first line of the blood-pressure chart.
     */
    private List<IncomeBean> xyincomeBeanList;
    /**
     * Diastolic points for the second line of the same chart, added in the same loop pass as the
     * systolic point, one of each per record.
     */
    private List<CompositeIndexBean> xyincomeBeanLists;
    private LineChartManager xylineChartManager1;

    /**
     * Step bars; x is the record's date field read as a float and y is its step count.
     */
    private List<BarEntry> yVals1 = new ArrayList<>();
    private DailyAdapter adapter;
    /**
     * Blood-sugar readings handed to the list adapter.
     */
    private List<NewBloodGlucoseData> ldb= new ArrayList<>();
    /**
     * Share link for the current date; empty means no link yet, and the share button then does
     * nothing.
     */
    private String ShareUrl="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        // The code extra "1" stands for the current day in MyData and Share; any other value is
        // passed on as the date.
        String code = getIntent().getStringExtra("code");
        title.setText(code);
        // The IMEI is read once when the screen is created; the token is read here and again
        // before each later report request.
        AccessToken= StorageData.getToken(this);
        imei= StorageData.getImei(this);
        shareBoardDiaLod= new ShareBoardDiaLod(this);
        //心率
        incomeBeanList=new ArrayList<>();
        lineChartManager1 = new LineChartManager( lineChart1);
        LineUtil.Xh(lineChart1);


        //血压
        xyincomeBeanList=new ArrayList<>();
        xyincomeBeanLists=new ArrayList<>();
        xylineChartManager1 = new LineChartManager( xylineChart1);
        LineUtil.Xh(xylineChart1);

        //血氧
        incomeBeanListxy=new ArrayList<>();
        lineChartManager1xy = new LineChartManager( xyfull_linchart);
        LineUtil.Xh(xyfull_linchart);

        //计步
        BarChartManager barChartManager = new BarChartManager(barChart, this);
        // Shown by the bar chart while it has no data, including after barChart.clear() in the
        // handler.
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(Color.parseColor("#666666"));

        Matrix touchMatrix;
        // Scaling the touch matrix by 2.2 on x starts the chart zoomed in, so only about 1/2.2,
        // roughly 45 percent, of the x range fits in the view at once.
        touchMatrix=barChart.getViewPortHandler().getMatrixTouch();
        touchMatrix.postScale(2.2f, 1f);

        // With y scaling off, touch zoom only stretches the x axis and the bar height scale stays
        // fixed.
        barChart.setScaleYEnabled(false);

        // Axes are configured once here; the data itself is set later in handler case 2.
        barChartManager.setYAxis();
        barChartManager.setXAxis();
        // MyData loads the figures and Share loads the share link; they answer through separate
        // messages (2, and 4 or 10001), so neither waits for the other.
        MyData(code);
        Share(code);
        IvFh.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        IvFx.setOnClickListener(this);
    }

    // 分享接口
    private void Share(String code) {
        // share_type "6" and types "1" are fixed values sent to getShare for this report.
        String share_type="6";
        String types="1";
        String date = "";
        // Here code "1" becomes today's date from paserTimeUtil.getDay(), while MyData sends an
        // empty date for the same code.
        if (code.equals("1")) {
            date=paserTimeUtil.getDay();
        } else {
            date=code;
        }

        getShare.getShares(AccessToken, imei, share_type,types, date, new getShareInterfaces() {
            @Override
            public void getShares(String code, String message,String url) {
                // A reply code of "1" carries the link as message 4, and "-10001" carries an error
                // text as message 10001. Any other code leaves what at 0, which the handler has no
                // case for, so the message has no effect.
                Message msa = Message.obtain();
                Bundle bundle=new Bundle();
                if (code.equals("1")) {
                    msa.what=4;
                    bundle.putString("url",url);
                    // ShareUrl is set here and set again to the same url when message 4 is
                    // handled.
                    ShareUrl=url;
                }else if (code.equals("-10001")){
                    msa.what=10001;
                    bundle.putString("message", message);
                }
                msa.setData(bundle);
                handler.sendMessage(msa);
            }
        });

    }

    private void MyData(String code) {
        AccessToken= StorageData.getToken(this);
        List<HttpPostData> data = new ArrayList<>();
        data.add(new HttpPostData("imei", imei));
        // For "1" the date parameter is sent empty rather than as today's date.
        if (code.equals("1")) {
            data.add(new HttpPostData("date", ""));
        }else {
            data.add(new HttpPostData("date", code));
        }
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_DAILY_PAPER_NEW, data, AccessToken, handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {

                try {
                    // All lists are emptied before parsing, so each reply replaces the previous
                    // day's data instead of adding to it, and any section absent from the reply
                    // stays empty.
                    incomeBeanList.clear();

                    xyincomeBeanList.clear();
                    xyincomeBeanLists.clear();
                    incomeBeanListxy.clear();
                    yVals1.clear();
                    ldb.clear();

                    // A missing "content" or "hrDailyPaper" jumps to the outer catch, and message
                    // 2 is then sent with no figures. The lists are already cleared at that point,
                    // so the charts and counters show no data.
                    JSONObject content = jsonObject.getJSONObject("content");
                    JSONObject hrDailyPaper = content.getJSONObject("hrDailyPaper");



                    // Each summary starts as "" and keeps that value if its section fails; the
                    // handler shows "0" instead whenever the matching list is empty.
                    String max="";
                    String min="";
                    String avg="";
                    String dbp_max="";
                    String dbp_min="";
                    String dbp_avg="";
                    String sdp_max="";
                    String sdp_min="";
                    String sdp_avg="";
                    String xymax="";
                    String xymin="";
                    String xyavg="";
                    String step_counts="";
                    String kilometres="";
                    String calories="";
                    // Each section below sits in its own try, so a malformed section loses only
                    // its own data while the rest still reach the handler.
                    try {
                        JSONObject count = hrDailyPaper.getJSONObject("count");
                            max = count.getString("max");
                            min = count.getString("min");
                            avg = count.getString("avg");

                            JSONArray xllist = hrDailyPaper.getJSONArray("list");
                            // A record missing any field read here, id included, throws and ends
                            // the loop; points added before it stay in the list.
                            for (int i = 0; i < xllist.length(); i++) {
                                JSONObject db=xllist.getJSONObject(i);
                                int id = db.getInt("id");//心率id
                                int heartRate = db.getInt("heartRate");//心率
                                String create_time = db.getString("create_time");

                                //心率
                                IncomeBean incomeBean1 = new IncomeBean(create_time, heartRate);
                                incomeBeanList.add(incomeBean1);

                            }
                        } catch (JSONException j) {

                            j.printStackTrace();
                        }


                    try {
                        JSONObject bpDailyPaper = content.getJSONObject("bpDailyPaper");
                        // The six summary values come from one count object; if one is missing,
                        // the values after it and the whole list are skipped.
                        JSONObject count = bpDailyPaper.getJSONObject("count");
                            dbp_max = count.getString("dbp_max");
                            dbp_min = count.getString("dbp_min");
                            dbp_avg = count.getString("dbp_avg");
                            sdp_max = count.getString("sdp_max");
                            sdp_min = count.getString("sdp_min");
                            sdp_avg = count.getString("sdp_avg");

                            JSONArray xylist = bpDailyPaper.getJSONArray("list");
                            for (int i = 0; i < xylist.length(); i++) {
                                JSONObject db=xylist.getJSONObject(i);
                                int id = db.getInt("id");
                                int dbp = db.getInt("dbp");//低压
                                int sdp = db.getInt("sdp");//高压
                                String create_time = db.getString("create_time");

                                // Each record yields one systolic and one diastolic point with the
                                // same time, so both lists always have the same length and stay
                                // aligned point by point.
                                IncomeBean xyincomeBean1 = new IncomeBean(create_time, sdp);
                                xyincomeBeanList.add(xyincomeBean1);
                                CompositeIndexBean incomeBean2 = new CompositeIndexBean(create_time, dbp);
                                xyincomeBeanLists.add(incomeBean2);

                            }
                        } catch (JSONException j) {

                            j.printStackTrace();
                        }


                    try {
                        JSONObject boDailyPaper = content.getJSONObject("boDailyPaper");
                        JSONObject count = boDailyPaper.getJSONObject("count");
                            // Blood oxygen uses the plain keys max, min and avg, stored under
                            // xy-prefixed names so they stay apart from the heart-rate values.
                            xymax = count.getString("max");
                            xymin = count.getString("min");
                            xyavg = count.getString("avg");

                            JSONArray xyslist = boDailyPaper.getJSONArray("list");
                            for (int i = 0; i < xyslist.length(); i++) {
                                JSONObject db=xyslist.getJSONObject(i);
                                int id = db.getInt("id");
                                int oxygen = db.getInt("oxygen");//血氧
                                String create_time = db.getString("create_time");

                                //血氧
                                IncomeBean incomeBean3 = new IncomeBean(create_time, oxygen);
                                incomeBeanListxy.add(incomeBean3);

                            }
                        } catch (JSONException j) {

                            j.printStackTrace();
                        }


                    try {
                        JSONObject mDailyPaper = content.getJSONObject("mDailyPaper");
                            // Unlike the other sections, these totals are read straight from
                            // mDailyPaper, with no count object.
                            step_counts = mDailyPaper.getString("step_count");//运动计步器总和
                            kilometres = mDailyPaper.getString("kilometre");//所有里程累计千米/m
                            calories = mDailyPaper.getString("calorie");//所有热量累计千卡

                            JSONArray mlist = mDailyPaper.getJSONArray("list");
                            for (int i = 0; i < mlist.length(); i++) {
                                JSONObject db=mlist.getJSONObject(i);
                                // kilometre and calorie are read for each record, so a record
                                // missing either ends the loop, but only step_count and date go
                                // into the bar.
                                int step_count = db.getInt("step_count");//运动计步器数
                                int kilometre = db.getInt("kilometre");//里程千米/m
                                String calorie = db.getString("calorie");//热量千卡
                                String date = db.getString("date");

                                //计步
                                yVals1.add(new BarEntry(Float.parseFloat(date), step_count));
                            }
                        } catch (JSONException j) {

                            j.printStackTrace();
                        }



                    try {
                        // Blood sugar arrives as a bare array under content, with no count object;
                        // each field is read as a string and passed to NewBloodGlucoseData.
                        JSONArray bsDailyPaper = content.getJSONArray("bsDailyPaper");
                        for (int i = 0; i < bsDailyPaper.length(); i++) {
                            JSONObject db = bsDailyPaper.getJSONObject(i);
                            String id = db.getString("id");//血糖的id
                            String bloodSugar = db.getString("bloodSugar");//血糖值
                            String create_time = db.getString("create_time");
                            String seat = db.getString("seat");
                            String bg_color = db.getString("bg_color");//颜色

                            NewBloodGlucoseData newBloodGlucoseData = new NewBloodGlucoseData(id,bloodSugar,create_time,seat,bg_color);
                            ldb.add(newBloodGlucoseData);
                        }

                    }catch(JSONException e){
                        e.printStackTrace();

                    }
                    // Only the summary strings travel in the bundle; the handler reads the point
                    // lists from the fields.
                    Message msa = Message.obtain();
                    Bundle bundle=new Bundle();
                    msa.what = 2;

                    bundle.putString("max", max);
                    bundle.putString("min", min);
                    bundle.putString("avg", avg);

                    bundle.putString("dbp_max", dbp_max);
                    bundle.putString("dbp_min", dbp_min);
                    bundle.putString("dbp_avg", dbp_avg);
                    bundle.putString("sdp_max", sdp_max);
                    bundle.putString("sdp_min", sdp_min);
                    bundle.putString("sdp_avg", sdp_avg);

                    bundle.putString("xymax", xymax);
                    bundle.putString("xymin", xymin);
                    bundle.putString("xyavg", xyavg);

                    bundle.putString("step_counts", step_counts);
                    bundle.putString("kilometres", kilometres);
                    bundle.putString("calories", calories);



                    msa.setData(bundle);
                    handler.sendMessage(msa);

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }



            }
        });

    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper and every
     * chart and view update below runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 only shows a toast; no code in this class sends it.
                case 1:
                    ToastUtil.show(DailyActivity.this, "网络不可用");
                    break;
                case 2:
                    String max = msg.getData().getString("max");
                    String min = msg.getData().getString("min");
                    String avg = msg.getData().getString("avg");


                    // A chart and its figures are shown only when its list has points; otherwise
                    // the chart is cleared and all three figures show "0", even if the count
                    // object was parsed.
                    if (incomeBeanList.size()>0){
                        lineChart1.setLogEnabled(true);
                        // Heart rate uses marker type "1", blood oxygen "2" and blood pressure
                        // "3"; these codes and the trailing "1" are interpreted by
                        // LineChartManager.
                        lineChartManager1.showLineChart(incomeBeanList, "", getResources().getColor(R.color.fen),"1");
                        lineChartManager1.setMarkerView(DailyActivity.this,"1");//显示坐标图
                        zgTv1.setText(max);
                        pjTv1.setText(avg);
                        zdTv1.setText(min);
                    }else {
                        incomeBeanList.clear();
                        lineChart1.clear();
                        lineChart1.setLogEnabled(false);

                        zgTv1.setText("0");
                        pjTv1.setText("0");
                        zdTv1.setText("0");
                    }

                    //--------------------------------------------------------------

                    String dbp_max = msg.getData().getString("dbp_max");
                    String dbp_min = msg.getData().getString("dbp_min");
                    String dbp_avg = msg.getData().getString("dbp_avg");
                    String sdp_max = msg.getData().getString("sdp_max");
                    String sdp_min = msg.getData().getString("sdp_min");
                    String sdp_avg = msg.getData().getString("sdp_avg");

                    // Only the systolic list is checked; the diastolic list is filled in the same
                    // loop pass, so both are empty or both have points.
                    if (xyincomeBeanList.size()>0){
                        xylineChart1.setLogEnabled(true);
                        // The systolic line is shown first and the diastolic line is then added
                        // with addLine, so the chart holds both.
                        xylineChartManager1.showLineChart(xyincomeBeanList,"",getResources().getColor(R.color.fen),"1");//画高压曲线
                        xylineChartManager1.setMarkerView(DailyActivity.this,"3");//显示坐标图
                        xylineChartManager1.addLine(xyincomeBeanLists,"",getResources().getColor(R.color.lan),"1");///画低压曲线

                        zgxyTv1.setText(sdp_max);
                        pjxyTv1.setText(sdp_avg);
                        zdxyTv1.setText(sdp_min);

                        zgTv3.setText(dbp_max);
                        pjTv3.setText(dbp_avg);
                        zdTv3.setText(dbp_min);
                    }else {
                        xyincomeBeanList.clear();
                        xyincomeBeanLists.clear();
                        xylineChart1.clear();
                        xylineChart1.setLogEnabled(false);
                        zgxyTv1.setText("0");
                        pjxyTv1.setText("0");
                        zdxyTv1.setText("0");

                        zgTv3.setText("0");
                        pjTv3.setText("0");
                        zdTv3.setText("0");
                    }

                    //--------------------------------------------------------------

                    String xymax = msg.getData().getString("xymax");
                    String xymin = msg.getData().getString("xymin");
                    String xyavg = msg.getData().getString("xyavg");

                    if (incomeBeanListxy.size()>0){
                        xyfull_linchart.setLogEnabled(true);
                        lineChartManager1xy.showLineChart(incomeBeanListxy,"",getResources().getColor(R.color.lan),"1");
                        lineChartManager1xy.setMarkerView(DailyActivity.this,"2");//显示坐标图
                        xyzgTv1.setText(xymax);
                        xypjTv1.setText(xyavg);
                        xyzdTv1.setText(xymin);
                    }else {
                        incomeBeanListxy.clear();
                        xyfull_linchart.clear();
                        xyfull_linchart.setLogEnabled(false);

                        xyzgTv1.setText("0");
                        xypjTv1.setText("0");
                        xyzdTv1.setText("0");
                    }

                    //--------------------------------------------------------------

                    String step_counts = msg.getData().getString("step_counts");//运动计步器总和
                    String kilometres = msg.getData().getString("kilometres");//所有里程累计千米/m
                    String calories = msg.getData().getString("calories"); //所有热量累计千卡

                    if (yVals1.size()>0){
                        // A new BarDataSet is built from yVals1 on every report, and setData
                        // replaces the chart's earlier data.
                        BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
                        barDataSet1.setColor(Color.parseColor("#67D098"));
                        barDataSet1.setHighlightEnabled(false);
                        barDataSet1.setFormLineWidth(1f);
                        barDataSet1.setFormSize(0.0f);
                        barDataSet1.setDrawValues(false);
                        // Values are hidden twice: setDrawValues(false) and a formatter that
                        // returns "" for any value.
                        barDataSet1.setValueFormatter(new IValueFormatter() {//不显示数据
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return "";
                            }
                        });
                        try {
                            List<IBarDataSet> dataSets = new ArrayList<>();
                            dataSets.add(barDataSet1);
                            BarData bardata = new BarData(dataSets);
                            // Bar width is in x-axis units, so with one bar per whole date value
                            // each bar covers 0.4 of the gap between dates.
                            bardata.setBarWidth(0.4f);
                            barChart.setData(bardata);
                            barChart.notifyDataSetChanged();
                            barChart.invalidate();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        bszgTv1.setText(step_counts);
                        bspjTv1.setText(kilometres);
                        bszdTv1.setText(calories);
                    }else {
                        yVals1.clear();
                        barChart.clear();
                        barChart.setLogEnabled(false);

                        bszgTv1.setText("0");
                        bspjTv1.setText("0");
                        bszdTv1.setText("0");
                    }



                //--------------------------------------------------------------

                    if (ldb.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        xtzwTv.setVisibility(View.GONE);
                        noDbTv.setVisibility(View.VISIBLE);
                        xtV.setVisibility(View.GONE);
                        // A new adapter is made each time, bound to ldb, which the latest reply
                        // has just cleared and refilled.
                        adapter = new DailyAdapter(DailyActivity.this, ldb);
                        list.setAdapter(adapter);

                    } else {
                        list.setVisibility(View.GONE);
                        xtzwTv.setVisibility(View.VISIBLE);
                        noDbTv.setVisibility(View.GONE);
                        xtV.setVisibility(View.VISIBLE);
                    }
                    break;
                // Case 3 is not sent in this class; it resets the four charts and their figures to
                // "0" and shows the message text, leaving the diastolic list and the blood-sugar
                // list and views as they were.
                case 3:
//--------------------------------------------------------------

                    incomeBeanList.clear();

                    lineChart1.clear();
                    lineChart1.setLogEnabled(false);

                    zgTv1.setText("0");
                    pjTv1.setText("0");
                    zdTv1.setText("0");

//--------------------------------------------------------------

                    xyincomeBeanList.clear();

                    xylineChart1.clear();
                    xylineChart1.setLogEnabled(false);

                    zgxyTv1.setText("0");
                    pjxyTv1.setText("0");
                    zdxyTv1.setText("0");
                    zgTv3.setText("0");
                    pjTv3.setText("0");
                    zdTv3.setText("0");

//--------------------------------------------------------------

                    incomeBeanListxy.clear();

                    xyfull_linchart.clear();
                    xyfull_linchart.setLogEnabled(false);

                    xyzgTv1.setText("0");
                    xypjTv1.setText("0");
                    xyzdTv1.setText("0");

//--------------------------------------------------------------

                    yVals1.clear();

                    barChart.clear();
                    barChart.setLogEnabled(false);

                    bszgTv1.setText("0");
                    bspjTv1.setText("0");
                    bszdTv1.setText("0");

//--------------------------------------------------------------

                    String message = msg.getData().getString("message");
                    ToastUtil.show(DailyActivity.this,message);

//--------------------------------------------------------------

                    break;
                // Stores the link from Share's callback for the share button to use.
                case 4:
                    String url = msg.getData().getString("url");
                    ShareUrl=url;
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(DailyActivity.this, ms);
                    // Only this exact text clears the stored token and opens LandActivity;
                    // finish() is not called, so this screen stays on the back stack.
                    if (ms.equals("请先登陆")){
                        StorageData.setToken(DailyActivity.this,"");
                        Intent intent = new Intent(DailyActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;

            }

        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLi:
                // The dialog is created on the first tap and reused; both branches register the
                // same callback each time TiemAlertDialog is called.
                if (tiemDataLog==null){
                    tiemDataLog=new TiemDataLog(this);
                    tiemDataLog.TiemAlertDialog(new TiemInterface() {
                        @Override
                        public void tiemFace(String rsc) {
                            title.setText(rsc);
                            MyData(rsc);
                            // ShareUrl is emptied before the new share request, so the share
                            // button does nothing until the link for the picked date arrives and
                            // cannot share the previous day's link.
                            ShareUrl="";
                            Share(rsc);
                        }
                    });
                }else {
                    tiemDataLog.TiemAlertDialog(new TiemInterface() {
                        @Override
                        public void tiemFace(String rsc) {
                            title.setText(rsc);
                            MyData(rsc);
                            ShareUrl="";
                            Share(rsc);
                        }
                    });                }

                break;
            case R.id.IvFh:
                finish();
                break;

            case R.id.IvFx:
                // With no link yet, a tap does nothing; the title and text passed to the share
                // board are both the report's name.
                if (!ShareUrl.equals("")){
                    shareBoardDiaLod.SignOutLog("健康日报","健康日报",ShareUrl);
                }
                break;
        }
    }


}
