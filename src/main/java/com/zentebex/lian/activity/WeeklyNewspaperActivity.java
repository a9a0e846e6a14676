/*
 * Shows one week's health report for the device whose imei and token are held in StorageData, as
 * three line charts, a step bar chart and a list of readings. On start, MyData posts the chosen
 * week to the report endpoint and fills the list fields from each JSON section. It then sends a
 * what=2 Message whose bundle carries only the summary strings, and handler draws the charts from
 * those same fields on the UI thread. Share fetches the share link in parallel, and MovementData
 * loads the weeks offered by the picker behind rlLi. Choosing a week reruns MyData and Share with
 * that week's year_week.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.MoveInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.getShareInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.DailyAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MoveData;
import com.zentebex.lian.data.NewBloodGlucoseData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.MovementDiaLog;
import com.zentebex.lian.dialog.ShareBoardDiaLod;
import com.zentebex.lian.getshare.getShare;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.getTiemUtil;
import com.zentebex.lian.util.line.LineUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.AllListView;
import com.zentebex.lian.view.slideline.BarChartManager;
import com.zentebex.lian.view.slideline.CompositeIndexBean;
import com.zentebex.lian.view.slideline.IncomeBean;
import com.zentebex.lian.view.slideline.LineChartManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back, week-picker and share views, which afterCreate
 * registers as its last steps.
 */
