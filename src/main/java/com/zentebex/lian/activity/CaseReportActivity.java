/*
 * Shows a paged list of case reports for the device id passed in the "imei" extra, fetched with a
 * token-carrying POST of ten rows per page. CaseReportData builds the request for the current
 * page, parses the reply into DbList and posts a numbered message to handler, which appends the
 * rows, advances page and switches between the list and the empty state. Pull-to-refresh, onResume
 * and load-more all go through CaseReportData. A request sequence number makes both the callback
 * and the handler ignore replies to superseded requests. Tapping a row opens its details by id,
 * and the add button opens the add screen.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.CaseReportAdapter;
import com.zentebex.lian.data.CaseReportData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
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

public class CaseReportActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Li)
    LinearLayout stateLayout;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.Iv)
    ImageView emptyImage;
    @BindView(R.id.v)
    View emptyView;
    @BindView(R.id.addBt)
    Button addBt;

    private String imei;
    private AlertDialog toLoad;
    /**
     * Row count of the last page that was shown, passed to refreshComplete. It is static, so it is
     * shared by all instances and kept across recreations.
     */
    private static int REQUEST_COUNT;
    /**
     * While true, load-more fetches the next page; when false, load-more only shows the no-more
     * footer. It is static and shared across instances.
     */
    private static boolean mCurrentCounter = true;
    private CaseReportAdapter mDataAdapter;
    //对RecyclerView进行设置，通过装饰者的设计模式对其进行包装，形成下拉刷新的RecyclerView
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Next page number to request, starting at 1. onResume and pull-to-refresh reset it, and it is
     * increased only after message 2 delivers a page.
     */
    private int page = 1;
    /**
     * Rows parsed from the latest reply. It is cleared at the start of every request and handed to
     * the adapter when message 2 arrives.
     */
    private List<CaseReportData> DbList = new ArrayList<>();
    /**
     * Incremented for every request; a reply or message 2 whose number differs from the current
     * value belongs to an older request and is dropped. It is volatile so a write on one thread is
     * seen by a read on another.
     */
    private volatile int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_report;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("病历报告");
        // Sent unchanged in every request; it is null if the starting intent has no such extra.
        imei = getIntent().getStringExtra("imei");
        stateLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        addBt.setOnClickListener(this);


        // The adapters are built only when absent, so running this again does not wrap a second
        // adapter or stack another divider.
        if (mDataAdapter == null) {
            //创建一个RecyclerView的Adapter
            mDataAdapter = new CaseReportAdapter(this);
        }


        if (mLRecyclerViewAdapter == null) {
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

            //LRecyclerView的数据源需设置成LRecyclerViewAdapter类型
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            //设置刷新的样式
            mRecyclerView.setRefreshProgressStyle(23);
            //改变刷新的图片
            mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            //设置加载更多的样式
            mRecyclerView.setLoadingMoreProgressStyle(22);
            //添加分割线样式
            DividerDecoration divider = new DividerDecoration.Builder(this)
                    .setHeight(R.dimen.margin5)
                    .setColorResource(R.color.f5f5f5)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }

        // Pull-to-refresh stays off until the first page is delivered; message 2 turns it on.
        mRecyclerView.setPullRefreshEnabled(false);
        //下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //从第一页重新加载
                page = 1;
                mCurrentCounter = true;//Boolean  true(显示底部....) false(显示沒有更多数据l)
                // Because page is 1, CaseReportData empties the adapter's list before the new rows
                // arrive.
                CaseReportData();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.setLoadMoreEnabled(true);
        //加载更多的回调
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more asks for the number held in page, which message 2 has already
                // advanced; for example, after page 1 is shown, page is 2.
                if (mCurrentCounter) {//true(显示底部....)
                    CaseReportData();
                } else {
                    mRecyclerView.setNoMore(true);//在没有更多的时候调用这个方法 是LRecyclerView显示“没有更多”
                }
            }
        });

        //列表项点击，跳转到详情
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position at or past the list size is ignored, so a tap never reads outside the
                // list.
                if (mDataAdapter.getDataList().size() > position) {
                    CaseReportData dbJson = mDataAdapter.getDataList().get(position);
                    Intent intent = new Intent(CaseReportActivity.this, CasesOfDetailsActivity.class);
                    intent.putExtra("id", dbJson.getId());
                    startActivity(intent);
                }
            }
        });

        //监听RecyclerView的滑动事件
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

        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
        mRecyclerView.refresh();//一些关于规定显示内容的设置,最好在这个方法前个书写完毕
    }

    //添加到RecyclerView中显示
    private void addItems(List<CaseReportData> List) {
        // Appends, so rows from later pages follow the ones already shown.
        mDataAdapter.addAll(List);
    }

    /**
     * 显示状态
     *
     * @param state "1" 显示列表，其他显示空状态
     */
    private void Visibilit(String state) {
        // The outer layout is hidden at start and becomes visible on the first result of any kind.
        stateLayout.setVisibility(View.VISIBLE);
        // Any value other than "1", such as "0", selects the empty state with its own background.
        if (state.equals("1")) {
            stateLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            stateLayout.setBackgroundColor(Color.parseColor("#e6fff2"));
            mRecyclerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every UI change for a request happens here on the main thread. Only codes 1, 2 and 5 are
     * sent from this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 passes the previous page count to refreshComplete, since no rows were
                // added.
                case 1://失败
                    Visibilit("0");
                    IsCode();
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(CaseReportActivity.this, "网络不可用");
                    break;
                case 2://数据更新
                    // Message 2 carries its request number in arg1. A mismatch means a newer
                    // request has already started and cleared DbList, so this stale message is
                    // skipped.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    mRecyclerView.setPullRefreshEnabled(true);
                    // An empty page reaches this point only when page is above 1, because an empty
                    // first page sends code 5; here it marks the end of the list.
                    if (DbList.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    }
                    // For example, after page 1 delivers ten rows, page becomes 2 and
                    // REQUEST_COUNT becomes 10, so the next load-more asks for page 2.
                    page = page + 1;
                    REQUEST_COUNT = DbList.size();
                    addItems(DbList);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    Visibilit("1");
                    IsCode();
                    break;
                // Codes 3 and 10001 read their text from the message's data bundle under the key
                // "message".
                case 3://服务器返回错误信息
                    Visibilit("0");
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(CaseReportActivity.this, message);
                    break;
                case 5://暂无数据
                    Visibilit("0");
                    IsCode();
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(CaseReportActivity.this, ms);
                    // Only this exact text clears the stored token and opens the login screen; any
                    // other text only shows the toast.
                    if (ms.equals("请先登陆")) {
                        //清空token
                        StorageData.setToken(CaseReportActivity.this, "");
                        Intent intent = new Intent(CaseReportActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    //关闭加载对话框
    private void IsCode() {
        // If the dialog was already dismissed, toLoad is null and the resulting exception is
        // caught, so every result path can call this without checking first.
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new loading dialog is made only after IsCode has dismissed and cleared the previous
        // one.
        if (toLoad == null) {
            toLoad = ToLoadUtil.ToLoadDialog(this);
        }
        // Every return to the screen reloads from page 1, so changes made on other screens are
        // shown.
        page = 1;
        CaseReportData();
    }

    private void CaseReportData() {
        // Capturing the number here ties the reply to this call; any later call raises requestSeq
        // and makes this reply stale.
        final int requestNo = ++requestSeq;
        // Clearing DbList first means message 2 appends only the rows of the newest page.
        DbList.clear();
        // On page 1 the adapter is given DbList, which empties what is shown before the reload.
        if (page == 1) {
            mDataAdapter.setDataList(DbList);
        }
        List<HttpPostData> data = new ArrayList<>();
        data.add(new HttpPostData("imei", imei));
        data.add(new HttpPostData("page", String.valueOf(page)));
        // The page size sent to the server; a page with fewer rows still advances page.
        data.add(new HttpPostData("limit", "10"));

        // The token is read anew for each request, so a token emptied by code 10001 is what the
        // next call sends.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CASE_HISTORY, data, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Content, JSONObject Jobj) {
                // Replies to superseded requests are dropped before they touch DbList.
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    JSONArray jsonArray = Jobj.getJSONArray("content");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject cell = jsonArray.getJSONObject(j);
                        // getString throws if any field is missing. Items parsed before the
                        // failure stay in DbList, and the failure message is sent.
                        String id = cell.getString("id");
                        String hospital = cell.getString("hospital");
                        String type = cell.getString("type");
                        String seek_time = cell.getString("seek_time");
                        String typeVal = cell.getString("typeVal");
                        DbList.add(new CaseReportData(id, hospital, type, seek_time, typeVal));
                    }
                    // Only an empty first page shows the empty state through code 5. An empty
                    // later page goes through code 2, which marks the end of the list.
                    if (page == 1) {
                        if (DbList.size() == 0) {
                            handler.sendEmptyMessage(5);
                        } else {
                            // arg1 carries requestNo so the handler can check that the request is
                            // still current.
                            handler.sendMessage(handler.obtainMessage(2, requestNo, 0));
                        }
                    } else {
                        handler.sendMessage(handler.obtainMessage(2, requestNo, 0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported as code 1, the same code the handler treats as a
                    // network failure.
                    handler.sendEmptyMessage(1);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.addBt:
                // isFastDoubleClick filters out a second tap in quick succession, so the add
                // screen is not opened twice.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(this)) {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    } else {
                        Intent intent = new Intent(this, AddCaseReportActivity.class);
                        intent.putExtra("imei", imei);
                        intent.putExtra("id", "id");
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
