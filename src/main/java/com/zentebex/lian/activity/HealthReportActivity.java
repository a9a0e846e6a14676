/*
 * Shows a device's health reports in two switchable lists, daily and weekly, each an LRecyclerView
 * backed by its own adapter. Loads start from onResume and from each list's pull-to-refresh and
 * load-more listeners. A reply is parsed into a per-list buffer (rbDb or zbDb) inside the network
 * callback. The handler then receives message 2 for the daily list or message 4 for the weekly
 * one, appends the buffer to the adapter, advances the page and ends the refresh. The daily list
 * pages ten rows at a time and ignores out-of-date replies by request number, while the weekly
 * list comes from a single request. Tapping a row opens a detail screen keyed by that row.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.DailyPaperAdapter;
import com.zentebex.lian.adapter.WeeklyPaperAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MoveData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.LRecyclerUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rbRb)
    RadioButton rbRb;
    @BindView(R.id.zbRb)
    RadioButton zbRb;
    @BindView(R.id.rbLists)
    LRecyclerView rbList;
    @BindView(R.id.zbLists)
    LRecyclerView zbList;

    private LRecyclerViewAdapter rbRecyclerAdapter;
    private LRecyclerViewAdapter zbRecyclerAdapter;
    private DailyPaperAdapter rbAdapter;
    private WeeklyPaperAdapter zbAdapter;

    private String imei;

    private AlertDialog toLoad;

    /**
     * Next daily page to request, starting at 1; it advances only when message 2 accepts a reply.
     */
    private int rbPage = 1;
    // Numbers each page request. A reply to an earlier request is dropped, so it neither fills
    // the page buffer nor moves the page.
    private int rbRequestSeq;
    /**
     * Next weekly page; any value above 1 makes getWeeklyPaperList skip the network entirely.
     */
    private int zbPage = 1;

    /**
     * Per-reply buffers, cleared at the start of each request and drained into the adapters by the
     * handler.
     */
    private List<String> rbDb = new ArrayList<>();
    private List<MoveData> zbDb = new ArrayList<>();

    /**
     * Whether another page may exist: set false when a reply holds no entries, so load-more stops
     * sending requests, and set back to true by pull-to-refresh. Being static, each flag is shared
     * by every instance of this activity.
     */
    private static boolean rbCounter = true;
    private static boolean zbCounter = true;
    /**
     * Row count of the last accepted batch, handed to refreshComplete; message 1 also reuses these
     * values to end both lists' refresh.
     */
    private static int REQUEST_COUNT_RB;
    private static int REQUEST_COUNT_ZB;

    /**
     * These append a filled buffer to the matching adapter and are called only from the handler.
     */
    private void addItem(List<MoveData> newItems) {
        zbAdapter.addAll(newItems);
    }

    private void addItems(List<String> newItems) {
        rbAdapter.addAll(newItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_report;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("健康报告");
        imei = StorageData.getImei(this);
        if (toLoad == null) {
            toLoad = ToLoadUtil.ToLoadDialog(this);
        }
        // The daily list is the visible tab when the screen opens.
        rbList.setVisibility(View.VISIBLE);
        zbList.setVisibility(View.GONE);
        // These only build the adapters and attach listeners; no request is sent from here.
        getRbData();
        getzBData();
        IvFh.setOnClickListener(this);
        rbRb.setOnClickListener(this);
        zbRb.setOnClickListener(this);
    }

    private void getzBData() {
        if (zbAdapter == null) {
            zbAdapter = new WeeklyPaperAdapter(this);
        }

        if (zbRecyclerAdapter == null) {
            zbRecyclerAdapter = new LRecyclerViewAdapter(zbAdapter);
        }

        LRecyclerUtil.setAdapter(this, zbRecyclerAdapter, zbList, false, true);

        // A refresh restarts at page 1 and re-enables load-more; the notify runs at once, before
        // any reply, and message 4 fills the list later.
        zbList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                zbPage = 1;
                zbCounter = true;
                getWeeklyPaperList();
                zbRecyclerAdapter.notifyDataSetChanged();
            }
        });

        zbList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a reply has come back empty, load-more just shows the end marker instead of
                // asking again.
                if (zbCounter) {
                    getWeeklyPaperList();
                } else {
                    zbList.setNoMore(true);
                }
            }
        });

        zbRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips positions that have no matching data row.
                if (zbAdapter.getDataList().size() > position) {
                    MoveData moveData = zbAdapter.getDataList().get(position);
                    Intent intent = new Intent(HealthReportActivity.this, WeeklyNewspaperActivity.class);
                    // The weekly detail screen gets the year_week value under "code" plus the
                    // range's start and end dates.
                    intent.putExtra("code",moveData.getYear_week());
                    intent.putExtra("start",moveData.getStart_date());
                    intent.putExtra("end",moveData.getEnd_date());
                    startActivity(intent);
                }
            }
        });
    }


    private void getRbData() {
        if (rbAdapter == null) {
            rbAdapter = new DailyPaperAdapter(this);
        }

        if (rbRecyclerAdapter == null) {
            rbRecyclerAdapter = new LRecyclerViewAdapter(rbAdapter);
        }

        LRecyclerUtil.setAdapter(this, rbRecyclerAdapter, rbList, false, true);

        rbList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                rbPage = 1;
                rbCounter = true;
                getDailyPaperList();
                rbRecyclerAdapter.notifyDataSetChanged();
            }
        });

        rbList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (rbCounter) {
                    getDailyPaperList();
                } else {
                    rbList.setNoMore(true);
                }
            }
        });

        rbRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (rbAdapter.getDataList().size() > position) {
                    // Each daily row is just its date string, which is passed on as the detail
                    // screen's "code".
                    String code = rbAdapter.getDataList().get(position);
                    Intent intent = new Intent(HealthReportActivity.this, DailyActivity.class);
                    intent.putExtra("code",code);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets both lists to their first page and reloads them.
        rbPage = 1;
        zbPage = 1;
        getDailyPaperList();
        getWeeklyPaperList();
    }

    // The weekly list is not paged: only the first page triggers a request.
    private void getWeeklyPaperList() {
        // The buffer is emptied before the page check, so on later pages message 4 finds it empty.
        // For example, after the first reply zbPage is 2; a load-more then clears zbDb and sends
        // 4, which marks no-more, reports 0 rows and moves zbPage to 3.
        zbDb.clear();
        if (zbPage == 1){
            zbAdapter.setDataList(zbDb);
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
                        // An empty array ends load-more for this list until the next refresh.
                        if (content.length() == 0) {
                            zbCounter = false;
                        } else {
                            zbCounter = true;
                        }
                        handler.sendEmptyMessage(4);
                    } catch (JSONException e) {
                        // A parse error still sends message 4 so the refresh ends, with whatever
                        // rows were parsed before the failure.
                        handler.sendEmptyMessage(4);
                        e.printStackTrace();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(4);
        }
    }


    private void getDailyPaperList() {
        // For example, a resume sends request 1; a pull-to-refresh before its reply sends request
        // 2, so a late reply to request 1 is discarded.
        final int requestNo = ++rbRequestSeq;
        rbDb.clear();
        if (rbPage == 1){
            rbAdapter.setDataList(rbDb);
        }
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        // Sends the current page number with a fixed page size of ten.
        list.add(new HttpPostData("page", String.valueOf(rbPage)));
        list.add(new HttpPostData("limit", "10"));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_DAILY_PAPER_LIST, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // The check comes before the buffer is touched, so an old reply cannot mix its
                // dates into a newer page.
                if (requestNo != rbRequestSeq) {
                    return;
                }
                try {
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject dates = content.getJSONObject(i);
                        String date = dates.getString("date");
                        rbDb.add(date);
                    }
                    if (content.length() == 0) {
                        rbCounter = false;
                    } else {
                        rbCounter = true;
                    }
                    // arg1 carries the request number so the handler can check it again.
                    handler.sendMessage(handler.obtainMessage(2, requestNo, 0));
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(2, requestNo, 0));
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, so every case below runs on that thread. The handler is also passed to
     * SendCodeUtil.SendCodeToKenPost, so codes other than 2 and 4 can reach it from there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 ends both lists' refresh using the previous batch counts and shows a
                // toast.
                case 1:
                    IsCode();
                    rbList.refreshComplete(REQUEST_COUNT_RB);
                    zbList.refreshComplete(REQUEST_COUNT_ZB);
                    ToastUtil.show(HealthReportActivity.this, "网络不可用");
                    break;
                case 2:
                    // This second check covers a message queued before a newer request began:
                    // reply 1 is posted, a refresh raises the number to 2, and the queued message
                    // is then dropped here.
                    if (msg.arg1 != rbRequestSeq) {
                        break;
                    }
                    rbList.setPullRefreshEnabled(true);
                    if (rbDb.size() == 0) {
                        rbList.setNoMore(true);
                    }
                    // After page 1 is accepted rbPage becomes 2, so the next load-more asks for
                    // page 2.
                    rbPage++;
                    REQUEST_COUNT_RB = rbDb.size();
                    addItems(rbDb);
                    rbList.refreshComplete(REQUEST_COUNT_RB);
                    IsCode();
                    break;
                case 3:
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(HealthReportActivity.this, message);
                    break;
                case 5:
                    IsCode();
                    break;
                case 4:
                    // Same steps as case 2 but for the weekly list, without a request-number
                    // check.
                    zbList.setPullRefreshEnabled(true);
                    if (zbDb.size() == 0) {
                        zbList.setNoMore(true);
                    }
                    zbPage++;
                    REQUEST_COUNT_ZB = zbDb.size();
                    addItem(zbDb);
                    zbList.refreshComplete(REQUEST_COUNT_ZB);
                    IsCode();
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(HealthReportActivity.this, ms);
                    // Only this exact message text clears the stored token and opens LandActivity.
                    if (ms.equals("请先登陆")){
                        StorageData.setToken(HealthReportActivity.this, "");
                        Intent intent = new Intent(HealthReportActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    // Dismisses the loading dialog once.
    private void IsCode() {
        // The first call dismisses the dialog and clears the field; later calls hit a null field,
        // and that exception is caught and printed.
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // The two radio buttons switch which list is visible without reloading; IvFh closes the
        // screen.
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.rbRb:
                rbList.setVisibility(View.VISIBLE);
                zbList.setVisibility(View.GONE);
                break;
            case R.id.zbRb:
                rbList.setVisibility(View.GONE);
                zbList.setVisibility(View.VISIBLE);
                break;
        }
    }
}