public class WeeklyNewspaperActivity  extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.rlLi)
    LinearLayout rlLi;
    @BindView(R.id.IvFx)
    ImageView IvFx;
    /**
     * Summary texts for the hrDailyPaper section: the max, avg and min strings from its count
     * object, or "0" when the section has no days.
     */
    @BindView(R.id.xlZgTv)
    TextView xlZgTv;
    @BindView(R.id.xlPjTv)
    TextView xlPjTv;
    @BindView(R.id.xlZdTv)
    TextView xlZdTv;
    /**
     * Draws incomeBeanList on lineChart1.
     */
    private LineChartManager lineChartManager1;
    /**
     * One IncomeBean per hrDailyPaper day, holding create_day and that day's avg. MyData clears
     * and refills it, and case 2 of handler reads it.
     */
    private List<IncomeBean> incomeBeanList;
    /**
     * Line chart for the hrDailyPaper daily averages.
     */
    @BindView(R.id.full_linchart)
    LineChart lineChart1;
    /**
     * Two-line chart for bpDailyPaper: BeanList is drawn as the main line and Lists is added as a
     * second line.
     */
    @BindView(R.id.full_linchartxy)
    LineChart full_linchartxy;
    /**
     * bpDailyPaper summary texts, each written as "sdp/dbp", for example "sdp_max/dbp_max".
     */
    @BindView(R.id.xyZgTv)
    TextView xyZgTv;
    @BindView(R.id.xyPjTv)
    TextView xyPjTv;
    @BindView(R.id.xyZdTv)
    TextView xyZdTv;
    /**
     * Line chart for the boDailyPaper daily averages held in incomeBeanListxy.
     */
    @BindView(R.id.xyfull_linchart)
    LineChart xyfull_linchart;
    /**
     * boDailyPaper summary texts, taken from count.max, avg and min.
     */
    @BindView(R.id.xytZgTv)
    TextView xytZgTv;
    @BindView(R.id.xytZjTv)
    TextView xytZjTv;
    @BindView(R.id.xytZdTv)
    TextView xytZdTv;
    /**
     * Step chart. Its x-axis labels come from barDays through the formatter set in afterCreate.
     */
    @BindView(R.id.barChart)
    BarChart barChart;
    /**
     * Bar entries for the step chart. The x value is the bar's place in the week's list, and the
     * y value is that day's step count.
     */
    private List<BarEntry> yVals1 = new ArrayList<>();
    // The day of the month under each bar, bar i at x = i.
    private List<String> barDays = new ArrayList<>();
    /**
     * Draws BeanList and Lists on full_linchartxy.
     */
    private LineChartManager Manager1;
    /**
     * One IncomeBean per bpDailyPaper day, holding that day's sdp_avg. It is drawn as the main
     * line.
     */
    private List<IncomeBean> BeanList;
    /**
     * One CompositeIndexBean per bpDailyPaper day, holding that day's dbp_avg. It grows in step
     * with BeanList and is drawn as the added line.
     */
    private List<CompositeIndexBean> Lists;
    /**
     * One IncomeBean per boDailyPaper day, holding that day's avg.
     */
    private List<IncomeBean> incomeBeanListxy;
    /**
     * Draws incomeBeanListxy on xyfull_linchart.
     */
    private LineChartManager lineChartManager1xy;
    /**
     * Step-section totals: bsZgTv shows step_count, bsPjTv shows kilometre and bsZdTv shows
     * calorie.
     */
    @BindView(R.id.bsZgTv)
    TextView bsZgTv;
    @BindView(R.id.bsPjTv)
    TextView bsPjTv;
    @BindView(R.id.bsZdTv)
    TextView bsZdTv;
    /**
     * noDbTv, xtzwTv and xtV are switched against list: when there are bsDailyPaper readings, list
     * and noDbTv show; when there are none, xtzwTv and xtV show.
     */
    @BindView(R.id.noDbTv)
    TextView noDbTv;
    @BindView(R.id.xtzwTv)
    TextView xtzwTv;
    @BindView(R.id.list)
    AllListView list;
    @BindView(R.id.xtV)
    View xtV;
    /**
     * Rebuilt over ldbs on each what=2 message that has readings.
     */
    private DailyAdapter adapter;
    /**
     * Weeks offered by the picker. Index i here matches index i in sj, because MovementData
     * appends to both lists in the same loop pass.
     */
    List<MoveData> ldb = new ArrayList<>();
    /**
     * Picker labels of the form "start至end", in the same order as ldb.
     */
    List<String>sj = new ArrayList<>();
    /**
     * bsDailyPaper readings for the current week, shown by adapter in list.
     */
    private List<NewBloodGlucoseData> ldbs = new ArrayList<>();
    /**
     * Share link for the current week. Share empties it at its start, so the share button does
     * nothing until the new link arrives.
     */
    private String ShareUrl = "";
    private ShareBoardDiaLod shareBoardDiaLod;
    /**
     * Sent with each request. MyData reads it again from StorageData before it posts.
     */
    private String AccessToken;
    /**
     * Read once in afterCreate and sent as the imei field by MyData and by getShare.
     */
    private String imei;
    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_newspaper;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        // The code extra is passed to both MyData and Share. The value "1" gets a special case in
        // each of them, and any other value is sent on as the week's date.
        String res = getIntent().getStringExtra("code");
        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");
        // Uses the same "start至end" shape as the picker labels in sj, so picking a week later
        // shows the title in the same form.
        title.setText(start+"至"+end);
        // Share reads AccessToken and imei from these fields, so both must be set before the calls
        // at the end of this method.
        AccessToken = StorageData.getToken(this);
        imei = StorageData.getImei(this);
        shareBoardDiaLod = new ShareBoardDiaLod(this);
        //线
        incomeBeanList = new ArrayList<>();
        // Each chart gets its manager, a no-data text and LineUtil.Xhz before any data arrives.
        // Case 2 of handler later only feeds data to these managers.
        lineChartManager1 = new LineChartManager(lineChart1);
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(Color.parseColor("#666666"));
        lineChart1.setScaleYEnabled(false);
        LineUtil.Xhz(lineChart1, 2.2f, 1.0f);
        //复合
        BeanList = new ArrayList<>();
        Lists = new ArrayList<>();
        Manager1 = new LineChartManager(full_linchartxy);
        LineUtil.Xhz(full_linchartxy, 2.2f, 1.0f);
        //线
        incomeBeanListxy = new ArrayList<>();
        lineChartManager1xy = new LineChartManager(xyfull_linchart);
        LineUtil.Xhz(xyfull_linchart, 2.2f, 1.0f);
        //柱状
        BarChartManager barChartManager = new BarChartManager(barChart,this);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(Color.parseColor("#666666"));
        barChart.setScaleYEnabled(false);
        barChartManager.setYAxis();
        barChartManager.setXAxis();
        // Maps an axis value to the label of the nearest bar. For example, value 2.0 gives i = 2
        // and barDays.get(2), and -0.4 rounds to 0. With seven bars, 6.6 rounds to 7, which is out
        // of range, so an empty label is returned instead of throwing.
        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = Math.round(value);
                return i >= 0 && i < barDays.size() ? barDays.get(i) : "";
            }
        });
        // The report request and the share request run independently. Each reports back through
        // handler with a different what value.
        MyData(res);
        Share(res);
        // Runs once per activity and appends to ldb and sj, which nothing else clears.
        MovementData();
        IvFh.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        IvFx.setOnClickListener(this);
    }

    /**
     * Posts the imei to the week-list endpoint. For each object in the content array, it appends a
     * MoveData of start_date, end_date and year_week to ldb, and the matching label to sj.
     */
    private void MovementData() {
        List<HttpPostData> data = new ArrayList<>();
        data.add(new HttpPostData("imei", StorageData.getImei(this)));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_WEEKLY_PAPELIST, data, StorageData.getToken(this),
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {
                        try {
                            JSONArray content = jsonObject.getJSONArray("content");
                            // A JSONException on any item stops the loop. Weeks already added
                            // stay, and ldb and sj remain the same length because each pass adds
                            // to both or to neither.
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject db = content.getJSONObject(i);
                                String start_date = db.getString("start_date");
                                String end_date = db.getString("end_date");
                                String year_week = db.getString("year_week");
                                ldb.add(new MoveData(start_date,end_date,year_week));
                                sj.add(start_date + "至" + end_date);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the share link for a week with share_type "7" and types "2". The callback reports
     * back through handler and also stores the link in ShareUrl directly.
     */
    private void Share(String code) {
        ShareUrl = "";
        String share_type = "7";
        String types = "2";
        String date = "";
        // For "1" the date comes from getTiemUtil.Dbs("1"); any other code, such as a year_week
        // from the picker, is sent as the date unchanged.
        if(code.equals("1")){
            date = getTiemUtil.Dbs("1");
        }else{
            date = code;
        }
        getShare.getShares(AccessToken, imei, share_type, types, date, new getShareInterfaces() {
            @Override
            public void getShares(String code, String message, String url) {
                Message msa = Message.obtain();
                Bundle bundle = new Bundle();
                // Only "1" and "-10001" set a what value.
                if(code.equals("1")){
                    msa.what = 4;
                    bundle.putString("url",url);
                    ShareUrl = url;
                }else if(code.equals("-10001")){
                    msa.what = 10001;
                    bundle.putString("message",message);
                }
                // For any other result code, what stays 0 with an empty bundle, and handler has no
                // case for 0, so the message is ignored.
                msa.setData(bundle);
                handler.sendMessage(msa);
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so handleMessage
     * runs on that thread, where views may be touched. It is also passed to
     * SendCodeUtil.SendCodeToKenPost, and no code in this class sends what 1 or 3.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The what values are: 1 means no network, 2 means redraw from the list fields, 3
            // means reset everything and toast, 4 means store the share link, and 10001 means show
            // a message and possibly return to login.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(WeeklyNewspaperActivity.this, "网络不可用");
                    break;
                // Each string below is "" when its section was missing from the response, because
                // MyData starts every summary at "". The charts read the list fields MyData filled
                // before it sent this message.
                case 2:
                    String xlmax = msg.getData().getString("xlmax");
                    String xlmin = msg.getData().getString("xlmin");
                    String xlavg = msg.getData().getString("xlavg");

                    String dbp_max = msg.getData().getString("dbp_max");
                    String dbp_min = msg.getData().getString("dbp_min");
                    String sdp_max = msg.getData().getString("sdp_max");
                    String sdp_min = msg.getData().getString("sdp_min");
                    String dbp_avg = msg.getData().getString("dbp_avg");
                    String sdp_avg = msg.getData().getString("sdp_avg");

                    String max = msg.getData().getString("max");
                    String min = msg.getData().getString("min");
                    String avg = msg.getData().getString("avg");
                    //运动步数

                    String step_count = msg.getData().getString("step_count");
                    String kilometre = msg.getData().getString("kilometre");
                    String calorie = msg.getData().getString("calorie");

                    // An empty list zeroes the section instead of drawing it. This also covers a
                    // section that was missing from the response, since its list stays empty.
                    if (incomeBeanList.size() > 0) {
                        lineChart1.setLogEnabled(true);
                        lineChartManager1.showLineChart(incomeBeanList, "", getResources().getColor(R.color.fen), "1");
                        lineChartManager1.setMarkerView(WeeklyNewspaperActivity.this,"1");
                        xlZgTv.setText(xlmax);
                        xlPjTv.setText(xlavg);
                        xlZdTv.setText(xlmin);
                    } else {
                        incomeBeanList.clear();
                        lineChart1.clear();
                        lineChart1.setLogEnabled(false);
                        xlZgTv.setText("0");
                        xlPjTv.setText("0");
                        xlZdTv.setText("0");
                    }
                    // The bpDailyPaper line and its added line are drawn only when BeanList has
                    // entries. Lists is filled in the same loop, so it is non-empty then as well.
                    if (BeanList.size() > 0) {
                        full_linchartxy.setLogEnabled(true);
                        //血压
                        Manager1.showLineChart(BeanList, "", getResources().getColor(R.color.fen), "1");
                        Manager1.setMarkerView(WeeklyNewspaperActivity.this,"3");
                        Manager1.addLine(Lists, "", getResources().getColor(R.color.lan), "1");
                        xyZgTv.setText(sdp_max + "/" + dbp_max);
                        xyZdTv.setText(sdp_min + "/" + dbp_min);
                        xyPjTv.setText(sdp_avg + "/" + dbp_avg);
                    } else {
                        BeanList.clear();
                        Lists.clear();
                        full_linchartxy.clear();
                        full_linchartxy.setLogEnabled(false);
                        xyZgTv.setText("0/0");
                        xyZdTv.setText("0/0");
                        xyPjTv.setText("0/0");
                    }
                    // These texts are written before the check. When incomeBeanListxy is empty,
                    // the branch below replaces them with "0".
                    xytZgTv.setText(max);
                    xytZjTv.setText(avg);
                    xytZdTv.setText(min);
                    if (incomeBeanListxy.size() > 0) {
                        xyfull_linchart.setLogEnabled(true);
                        lineChartManager1xy.showLineChart(incomeBeanListxy, "", getResources().getColor(R.color.lan), "1");
                        lineChartManager1xy.setMarkerView(WeeklyNewspaperActivity.this,"2");
                        xytZgTv.setText(max);
                        xytZjTv.setText(avg);
                        xytZdTv.setText(min);
                    } else {
                        incomeBeanListxy.clear();
                        xyfull_linchart.clear();
                        xyfull_linchart.setLogEnabled(false);
                        xytZgTv.setText("0");
                        xytZjTv.setText("0");
                        xytZdTv.setText("0");
                    }

                    // A step day appears here only when its date parsed in MyData, so a week with
                    // steps but unparsable dates falls into the zero branch.
                    if (yVals1.size() > 0) {

                            BarDataSet barDataSet1 = new BarDataSet(yVals1, "");
                            barDataSet1.setColor(Color.parseColor("#67D098"));
                            barDataSet1.setHighlightEnabled(false);
                            barDataSet1.setFormLineWidth(1f);
                            barDataSet1.setFormSize(0.f);
                            barDataSet1.setDrawValues(false);

                        // Returns "" for every bar value, so no number is shown even if drawing
                        // values is enabled.
                        barDataSet1.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return "";
                            }
                        });
                        try {
                            List<IBarDataSet> dataSets = new ArrayList<>();
                            dataSets.add(barDataSet1);
                            // Any exception from building or setting the data is caught, so a
                            // chart failure still lets the totals below be written.
                            BarData bardata = new BarData(dataSets);
                            // Bar width is in x-axis units. Bars are 1 apart, so each bar fills
                            // 0.4 of the gap between neighbouring days.
                            bardata.setBarWidth(0.4f);
                            barChart.setData(bardata);
                            barChart.notifyDataSetChanged();
                            barChart.invalidate();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        bsZgTv.setText(step_count);
                        bsPjTv.setText(kilometre);
                        bsZdTv.setText(calorie);
                    } else {
                        yVals1.clear();
                        barChart.clear();
                        barChart.setLogEnabled(false);
                        bsZgTv.setText("0");
                        bsPjTv.setText("0");
                        bsZdTv.setText("0");
                    }
                    // The adapter is created anew over ldbs on each what=2 message, so a new week
                    // replaces the old rows.
                    if (ldbs.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        xtzwTv.setVisibility(View.GONE);
                        noDbTv.setVisibility(View.VISIBLE);
                        xtV.setVisibility(View.GONE);
                        adapter = new DailyAdapter(WeeklyNewspaperActivity.this, ldbs);
                        list.setAdapter(adapter);
                    } else {
                        list.setVisibility(View.GONE);
                        xtzwTv.setVisibility(View.VISIBLE);
                        noDbTv.setVisibility(View.GONE);
                        xtV.setVisibility(View.VISIBLE);
                    }
                    break;
                // Resets every chart, list and summary text to empty and zero, then toasts the
                // bundle's message.
                case 3: {
                    incomeBeanList.clear();
                    lineChart1.clear();
                    lineChart1.setLogEnabled(false);
                    xlZgTv.setText("0");
                    xlPjTv.setText("0");
                    xlZdTv.setText("0");

                    BeanList.clear();
                    Lists.clear();
                    full_linchartxy.clear();
                    full_linchartxy.setLogEnabled(false);
                    xyZgTv.setText("0");
                    xyPjTv.setText("0");
                    xyZdTv.setText("0");

                    incomeBeanListxy.clear();
                    xyfull_linchart.clear();
                    xyfull_linchart.setLogEnabled(false);
                    xytZgTv.setText("0");
                    xytZjTv.setText("0");
                    xytZdTv.setText("0");

                    yVals1.clear();
                    barChart.clear();
                    barChart.setLogEnabled(false);
                    bsZgTv.setText("0");
                    bsPjTv.setText("0");
                    bsZdTv.setText("0");

                    String   message = msg.getData().getString("message");
                    ToastUtil.show(WeeklyNewspaperActivity.this,message);
                }
                    break;
                // Repeats the assignment the Share callback already made, so ShareUrl holds the
                // link by whichever path runs last.
                case 4: {
                    String url = msg.getData().getString("url");
                    ShareUrl = url;
                }
                break;
                // Shows the server message. When it equals "请先登陆", it also stores an empty token
                // and opens LandActivity.
                case 10001: {
                    String   message = msg.getData().getString("message");
                    ToastUtil.show(WeeklyNewspaperActivity.this,message);
                    if(message.equals("请先登陆")){
                        StorageData.setToken(WeeklyNewspaperActivity.this, "");
                        Intent intent = new Intent(WeeklyNewspaperActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            }
        }
    };

    /**
     * Fetches one week's report and rebuilds every list field from it, then sends what=2 so
     * handler redraws. For code "1" it sends an empty date, and otherwise it sends the code
     * itself, such as a picked year_week.
     */
    private void MyData(String code) {
        // Re-read so that a token changed elsewhere, for example emptied by the 10001 case, is
        // used for this request.
        AccessToken = StorageData.getToken(this);

        List<HttpPostData> data = new ArrayList<>();
        data.add(new HttpPostData("imei",imei));
        if(code.equals("1")){
            data.add(new HttpPostData("date",""));
        }else{
            data.add(new HttpPostData("date",code));
        }
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_WEEKLY_PAPER_NEW, data, AccessToken,
                handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject jsonObject) {
                        try {
                            // Clears all lists before parsing, so a new week fully replaces the
                            // previous one, including sections that are now missing.
                            incomeBeanList.clear();
                            BeanList.clear();
                            Lists.clear();
                            incomeBeanListxy.clear();
                            yVals1.clear();
                            barDays.clear();

                            ldbs.clear();

                            // Each summary stays "" unless its section's count object parses, and
                            // the handler shows those strings as they are.
                            String avg = "";
                            String max = "";
                       String min = "";
                        String step_count = "";
                        String kilometre = "";
                        String calorie = "";

                            String dbp_max = "";
                            String dbp_min = "";
                            String sdp_max = "";
                            String sdp_min = "";
                            String dbp_avg = "";
                            String sdp_avg = "";
                            String xlmax = "";
                            String xlmin = "";
                            String xlavg = "";


                            // Without a content object, the outer catch ends the callback here.
                            // The lists have already been cleared, but no message is sent, so the
                            // screen is not redrawn.
                            JSONObject content = jsonObject.getJSONObject("content");
                            //心率
                            try {
                                JSONObject hrDailyPaper = content.getJSONObject("hrDailyPaper");
                                JSONObject count = hrDailyPaper.getJSONObject("count");
                                xlmax = count.getString("max");
                                xlmin = count.getString("min");
                                xlavg = count.getString("avg");
                                JSONArray xllist = hrDailyPaper.getJSONArray("list");
                                for(int i=0;i<xllist.length();i++){
                                    JSONObject db = xllist.getJSONObject(i);
                                    // The max and min results are discarded, but getInt still
                                    // throws on a missing or non-numeric value. That ends this
                                    // section's loop and keeps the days added before it.
                                    db.getInt("max");
                                    db.getInt("min");
                                    int dayAvg = db.getInt("avg");
                                    String create_day = db.getString("create_day");
                                    incomeBeanList.add(new IncomeBean(create_day, dayAvg));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //血压
                            try {
                                JSONObject bpDailyPaper = content.getJSONObject("bpDailyPaper");
                                JSONObject countxy = bpDailyPaper.getJSONObject("count");
                                dbp_max = countxy.getString("dbp_max");
                                dbp_min = countxy.getString("dbp_min");
                                sdp_max = countxy.getString("sdp_max");
                                sdp_min = countxy.getString("sdp_min");
                                dbp_avg = countxy.getString("dbp_avg");
                                sdp_avg = countxy.getString("sdp_avg");
                                JSONArray xylist = bpDailyPaper.getJSONArray("list");
                                for(int i=0;i<xylist.length();i++){
                                    JSONObject db = xylist.getJSONObject(i);
                                    db.getInt("dbp_max");
                                    db.getInt("dbp_min");
                                    int dayDbpAvg = db.getInt("dbp_avg");
                                    db.getInt("sdp_max");
                                    db.getInt("sdp_min");
                                    int daySdpAvg = db.getInt("sdp_avg");
                                    String create_day = db.getString("create_day");
                                    // Both lists take the same create_day from one object, so
                                    // BeanList and Lists always pair by index.
                                    BeanList.add(new IncomeBean(create_day,daySdpAvg));
                                    Lists.add(new CompositeIndexBean(create_day,dayDbpAvg));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                // Same shape as hrDailyPaper: count gives the summary strings, and
                                // each list item's avg becomes one point in incomeBeanListxy.
                                JSONObject boDailyPaper = content.getJSONObject("boDailyPaper");
                                JSONObject countxy = boDailyPaper.getJSONObject("count");
                                max = countxy.getString("max");
                                min = countxy.getString("min");
                                avg = countxy.getString("avg");

                                JSONArray xyslist = boDailyPaper.getJSONArray("list");
                                for(int i=0;i<xyslist.length();i++){
                                    JSONObject db = xyslist.getJSONObject(i);
                                    db.getInt("max");
                                    db.getInt("min");
                                    int dayAvg = db.getInt("avg");
                                    String create_day = db.getString("create_day");
                                    incomeBeanListxy.add(new IncomeBean(create_day,dayAvg));
                                 }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //运动步数
                            try {
                                // The totals come from the mDailyPaper object itself, and the
                                // per-day step counts come from its list.
                                JSONObject mDailyPaper = content.getJSONObject("mDailyPaper");
                                step_count = mDailyPaper.getString("step_count");
                                kilometre = mDailyPaper.getString("kilometre");
                                calorie = mDailyPaper.getString("calorie");
                                JSONArray list = mDailyPaper.getJSONArray("list");
                                for(int i=0;i<list.length();i++){
                                    JSONObject db = list.getJSONObject(i);
                                    // Only step_count feeds the bar. kilometre and calorie are
                                    // read as ints, so a missing value there ends the loop.
                                    int step_count1 = db.getInt("step_count");
                                    db.getInt("kilometre");
                                    db.getInt("calorie");
                                    String date = db.getString("date");
                                    try{
                                    // Takes the text from index 8 to the end as the bar's label.
                                    // For a date whose day part starts at index 8, "07" gives 7.
                                    // Bars sit at x = 0, 1, 2... in the list's order, so a week
                                    // that runs into the next month stays in order. A shorter or
                                    // non-numeric date throws and only that day's bar is skipped.
                                    float day = Float.parseFloat(date.substring(8,date.length()));
                                     // The label is added only after the parse succeeds, and in
                                     // the same pass as its entry. That keeps barDays.get(i) as
                                     // the label of the bar at x = i, which is what the axis
                                     // formatter relies on.
                                     barDays.add(String.valueOf((int) day));
                                     yVals1.add(new BarEntry(yVals1.size(), step_count1));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //血糖
                            try {
                                // Unlike the other sections, bsDailyPaper is a plain array of
                                // readings, each one row for DailyAdapter.
                                JSONArray bsDailyPaper = content.getJSONArray("bsDailyPaper");
                                for(int i=0;i<bsDailyPaper.length();i++){
                                    JSONObject db = bsDailyPaper.getJSONObject(i);
                                    String id = db.getString("id");
                                    String bloodSugar = db.getString("bloodSugar");
                                    String create_time = db.getString("create_time");
                                    String seat = db.getString("seat");
                                    String bg_color = db.getString("bg_color");
                                    ldbs.add(new NewBloodGlucoseData(id,bloodSugar,create_time,seat,bg_color));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The bundle carries only strings. The chart points reach handler
                            // through the list fields filled above.
                            Message msa = Message.obtain();
                            Bundle bundle = new Bundle();
                            msa.what = 2;
                            bundle.putString("xlmax", xlmax);
                            bundle.putString("xlmin", xlmin);
                            bundle.putString("xlavg", xlavg);

                            bundle.putString("dbp_max", dbp_max);
                            bundle.putString("dbp_min", dbp_min);
                            bundle.putString("sdp_max", sdp_max);
                            bundle.putString("sdp_min", sdp_min);
                            bundle.putString("dbp_avg", dbp_avg);
                            bundle.putString("sdp_avg", sdp_avg);

                            bundle.putString("max", max);
                            bundle.putString("min", min);
                            bundle.putString("avg", avg);


                            bundle.putString("step_count", step_count);
                            bundle.putString("kilometre", kilometre);
                            bundle.putString("calorie", calorie);
                            msa.setData(bundle);
                            handler.sendMessage(msa);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Clicks on IvFh close the activity, IvFx opens the share board, and rlLi opens the week
     * picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.IvFx:
                // Does nothing while ShareUrl is empty, which covers the time before the Share
                // callback returns or when it returned no link.
                if(!ShareUrl.equals("")){
                    shareBoardDiaLod.SignOutLog("健康周报","健康周报",ShareUrl);
                }
                break;
            case R.id.rlLi:
               // sj stays empty until MovementData's response arrives, so clicks before then do
               // nothing.
               if(sj.size()>0) {
                   MovementDiaLog.MovementDiaLog(this, sj, 5, new MoveInterface() {
                       @Override
                       public void Move(int a) {
                        // The index a picks the matching MoveData in ldb, because sj and ldb are
                        // filled in the same order.
                        title.setText(ldb.get(a).getStart_date()+"至"+ldb.get(a).getEnd_date());
                           // The year_week is passed as the code, so both requests use it as their
                           // date rather than taking the "1" branch.
                           MyData(ldb.get(a).getYear_week());
                           Share(ldb.get(a).getYear_week());
                       }
                   });
               }
                break;
            default:
                break;

        }
    }


}
