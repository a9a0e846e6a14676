/*
 * Shows blood-oxygen data for one device. On creation, and again whenever the selected period
 * changes, it runs three requests: getData (newest single reading for the header), Data (chart
 * list and max/avg/min for the period) and Share (share link for the same period). The network
 * callbacks do not touch most views directly. They post Messages to the shared handler, which
 * draws the chart, fills the stat labels, stores the share URL or sends the user to log in. The
 * code field holds the selected period and is passed as the is argument that picks the request
 * parameters. incomeBeanList is filled by the Data callback and read by the handler's message 2.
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

public class DiscountingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFx)
    ImageView IvFx;
    /**
     * Device id read from StorageData once in afterCreate and sent with every request in this
     * class.
     */
    private String imei;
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
     * Share rereads this from storage before each share request, so a token cleared by message
     * 10001 is not reused there.
     */
    private String AccessToken;
    private LineChartManager lineChartManager1;
    /**
     * Chart points shared between the Data callback, which clears and refills the list on each
     * response, and the handler, which draws it on message 2 and clears it on message 3.
     */
    private List<IncomeBean> incomeBeanList;
    private ShareBoardDiaLod shareBoardDiaLod;
    /**
     * Created on the first tap of rlLi and reused on later taps.
     */
    private TiemDataLog tiemDataLog;
    private TiemNianLog tiemNianLog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discounting;
    }

    /**
     * Selected period, which onClick and the date dialog set before each request: 1 is the last
     * day, 4 the last three days, 5 the last week, 3 the last month, and -1 a date picked in the
     * dialog. onClick compares against it to skip reloading the period that is already shown.
     */
    private int code = 1;
    /**
     * Passed to showLineChart as the chart mode. rlLi opens TiemDataLog when this is "1" and
     * TiemNianLog otherwise.
     */
    private String type = "1";
    /**
     * Empty means there is no link for the current period, and the share icon then does nothing.
     * Share resets it to "" before each request, so the previous period's link cannot be shared
     * while the new one is loading.
     */
    private String ShareUrl = "";
    private String day = "";
    boolean isCode = true;

    /**
     * Reads the device id and token, sets up the chart and click listeners, then loads the default
     * one-day view.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);

        imei = StorageData.getImei(this);
        title.setText("血氧数据");
        AccessToken = StorageData.getToken(this);
        shareBoardDiaLod = new ShareBoardDiaLod(this);
        incomeBeanList = new ArrayList<>();
        lineChartManager1 = new LineChartManager(lineChart1);
        LineUtil.Xh(lineChart1);
        IvFh.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        IvFx.setOnClickListener(this);
        rb4.setOnClickListener(this);
        rb5.setOnClickListener(this);

        // The header reading does not depend on the period, but every period change reloads it
        // too.
        getData();

        day = getTiemUtil.Dbs(type);

        // Setting code to 1 before the requests makes a later rb1 tap count as no change, so it is
        // not reloaded twice.
        code = 1;
        Data(type, "1", "最近一日",
                String.valueOf(code));
        Share(type, "1", "最近一日",
                String.valueOf(code));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that builds the
     * activity. Every update that arrives as a Message runs there. Message kinds: 1 shows a
     * network-unavailable toast, 2 draws the chart and stats, 3 resets after a parse failure, 4
     * stores the share link, and 10001 shows a server message. No case exists for 0, so such
     * messages are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Nothing in this class posts code 1. The handler is also passed to
                // getNewGaugeData.getGaugeData and SendCodeUtil.SendCodeToKenPost.
                case 1:
                    ToastUtil.show(DiscountingActivity.this, "网络不可用");
                    break;
                case 2: {
                    // An empty list clears the chart but still updates the three stat labels. If no
                    // stat was put in the bundle, the labels are set to null.
                    if (incomeBeanList.size() > 0) {
                        lineChart1.setLogEnabled(true);
                        // type is passed through so the chart manager can format points for the
                        // current mode. Marker style "2" is used for the oxygen values.
                        lineChartManager1.showLineChart(incomeBeanList, "", getResources().getColor(R.color.lan), type);
                        lineChartManager1.setMarkerView(DiscountingActivity.this, "2");
                    } else {
                        lineChart1.clear();
                    }
                    String max = msg.getData().getString("max");
                    String min = msg.getData().getString("min");
                    String avg = msg.getData().getString("avg");
                    zgTv1.setText(max);
                    pjTv1.setText(avg);
                    zdTv1.setText(min);
                    break;
                }
                // Puts the chart and all three stat labels back to an empty or zero state before
                // showing the failure text.
                case 3: {
                    incomeBeanList.clear();
                    lineChart1.clear();
                    lineChart1.setLogEnabled(false);
                    zgTv1.setText("0");
                    pjTv1.setText("0");
                    zdTv1.setText("0");
                    String message = msg.getData().getString("message");
                    ToastUtil.show(DiscountingActivity.this, message);
                    break;
                }
                case 4: {
                    // The share callback already set ShareUrl before posting, so this assigns the
                    // same value again on the handler's thread.
                    String url = msg.getData().getString("url");
                    ShareUrl = url;
                    break;
                }
                case 10001: {
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(DiscountingActivity.this, ms);
                    // The stored token is cleared and LandActivity opened only when the text
                    // equals this exact login prompt. Any other 10001 message is just shown as a
                    // toast. finish is not called, so this activity stays on the back stack.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(DiscountingActivity.this, "");
                        Intent intent = new Intent(DiscountingActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Requests the newest reading of kind "3" for this device. Only the oxygen callback acts; the
     * heart-rate, blood-pressure and body callbacks are left empty. runOnUiThread runs the update
     * at once if already on the UI thread, and posts it otherwise. Exceptions from setText are
     * printed, not rethrown.
     */
    private void getData() {
        getNewGaugeData.getGaugeData(this, imei, "3", handler, new getNewGaugeInterface() {
            @Override
            public void getNewGaugeDataXl(String ids, String heart_rate, String create_time) {

            }

            @Override
            public void getNewGaugeDataXya(String ids, String min, String max, String create_time) {

            }

            @Override
            public void getNewGaugeDataXyang(String id, String oxygen, String create_time) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbTv.setText(oxygen);
                            tiemTv1.setText("(" + create_time + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void getNewGaugeDatabs(String id, String body_shape, String create_time) {

            }
        });
    }

    /**
     * Turns is into the same date/types/days triple that Data uses and requests a share link with
     * share_type "3". For example, is "5" sends types "2", days "1" and an empty date. An is value
     * not listed leaves all three empty. A result code other than "1" or "-10001" still posts a
     * message, with what 0, which the handler ignores.
     */
    private void Share(String type, String code, String day, String is) {
        ShareUrl = "";
        AccessToken = StorageData.getToken(this);
        String share_type = "3";
        String date = "";
        String types = "";
        String days = "";
        // -1 is the dialog-picked case: day then holds the chosen date, and days "0" asks for that
        // date alone.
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
        getShare.getShareDb(AccessToken, imei, share_type, types, date, days, new getShareInterfaces() {
            @Override
            public void getShares(String code1, String message, String url) {
                Message msa = Message.obtain();
                Bundle bundle = new Bundle();
                if (code1.equals("1")) {
                    msa.what = 4;
                    bundle.putString("url", url);
                    ShareUrl = url;
                } else if (code1.equals("-10001")) {
                    msa.what = 10001;
                    bundle.putString("message", message);
                }
                msa.setData(bundle);
                handler.sendMessage(msa);
            }
        });
    }

    /**
     * Sends the POST to UrlData.GETLIST with fields chosen by is, then parses the response into
     * incomeBeanList and posts message 2 with max/min/avg. The day argument is both the label
     * shown in dayTv and, when is is "-1", the date that is sent. An is value not listed sends
     * only the imei.
     */
    private void Data(String type, String code, String day, String is) {
        // 血氧
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        if (is.equals("-1")) {
            list.add(new HttpPostData("date", day));
            list.add(new HttpPostData("type", "1"));
            list.add(new HttpPostData("day", "0"));
        } else if (is.equals("1")) { // 最近一日
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "1"));
            list.add(new HttpPostData("day", "1"));
        } else if (is.equals("4")) { // 最近三日
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "1"));
            list.add(new HttpPostData("day", "3"));
        } else if (is.equals("5")) { // 最近一周
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "2"));
            list.add(new HttpPostData("day", "1"));
        } else if (is.equals("3")) { // 最近一月
            list.add(new HttpPostData("date", ""));
            list.add(new HttpPostData("type", "3"));
            list.add(new HttpPostData("day", "1"));
        }
        // If DateUtils.getDay throws, dayTv shows the raw day text, for example the period label
        // itself.
        try {
            dayTv.setText(DateUtils.getDay(day));

        } catch (Exception e) {
            dayTv.setText(day);

            e.printStackTrace();
        }
        SendCodeUtil.SendCodeToKenPost(UrlData.GETLIST, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String datas, JSONObject jsonObject) {
                try {
                    // Cleared before parsing. A JSONException posts message 3, which clears the
                    // chart and labels and shows a toast.
                    incomeBeanList.clear();
                    JSONObject content = jsonObject.getJSONObject("content");
                    JSONObject count = content.getJSONObject("count");
                    String max = count.getString("max");
                    String min = count.getString("min");
                    String avg = count.getString("avg");
                    JSONArray lis = content.getJSONArray("list");
                    String ids = "";
                    String oxygen = "";
                    String create_times = "";
                    // For -1, 1 and 4, the response also has an info object, and each list item is
                    // one reading plotted by create_time. For week and month, each item is a daily
                    // summary and only avg is plotted. For example, an item with create_day D and
                    // avg 97 becomes the point (D, 97).
                    if (is.equals("-1") || is.equals("1") || is.equals("4")) {
                        JSONObject info = content.getJSONObject("info");
                        ids = info.getString("id");
                        oxygen = info.getString("oxygen");
                        create_times = info.getString("create_time");
                        for (int i = 0; i < lis.length(); i++) {
                            JSONObject db = lis.getJSONObject(i);
                            String id = db.getString("id");
                            int oxygens = db.getInt("oxygen");
                            String create_time = db.getString("create_time");
                            incomeBeanList.add(new IncomeBean(create_time, oxygens));
                        }
                    } else {
                        for (int i = 0; i < lis.length(); i++) {
                            JSONObject db = lis.getJSONObject(i);
                            String maxs = db.getString("max");
                            int mins = db.getInt("min");
                            int avgs = db.getInt("avg");
                            String create_day = db.getString("create_day");
                            incomeBeanList.add(new IncomeBean(create_day, avgs));
                        }
                    }

                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    // This checks the type parameter, which every caller in this class passes as
                    // the type field.
                    if (type.equals("1")) {
                        bundle.putString("ids", ids);
                        bundle.putString("oxygen", oxygen);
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

    /**
     * Every period button follows the same steps: return if it is already selected, otherwise set
     * code and run getData, Data and Share. The label passed as day becomes the dayTv text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.IvFx:
                // A tap before a share link has arrived does nothing.
                if (!ShareUrl.equals("")) {
                    shareBoardDiaLod.SignOutLog("血氧数据", "血氧数据",
                            ShareUrl);
                }
                break;
            case R.id.rb1:
                if (code != 1) {
                    code = 1;
                    getData();
                    Data(type, "1", "最近一日",
                            String.valueOf(code));
                    Share(type, "1", "最近一日",
                            String.valueOf(code));
                }
                break;
            case R.id.rb3:
                if (code != 3) {
                    code = 3;
                    getData();
                    Data(type, "1", "最近一月",
                            String.valueOf(code));
                    Share(type, "1", "最近一月",
                            String.valueOf(code));
                }
                break;
            case R.id.rb4:
                if (code != 4) {
                    code = 4;
                    getData();
                    Data(type, "1", "最近三日",
                            String.valueOf(code));
                    Share(type, "1", "最近三日",
                            String.valueOf(code));
                }
                break;
            case R.id.rb5:
                if (code != 5) {
                    code = 5;
                    getData();
                    Data(type, "1", "最近一周",
                            String.valueOf(code));
                    Share(type, "1", "最近一周",
                            String.valueOf(code));
                }
                break;
            // Each tap registers a new TiemInterface on the dialog. A picked date sets code to -1
            // and reloads everything for that date. rb1 is checked only to reset the radio group:
            // setChecked does not call the click listener, and code stays -1, so a later rb1 tap
            // still reloads the one-day view.
            case R.id.rlLi:
                if (type.equals("1")) {
                    if (tiemDataLog == null) {
                        tiemDataLog = new TiemDataLog(this);
                        tiemDataLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1", rsc,
                                        String.valueOf(code));
                                Share(type, "1", rsc,
                                        String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    } else {
                        tiemDataLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1", rsc,
                                        String.valueOf(code));
                                Share(type, "1", rsc,
                                        String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    }
                } else {
                    if (tiemNianLog == null) {
                        tiemNianLog = new TiemNianLog(this);
                        tiemNianLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1", rsc,
                                        String.valueOf(code));
                                Share(type, "1", rsc,
                                        String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    } else {
                        tiemNianLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1", rsc,
                                        String.valueOf(code));
                                Share(type, "1", rsc,
                                        String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    }
                }
                break;
        }
    }

}
