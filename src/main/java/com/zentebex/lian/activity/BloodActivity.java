/*
 * Shows a device's blood-pressure readings for a chosen period. afterCreate wires the listeners,
 * loads the newest reading through getData, and starts Data and Share for the one-day range. Each
 * range button, or a date picked in a dialog, sets code and reruns getData, Data and Share with
 * code as the range key. Data posts the query, parses the reply on its callback, fills the two
 * point lists held in fields and posts what 2 or 3 to handler. Share posts what 4 or 10001. The
 * handler writes the statistics, draws or clears the chart, resets the screen or stores ShareUrl,
 * which the share button needs to be non-empty.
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
import com.zentebex.lian.view.slideline.CompositeIndexBean;
import com.zentebex.lian.view.slideline.IncomeBean;
import com.zentebex.lian.view.slideline.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 血压数据
* */
public class BloodActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.zgTv3)
    TextView zgTv3;
    @BindView(R.id.pjTv1)
    TextView pjTv1;
    @BindView(R.id.pjTv3)
    TextView pjTv3;
    @BindView(R.id.zdTv1)
    TextView zdTv1;
    @BindView(R.id.zdTv3)
    TextView zdTv3;
    /**
     * Read in afterCreate and again at the start of every Data call. Share runs right after Data,
     * so it sends the token Data has just read, including one saved by a later login.
     */
    private String AccessToken;
    /**
     * Current range key: 1, 3, 4 and 5 for the radio buttons and -1 for a date picked in a dialog.
     * The click handlers compare against it so that the range already shown is not loaded again.
     */
    private int code = 1;
    /**
     * Stays "1" in this class. onClick uses it to choose the date dialog, it is passed to the
     * chart manager, and Data uses it to decide whether the info fields go into the bundle.
     */
    private String type = "1";
    private boolean isCode = true;
    private String day = "";
    /**
     * sdp points, one per entry of the reply's list array. They are filled on the network callback
     * and read by handler case 2, so the chart shows whatever Data wrote last.
     */
    private List<IncomeBean> incomeBeanList;
    /**
     * dbp points in the same order as incomeBeanList and taken from the same entries, drawn as the
     * second line.
     */
    private List<CompositeIndexBean> incomeBeanLists;
    private LineChartManager lineChartManager1;
    /**
     * Empty until a Share request succeeds. Share empties it at the start, so the share button
     * does nothing while a new range is loading.
     */
    private String ShareUrl = "";
    private ShareBoardDiaLod shareBoardDiaLod;
    private TiemDataLog tiemDataLog;
    private TiemNianLog tiemNianLog;
    private String imei;
    /**
     * Dispatches on msg.what. 1 shows a network message, 2 applies a parsed result, 3 resets the
     * screen to zeros, 4 stores the share link, and 10001 shows the server message and may log the
     * user out. Any other value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(BloodActivity.this, "网络不可用");
                    break;
                case 2:
                    List<IncomeBean> list = (List<IncomeBean>) msg.obj;
                    String dbp_max = msg.getData().getString("dbp_max");
                    String dbp_min = msg.getData().getString("dbp_min");
                    String dbp_avg = msg.getData().getString("dbp_avg");
                    String sdp_max = msg.getData().getString("sdp_max");
                    String sdp_min = msg.getData().getString("sdp_min");
                    String sdp_avg = msg.getData().getString("sdp_avg");
                    // The sdp statistics fill the views ending in 1 and the dbp statistics fill
                    // those ending in 3, in max, avg, min order for each.
                    zgTv1.setText(sdp_max);
                    pjTv1.setText(sdp_avg);
                    zdTv1.setText(sdp_min);
                    zgTv3.setText(dbp_max);
                    pjTv3.setText(dbp_avg);
                    zdTv3.setText(dbp_min);
                    // Drawn from the field lists that Data filled. showLineChart draws the sdp
                    // series and addLine adds the dbp series. With an empty list the six statistic
                    // texts still change and the chart is cleared.
                    if (incomeBeanList.size() > 0) {
                        lineChart1.setLogEnabled(true);
                        lineChartManager1.showLineChart(incomeBeanList, "", getResources().getColor(R.color.fen), type);
                        lineChartManager1.setMarkerView(BloodActivity.this, "3");
                        lineChartManager1.addLine(incomeBeanLists, "", getResources().getColor(R.color.lan), type);
                    } else {
                        lineChart1.clear();
                    }
                    break;
                case 3:

                    // Clears the chart and sets all six statistics to "0" before the message is
                    // shown, so a failed parse does not leave the previous range's numbers on
                    // screen.
                    incomeBeanList.clear();
                    lineChart1.clear();
                    lineChart1.setLogEnabled(false);
                    zgTv1.setText("0");
                    pjTv1.setText("0");
                    zdTv1.setText("0");
                    zgTv3.setText("0");
                    pjTv3.setText("0");
                    zdTv3.setText("0");
                    String message = msg.getData().getString("message");
                    ToastUtil.show(BloodActivity.this, message);
                    break;
                case 4:
                    String url = msg.getData().getString("url");
                    // The Share callback has already written the same value. Writing it again here
                    // sets it from the handler as well.
                    ShareUrl = url;
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(BloodActivity.this, ms);
                    // Only this exact server text counts as a logged-out session. The stored token
                    // is set to an empty string and LandActivity is started; this activity is not
                    // finished.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(BloodActivity.this, "");
                        Intent intent = new Intent(BloodActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // The lists and lineChartManager are created before getData, Data and Share run, because
        // their callbacks and the handler use them.
        StatusBarUtil.MyWis(this);
        imei = StorageData.getImei(this);
        title.setText("血压数据");
        AccessToken = StorageData.getToken(this);
        shareBoardDiaLod = new ShareBoardDiaLod(this);
        incomeBeanList = new ArrayList<>();
        incomeBeanLists = new ArrayList<>();
        lineChartManager1 = new LineChartManager(lineChart1);
        LineUtil.Xh(lineChart1);
        IvFh.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rlLi.setOnClickListener(this);
        IvFx.setOnClickListener(this);
        rb4.setOnClickListener(this);
        rb5.setOnClickListener(this);
        getData();
        day = getTiemUtil.Dbs(type);
        code = 1;
        // code 1 makes Data and Share ask for date "", type 1 and day 1, and dayTv shows the label
        // 最近一日.
        Data(type, "1", "最近一日", String.valueOf(code));
        Share(type, "1", "最近一日", String.valueOf(code));

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Asks getGaugeData for the newest record of kind "2" for this imei. Only the blood-pressure
     * callback does any work: on the UI thread it shows sdp/dbp and the time in parentheses. For
     * example, sdp 120, dbp 80 and time t give "120/80" and "(t)".
     */
    private void getData() {
        getNewGaugeData.getGaugeData(BloodActivity.this, imei, "2", handler, new getNewGaugeInterface() {
            @Override
            public void getNewGaugeDataXl(String id, String heartRate, String create_time) {

            }

            @Override
            public void getNewGaugeDataXya(String id, String dbp, String sdp, String create_time) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbTv.setText(sdp + "/" + dbp);
                            tiemTv1.setText("(" + create_time + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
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
     * is chooses the share query the same way Data chooses its parameters, and share_type is fixed
     * at "2". The callback passes its result to handler.
     */
    private void Share(String type, String code, String day, String is) {
        ShareUrl = "";
        String share_type = "2";
        String date = "";
        String types = "";
        String days = "";
        // Mapping: -1 gives date = the picked date, types 1 and days 0. 1 gives types 1 and days
        // 1. 4 gives types 1 and days 3. 5 gives types 2 and days 1. 3 gives types 3 and days 1.
        // Any other value leaves all three empty.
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
            public void getShares(String code, String message, String url) {

                Message msa = Message.obtain();
                Bundle bundle = new Bundle();
                // Only codes "1" and "-10001" are handled. Any other code still sends the message
                // with what 0 from Message.obtain, and the handler's switch ignores it.
                if (code.equals("1")) {

                    msa.what = 4;
                    bundle.putString("url", url);
                    // Set here on the callback as well as in handler case 4, so the field may
                    // change before the handler runs.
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
     * Builds the POST parameters from is, shows the range text in dayTv, and posts to
     * UrlData.BLOOD_PRESSURE. The callback turns the reply into the point lists and a what 2
     * message, or a what 3 message on a parse error.
     */
    private void Data(String type, String code, String day, String is) {
        AccessToken = StorageData.getToken(this);
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        // For -1 the date parameter is the day string the dialog returned. In every other case
        // date is empty, and type and day come from the same table Share uses.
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


        // DateUtils.getDay formats day for display. If it throws, the raw day string is shown
        // instead.
        try {
            dayTv.setText(DateUtils.getDay(day));
        } catch (Exception e) {
            dayTv.setText(day);
            e.printStackTrace();
        }
        SendCodeUtil.SendCodeToKenPost(UrlData.BLOOD_PRESSURE, list, AccessToken, handler, new SendCodeInterface() {

            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Both lists are cleared first, so a new reply replaces the old points instead
                    // of adding to them.
                    incomeBeanList.clear();
                    incomeBeanLists.clear();
                    // getJSONObject, getJSONArray, getString and getInt throw JSONException on a
                    // missing key or wrong type. It is caught below, which posts what 3 so the
                    // screen is reset and a message is shown.
                    JSONObject content = jsonObject.getJSONObject("content");
                    JSONObject count = content.getJSONObject("count");
                    String dbp_max = count.getString("dbp_max");
                    String dbp_min = count.getString("dbp_min");
                    String dbp_avg = count.getString("dbp_avg");
                    String sdp_max = count.getString("sdp_max");
                    String sdp_min = count.getString("sdp_min");
                    String sdp_avg = count.getString("sdp_avg");

                    JSONArray lis = content.getJSONArray("list");
                    String ids = "";
                    String dbps = "";
                    String sdps = "";
                    String create_times = "";
                    // For a picked date, one day or three days, each reply entry is a single
                    // reading. It adds one point to each list, sdp and dbp, with create_time as
                    // the label. An info object must also be present.
                    if (is.equals("-1") || is.equals("1") || is.equals("4")) {
                        JSONObject info = content.getJSONObject("info");
                        ids = info.getString("id");
                        dbps = info.getString("dbp");
                        sdps = info.getString("sdp");
                        create_times = info.getString("create_time");
                        for (int i = 0; i < lis.length(); i++) {
                            JSONObject db = lis.getJSONObject(i);
                            // The value is dropped, but getInt still throws if id is missing or
                            // not numeric, which sends the reply down the what 3 path.
                            db.getInt("id");
                            int dbp = db.getInt("dbp");
                            int sdp = db.getInt("sdp");
                            String create_time = db.getString("create_time");
                            incomeBeanList.add(new IncomeBean(create_time, (int) sdp));
                            incomeBeanLists.add(new CompositeIndexBean(create_time, (int) dbp));
                        }
                    } else {
                        for (int i = 0; i < lis.length(); i++) {
                            JSONObject db = lis.getJSONObject(i);
                            int dbp_maxs = db.getInt("dbp_max");
                            int dbp_mins = db.getInt("dbp_min");
                            int dbp_avgs = db.getInt("dbp_avg");
                            int sdp_maxs = db.getInt("sdp_max");
                            int sdp_mins = db.getInt("sdp_min");
                            int sdp_avgs = db.getInt("sdp_avg");
                            String create_days = db.getString("create_day");
                            incomeBeanList.add(new IncomeBean(create_days, (int) sdp_maxs));
                            incomeBeanLists.add(new CompositeIndexBean(create_days, (int) dbp_maxs));
                        }

                    }
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    // These four keys are added only when type is "1". Handler case 2 reads only
                    // the six statistic keys.
                    if (type.equals("1")) {
                        bundle.putString("ids", ids);
                        bundle.putString("dbps", dbps);
                        bundle.putString("sdps", sdps);
                        bundle.putString("create_times", create_times);
                    }
                    bundle.putString("dbp_max", dbp_max);
                    bundle.putString("dbp_min", dbp_min);
                    bundle.putString("dbp_avg", dbp_avg);
                    bundle.putString("sdp_max", sdp_max);

                    bundle.putString("sdp_min", sdp_min);
                    bundle.putString("sdp_avg", sdp_avg);
                    msa.setData(bundle);
                    // Passes the result to the handler, where the views are updated.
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
     * The back icon finishes the activity. The share icon opens the share board only once ShareUrl
     * is set. The range buttons and the date row reload through getData, Data and Share, in that
     * order.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.IvFx:
                if (!ShareUrl.equals("")) {
                    shareBoardDiaLod.SignOutLog("血压数据", "血压数据", ShareUrl);
                }
                break;
            case R.id.rb1:
                // For example, tapping rb1 while code is already 1 sends no request.
                if (code != 1) {
                    code = 1;
                    getData();
                    Data(type, "1", "最近一日", String.valueOf(code));
                    Share(type, "1", "最近一日", String.valueOf(code));
                }
                break;
            case R.id.rb3:
                if (code != 3) {
                    code = 3;
                    getData();
                    Data(type, "1", "最近一月", String.valueOf(code));
                    Share(type, "1", "最近一月", String.valueOf(code));
                }
                break;
            case R.id.rb4:
                if (code != 4) {
                    code = 4;
                    getData();
                    Data(type, "1", "最近三日", String.valueOf(code));
                    Share(type, "1", "最近三日", String.valueOf(code));
                }
                break;
            case R.id.rb5:
                if (code != 5) {
                    code = 5;
                    getData();
                    Data(type, "1", "最近一周", String.valueOf(code));
                    Share(type, "1", "最近一周", String.valueOf(code));
                }
                break;
            case R.id.rlLi:
                // With type "1" a TiemDataLog is used, otherwise a TiemNianLog. Each dialog is
                // created once and reused, and every opening passes it a new callback.
                if (type.equals("1")) {
                    if (tiemDataLog == null) {
                        tiemDataLog = new TiemDataLog(this);
                        tiemDataLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                // The picked value rsc becomes the date query with code -1.
                                // setChecked does not fire the click listener, so code stays -1
                                // and a later tap on rb1 still reloads the one-day range.
                                code = -1;
                                getData();
                                Data(type, "1", rsc, String.valueOf(code));
                                Share(type, "1", rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    } else {
                        tiemDataLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1", rsc, String.valueOf(code));
                                Share(type, "1", rsc, String.valueOf(code));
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
                                Data(type, "1", rsc, String.valueOf(code));
                                Share(type, "1", rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    } else {
                        tiemNianLog.TiemAlertDialog(new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                code = -1;
                                getData();
                                Data(type, "1", rsc, String.valueOf(code));
                                Share(type, "1", rsc, String.valueOf(code));
                                rb1.setChecked(true);
                            }
                        });
                    }
                }
                break;


        }
    }
}
