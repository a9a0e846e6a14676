/*
 * Shows a device's recharge records in a pull-to-refresh list that loads ten per page. onResume
 * resets to page 1, builds the adapters and list styling once, re-binds the refresh and load-more
 * listeners and starts a refresh; each fetch goes through MyData, whose callback fills the
 * rechargeRecords buffer and posts message 2 tagged with a request number. handler drops stale
 * replies, appends the buffer to the adapter, advances page and reports the row count to the list.
 * Tapping a row opens the detail screen with that record's id.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.RechargeRecordAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.RechargeRecordData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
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

public class RechargeRecordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Refresh sets it true; load-more requests a page only while it is true and otherwise marks
     * the list complete. Being static, it is shared by every instance of this screen.
     */
    private static boolean mCurrentCounter = true;
    /**
     * Row count of the last accepted page, passed to refreshComplete; because it is static, the
     * error paths report the previous page's count.
     */
    private static int REQUEST_COUNT = 0;
    /**
     * Next page to request; reset to 1 on resume and refresh, and advanced only when a reply is
     * accepted.
     */
    private int page = 1;
    // Numbers each page request. A reply to an earlier request is dropped, so it neither fills
    // the page buffer nor moves the page.
    private int requestSeq;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    /**
     * Both adapters are created on the first onResume and kept for later resumes.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private RechargeRecordAdapter mDataAdapter = null;
    /**
     * Holds one page of parsed records; MyData clears it when each request goes out, and handler
     * appends it to the adapter.
     */
    private List<RechargeRecordData> rechargeRecords = new ArrayList<>();
    private String imei;
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("充值记录");
        imei=getIntent().getStringExtra("imei");
        IvFh.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume means coming back from the detail screen reloads from the
        // first page.
        page=1;
        if (mDataAdapter == null) {
            mDataAdapter = new RechargeRecordAdapter(this);
        }

        // Guarded so setup runs once; addItemDecoration adds one more decoration per call, so
        // repeating it would stack dividers.
        if (mLRecyclerViewAdapter == null) {
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setRefreshProgressStyle(23);
            mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            mRecyclerView.setLoadingMoreProgressStyle(22);
            DividerDecoration divider = new DividerDecoration.Builder(this)
                    .setHeight(R.dimen.margin10)
                    .setColorResource(R.color.f5f5f5)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mCurrentCounter = true;
                MyData();
                // This runs right after the request is sent, before any reply arrives.
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mCurrentCounter is set true on refresh, so in this class load-more keeps
                // requesting pages and stops only through setNoMore from an empty page.
                if (mCurrentCounter) {
                    MyData();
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
        // Starts the pull-to-refresh, whose listener requests page 1.
        mRecyclerView.refresh();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions beyond the loaded data.
                if (mDataAdapter.getDataList().size() > position) {
                    RechargeRecordData  item = mDataAdapter.getDataList().get(position);
                    Intent intent=new Intent(RechargeRecordActivity.this, getRechargeInfoActivity.class);
                    intent.putExtra("id",item.getId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Requests the current page, ten records at a time, for this device using the stored token.
     */
    private void MyData() {
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("imei",imei));
        list.add(new HttpPostData("page",String.valueOf(page)));
        list.add(new HttpPostData("limit","10"));
        // Numbers this request. Example: a refresh sent while a load-more is pending gets a higher
        // number, so the older reply is dropped when it returns.
        final int requestNo = ++requestSeq;
        // Cleared when the request is sent, not when the reply arrives; on page 1 the emptied
        // buffer is also passed to setDataList first.
        rechargeRecords.clear();
        if (page==1){
            mDataAdapter.setDataList(rechargeRecords);
        }
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_RECHARGE_LIST, list,StorageData.getToken(this),handler,new SendCodeInterface() {
            @Override
            public void Data(String message,JSONObject obj) {
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    // All seven fields are read with getString, so one missing key aborts the page
                    // and posts message 3 with a parse-failed toast.
                    JSONArray content=obj.getJSONArray("content");
                    for (int i = 0; i <content.length() ; i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id= db.getString("id");
                        String serviceName= db.getString("serviceName");
                        String type= db.getString("type");
                        String create_time= db.getString("create_time");
                        String typeVal= db.getString("typeVal");
                        String serviceTerm= db.getString("serviceTerm");
                        String serviceDays= db.getString("serviceDays");
                        rechargeRecords.add(new RechargeRecordData(id,serviceName,type,create_time,typeVal,serviceTerm,serviceDays));
                    }
                    // arg1 carries the request number; handler checks it again because a newer
                    // request may clear the buffer between posting and handling.
                    handler.sendMessage(handler.obtainMessage(2, requestNo, 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage(3);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "数据解析失败");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void addItems(List<RechargeRecordData> list) {
        mDataAdapter.addAll(list);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001://异常失败请求数据
                    // Error replies only close the refresh or load-more indicator with the last
                    // page count and show the text.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(RechargeRecordActivity.this, ms);
                    // When the error text equals the login-required message, the stored token is
                    // cleared and the login screen opens.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(RechargeRecordActivity.this, "");
                        Intent intent = new Intent(RechargeRecordActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 1: //网络加载失败
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(RechargeRecordActivity.this, "网络不可用");
                    break;
                case 2:
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // An empty page ends loading; the footer hint reads "no data" when page 1 was
                    // empty and "all loaded" on later pages.
                    if (rechargeRecords.size() == 0) {
                        if (page==1){
                            mRecyclerView.setFooterViewHint("拼命加载中", "暂无数据", "网络不给力啊，点击再试一次吧");
                        }else {
                            mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
                        }
                        mRecyclerView.setNoMore(true);
                    }
                    // The page counter advances even for an empty page.
                    page++;
                    // The accepted page's size is stored and passed on, e.g. a last page of 4 rows
                    // reports 4 to refreshComplete.
                    REQUEST_COUNT = rechargeRecords.size();
                    addItems(rechargeRecords);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;

                case 3:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(RechargeRecordActivity.this, message);
                    break;
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
        }
    }
}
