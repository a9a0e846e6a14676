/*
 * Shows blood glucose results for a chosen period: a pie built from the low, safe and high rates,
 * the counts, three control notes, an advice card, a list of readings, and an ad banner.
 * afterCreate starts the weekly-period and ad requests, and onResume sets up the list and loads
 * data through MyData. Each network callback only parses JSON, and all view changes happen in the
 * one shared handler. The tab buttons set type and reload. rlLi opens a period picker, and its
 * choice is sent as the date parameter. dataRequest numbers the MyData calls so that the handler
 * applies only the latest reply.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.BloodGlucoseInterfaces;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.NewBloodGlucoseAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MoveData;
import com.zentebex.lian.data.NewBloodGlucoseData;
import com.zentebex.lian.data.PieData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getAdData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.BloodGlucoseDiaLog;
import com.zentebex.lian.dialog.ShareBoardDiaLod;
import com.zentebex.lian.dialog.tiem.TiemNianLog;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.PieView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick switch serves the back, share, tab and
 * picker views registered in afterCreate.
 */
public class BloodGlucoseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFx)
    ImageView IvFx;
    @BindView(R.id.ggIv)
    ImageView ggIv;
    @BindView(R.id.dblTv)
    TextView dblTv;
    @BindView(R.id.dxtTv)
    TextView dxtTv;
    @BindView(R.id.gxtTv)
    TextView gxtTv;
    @BindView(R.id.ycgfTv)
    TextView ycgfTv;
    @BindView(R.id.ystzTv)
    TextView ystzTv;
    @BindView(R.id.ydghTv)
    TextView ydghTv;
    @BindView(R.id.ktzdLi)
    LinearLayout ktzdLi;
    @BindView(R.id.cdTv)
    TextView cdTv;
    @BindView(R.id.Iv)
    CircleImageView Iv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.ksTv)
    TextView ksTv;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rlLi)
    LinearLayout rlLi;
    @BindView(R.id.rcjyLi)
    LinearLayout rcjyLi;
    @BindView(R.id.preview_view)
    PieView preview_view;
    @BindView(R.id.cTv)
    TextView cTv;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;

    /**
     * Static, so it outlives this instance and is shared with any other instance. It is set false
     * after each parsed data reply and back to true only in the refresh listener, and it decides
     * whether load-more fetches again or marks the list finished.
     */
    private static boolean mCurrentCounter = true;
    /**
     * Row count of the most recent applied data reply, also static. Every refreshComplete call in
     * the handler passes it, so the error cases reuse the last successful count.
     */
    private static int REQUEST_COUNT;
    private List<NewBloodGlucoseData> newLdb = new ArrayList<>();
    /**
     * Incremented by each MyData call; the value travels in the reply Message's arg1 and is
     * compared in handler case 2. Example: tapping rb1 then rb2 gives requests 1 and 2, and if
     * reply 1 arrives last, its arg1 of 1 no longer equals 2 and it is ignored.
     */
    private int dataRequest;
    private NewBloodGlucoseAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Starts at 1 and is only set back to 1 by the refresh listener, so the page-1 branch in
     * MyData runs on each call in this class.
     */
    private int page = 1;

    private ShareBoardDiaLod shareBoardDiaLod;

    /**
     * Only message 4 fills this; while it stays empty, the share click does nothing.
     */
    private String ShareUrl = "";

    /**
     * Ads from the request with position_id 11; handler case 9 shows only the first entry.
     */
    private List<getAdData> adlist3 = new ArrayList<>();
    /**
     * Reused for every pie update: it is cleared and refilled with exactly four slices before each
     * setData.
     */
    private ArrayList<PieData> pieData = new ArrayList<>();

    /**
     * The selected tab: "2" for rb1, "3" for rb2 and "0" for rb3. It is sent as the type parameter
     * and also decides which picker rlLi opens.
     */
    private String type = "2";
    private String day = "";

    private String imei;

    private String AccessToken;

    /**
     * Week periods from getWeeklyPaperList, offered by the rlLi picker on tab "2"; empty until
     * that reply is parsed.
     */
    private List<MoveData> zbDb = new ArrayList<>();

    private BloodGlucoseDiaLog dialog;
    private TiemNianLog tiemNianLog;

    /**
     * Last positions chosen in the pickers, handed back when a picker reopens; each tab click
     * resets all three to 0.
     */
    private int nums = 0;
    private int ns = 0;
    private int ys = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_glood_glucose;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        // Hidden from the start; the share click still checks ShareUrl before doing anything.
        IvFx.setVisibility(View.INVISIBLE);

        imei = StorageData.getImei(this);
        title.setText("血糖数据");

        // The same value rb1 sets, so the first MyData call from onResume requests what the rb1
        // tab requests.
        type = "2";

        AccessToken = StorageData.getToken(this);

        shareBoardDiaLod = new ShareBoardDiaLod(this);
        dialog = new BloodGlucoseDiaLog(this);
        tiemNianLog = new TiemNianLog(this);

        // The weekly-list and ad requests are independent, so their replies may arrive in either
        // order; only the ad reply posts a message (9).
        getWeeklyPaperList();

        getAd();

        IvFh.setOnClickListener(this);
        IvFx.setOnClickListener(this);

        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);

        rlLi.setOnClickListener(this);

        preview_view.setStartAngle(270);
    }

    /**
     * Fills zbDb with one MoveData per entry of content (start_date, end_date, year_week). No
     * message is posted, so the list is simply ready or not when rlLi is tapped. A missing key
     * stops parsing at that entry but keeps the weeks already added.
     */
    private void getWeeklyPaperList() {
        // Cleared before the request so that a repeated call does not duplicate weeks.
        zbDb.clear();
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_WEEKLY_PAPER_LIST, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String start_date = db.getString("start_date");
                        String end_date = db.getString("end_date");
                        String year_week = db.getString("year_week");
                        zbDb.add(new MoveData(start_date, end_date, year_week));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the adapters only on the first resume, but re-registers the listeners and reloads on
     * every resume. Returning to this screen therefore refetches the current tab with an empty
     * date, dropping any period picked earlier.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDataAdapter == null) {
            mDataAdapter = new NewBloodGlucoseAdapter(this);
        }
        if (mLRecyclerViewAdapter == null) {
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setRefreshProgressStyle(23);
            mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            mRecyclerView.setLoadingMoreProgressStyle(22);
            DividerDecoration divider = new DividerDecoration.Builder(this)
                    .setHeight(R.dimen.margin1)
                    .setColorResource(R.color.f5f5f5)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }

        // The refresh and load-more listeners below are registered, but their gestures are
        // switched off here.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging state and reloads the current tab with an empty date.
                page = 1;
                mCurrentCounter = true;
                MyData(type, type);

                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mCurrentCounter is false after any parsed reply, so after the first load this
                // branch marks the list as having no more.
                if (mCurrentCounter) {
                    MyData(type, type);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");

        mRecyclerView.refresh();
        // type is passed as both arguments, so code equals a tab value and date is sent empty.
        MyData(type, type);
    }

    /**
     * Appends rather than replaces. MyData has already handed the adapter an emptied list, so
     * after a page-1 load only the new rows remain.
     */
    private void addItems(List<NewBloodGlucoseData> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Sends imei, type and date to BLOOD_SUGAR2. code is either a tab value, which maps to an
     * empty date, or a picker result that is passed through as the date. Example: choosing a week
     * on tab "2" calls MyData("2", year_week), giving type "2" and that year_week as date; tapping
     * rb2 calls MyData("3", "3"), giving an empty date.
     */
    private void MyData(String type, String code) {
        List<HttpPostData> list = new ArrayList<>();
        String date;

        if (code.equals("2")) {
            date = "";
        } else if (code.equals("3")) {
            date = "";
        } else if (code.equals("0")) {
            date = "";
        } else {
            date = code;
        }

        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("type", type));
        list.add(new HttpPostData("date", date));

        // newLdb stays empty; each response is parsed into its own list.
        // On page 1 the adapter is handed this emptied list so old rows disappear while the
        // request is pending.
        try {
            newLdb.clear();
            if (page == 1) {
                mDataAdapter.setDataList(newLdb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback only parses into local values; views are changed later in the handler.
        // If any key is missing, the JSONException skips the rest and no message 2 is posted.
        final int request = ++dataRequest;
        SendCodeUtil.SendCodeToKenPost(UrlData.BLOOD_SUGAR2, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // A fresh list per reply, handed over in msg.obj, so a stale reply never mixes
                    // its rows into those of the current one.
                    List<NewBloodGlucoseData> rows = new ArrayList<>();
                    JSONObject conten = jsonObject.getJSONObject("content");
                    JSONObject info = conten.getJSONObject("info");

                    String high_count = info.getString("high_count");
                    String low_count = info.getString("low_count");
                    String high_rate = info.getString("high_rate");
                    String low_rate = info.getString("low_rate");
                    String safe_rate = info.getString("safe_rate");
                    String describe = info.getString("describe");
                    String sugar_control1 = info.getString("sugar_control1");
                    String sugar_control2 = info.getString("sugar_control2");
                    String sugar_control3 = info.getString("sugar_control3");

                    JSONObject advice = info.getJSONObject("advice");
                    String name = advice.getString("name");
                    String position = advice.getString("position");
                    String department = advice.getString("department");
                    String hospital = advice.getString("hospital");
                    String headimg = advice.getString("headimg");
                    String content = advice.getString("content");

                    JSONArray list = conten.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject db = list.getJSONObject(i);
                        String id = db.getString("id");
                        String bloodSugar = db.getString("bloodSugar");
                        String create_time = db.getString("create_time");
                        String seat = db.getString("seat");
                        String bg_color = db.getString("bg_color");

                        rows.add(new NewBloodGlucoseData(id, bloodSugar, create_time, seat, bg_color));
                    }
                    // Reached only after every key has parsed; with load-more disabled, its main
                    // effect is making onLoadMore end the list.
                    mCurrentCounter = false;
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    msa.arg1 = request;
                    msa.obj = rows;
                    bundle.putString("high_count", high_count);
                    bundle.putString("low_count", low_count);
                    bundle.putString("high_rate", high_rate);
                    bundle.putString("low_rate", low_rate);
                    bundle.putString("safe_rate", safe_rate);
                    bundle.putString("describe", describe);
                    bundle.putString("sugar_control1", sugar_control1);
                    bundle.putString("sugar_control2", sugar_control2);
                    bundle.putString("sugar_control3", sugar_control3);
                    bundle.putString("name", name);
                    bundle.putString("position", position);
                    bundle.putString("department", department);
                    bundle.putString("hospital", hospital);
                    bundle.putString("headimg", headimg);
                    bundle.putString("content", content);
                    msa.setData(bundle);
                    // Posting through the handler moves all view work onto the handler's looper.
                    handler.sendMessage(msa);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests ads for position_id 11 into adlist3 and posts message 9 only when the whole reply
     * parses; on a JSONException, ggIv keeps whatever the layout set.
     */
    private void getAd() {
        adlist3.clear();
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("position_id", "11"));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {

                try {
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        String img = db.getString("img");
                        String url = db.getString("url");
                        String describe = db.getString("describe");

                        adlist3.add(new getAdData(id, name, img, url, describe));
                    }

                    handler.sendEmptyMessage(9);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Created with the no-arg constructor while the activity is built, so it runs on that thread's
     * looper. Every request in this class hands it to SendCodeUtil, and codes 1, 3, 4 and 10001
     * are not posted anywhere in this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows a toast and closes the refresh state using the last row count.
                case 1:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(BloodGlucoseActivity.this, "网络不可用");
                    break;
                case 2:
                    // Drops any reply that is not from the latest MyData call, leaving views and
                    // rows as they are.
                    if (msg.arg1 != dataRequest) {
                        break;
                    }
                    ktzdLi.setVisibility(View.VISIBLE);
                    rcjyLi.setVisibility(View.VISIBLE);
                    cTv.setVisibility(View.VISIBLE);

                    String high_count = msg.getData().getString("high_count");
                    String low_count = msg.getData().getString("low_count");
                    String high_rate = msg.getData().getString("high_rate");
                    String low_rate = msg.getData().getString("low_rate");
                    String safe_rate = msg.getData().getString("safe_rate");
                    String describe = msg.getData().getString("describe");
                    String sugar_control1 = msg.getData().getString("sugar_control1");
                    String sugar_control2 = msg.getData().getString("sugar_control2");
                    String sugar_control3 = msg.getData().getString("sugar_control3");
                    String name = msg.getData().getString("name");
                    String position = msg.getData().getString("position");
                    String department = msg.getData().getString("department");
                    String hospital = msg.getData().getString("hospital");
                    String headimg = msg.getData().getString("headimg");
                    String conten = msg.getData().getString("content");

                    // Four slices in order: low, safe, high, then a filler. Example: rates 10, 80,
                    // 10 give 10, 80, 10, 0, while rates "0", "0", "0" give 0, 0, 0, 100. The
                    // check compares strings, so only the exact text "0" counts, and each rate
                    // must parse with Float.valueOf or this message throws.
                    pieData.clear();
                    pieData.add(new PieData("", Float.valueOf(low_rate)));
                    pieData.add(new PieData("", Float.valueOf(safe_rate)));
                    pieData.add(new PieData("", Float.valueOf(high_rate)));
                    if (low_rate.equals("0") && safe_rate.equals("0") && high_rate.equals("0")) {
                        pieData.add(new PieData("", Float.valueOf(100)));
                    } else {
                        pieData.add(new PieData("", Float.valueOf(0)));
                    }

                    preview_view.setData(pieData);
                    dxtTv.setText(low_count + "次");
                    dblTv.setText(safe_rate + "%");
                    gxtTv.setText(high_count + "次");
                    ycgfTv.setText(sugar_control1);
                    ystzTv.setText(sugar_control2);
                    ydghTv.setText(sugar_control3);
                    cdTv.setText(describe);
                    try {
                        // Glide shows R.mipmap.touxiang if the load fails; the catch covers
                        // exceptions thrown while building the request and sets the same image.
                        Glide.with(BloodGlucoseActivity.this).load(headimg).apply(new RequestOptions().error(R.mipmap.touxiang)).into(Iv);
                    } catch (Exception e) {
                        Iv.setImageResource(R.mipmap.touxiang);
                        e.printStackTrace();
                    }
                    nameTv.setText(name + " " + position);
                    ksTv.setText(department + " " + hospital);
                    cTv.setText(conten);

                    try {
                        // Marks the footer finished before adding rows, since no further page is
                        // requested anywhere in this class.
                        mRecyclerView.setNoMore(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<NewBloodGlucoseData> rows = (List<NewBloodGlucoseData>) msg.obj;
                    // Kept in the static field so that later refreshComplete calls in cases 1, 3
                    // and 10001 pass this count too.
                    REQUEST_COUNT = rows.size();
                    addItems(rows);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);

                    break;
                case 3:
                    // Closes the refresh state with the last row count before handling the message
                    // text.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);

                    String message = msg.getData().getString("message");
                    // The panels are cleared only for this exact text; any other message just gets
                    // a toast. The pie is reset to 0, 0, 0, 100, the same as an all-zero reply in
                    // case 2.
                    if (message.equals("暂无数据")) {
                        ktzdLi.setVisibility(View.GONE);
                        rcjyLi.setVisibility(View.GONE);
                        cTv.setVisibility(View.GONE);
                        pieData.clear();
                        pieData.add(new PieData("", Float.valueOf(0)));
                        pieData.add(new PieData("", Float.valueOf(0)));
                        pieData.add(new PieData("", Float.valueOf(0)));
                        pieData.add(new PieData("", Float.valueOf(100)));

                        preview_view.setData(pieData);
                        dblTv.setText("0%");
                        dxtTv.setText("0次");
                        gxtTv.setText("0次");
                    }
                    ToastUtil.show(BloodGlucoseActivity.this, message);
                    break;
                case 9:
                    // Only the first ad is shown; when there are none, the default banner is used
                    // and no click listener is set.
                    if (adlist3.size() > 0) {
                        getAdData db = adlist3.get(0);
                        try {
                            Glide.with(BloodGlucoseActivity.this).load(db.getImg()).apply(new RequestOptions().error(R.mipmap.banner)).into(ggIv);
                            // The listener captures db, so a click opens WebActivity with that
                            // ad's describe as the title and its url.
                            ggIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(BloodGlucoseActivity.this, WebActivity.class);
                                    intent.putExtra("title", db.getDescribe());
                                    intent.putExtra("url", db.getUrl());
                                    startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ggIv.setImageResource(R.mipmap.banner);
                    }
                    break;
                case 4:
                    // Stores the link the IvFx click hands to the share dialog.
                    String url = msg.getData().getString("url");
                    ShareUrl = url;

                    break;
                // If the message is this exact login text, the stored token is cleared and
                // LandActivity is started; this activity is not finished.
                case 10001:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(BloodGlucoseActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(BloodGlucoseActivity.this, "");
                        Intent intent = new Intent(BloodGlucoseActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.IvFx:
                if (!ShareUrl.equals("")) {
                    shareBoardDiaLod.SignOutLog("血糖数据", "血糖数据", ShareUrl);
                }
                break;
            case R.id.rb1:
                // Each tab resets the picker positions and reloads with an empty date, because
                // code equals type.
                type = "2";
                nums = 0;
                ns = 0;
                ys = 0;
                MyData(type, type);
                break;
            case R.id.rb2:
                type = "3";
                nums = 0;
                ns = 0;
                ys = 0;
                MyData(type, type);
                break;
            case R.id.rb3:
                type = "0";
                nums = 0;
                ns = 0;
                ys = 0;
                MyData(type, type);
                break;
            case R.id.rlLi:
                // rlLi opens the week picker on tab "2" and the TiemNianLog picker on tab "3"; on
                // tab "0" it only shows a toast.
                if (type.equals("2")) {
                    // With no weeks parsed yet, for example when getWeeklyPaperList has not
                    // returned or its parsing failed, the tap does nothing.
                    if (zbDb.size() > 0) {
                        // The dialog receives "1" and nums; the chosen position comes back as num,
                        // and that week's year_week becomes the date.
                        dialog.BloodDiaLog(zbDb, "1", nums, new BloodGlucoseInterfaces() {
                            @Override
                            public void BloodGlucose(String start_date, String end_date, String year_week, int num) {
                                nums = num;
                                MyData(type, year_week);
                            }
                        });
                    }
                } else if (type.equals("3")) {
                    // The picker's string result rsc is sent as the date, and its two positions
                    // are stored for the next opening.
                    tiemNianLog.TiemAlertDialogs(ns, ys, new TiemInterfaces() {
                        @Override
                        public void tiemFace(String rsc, int n, int y) {
                            ns = n;
                            ys = y;
                            MyData(type, rsc);
                        }
                    });
                } else if (type.equals("0")) {
                    ToastUtil.show(this, "已加载完全部数据");
                }
                break;
        }
    }
}
