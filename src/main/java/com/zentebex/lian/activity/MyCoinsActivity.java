/*
 * Shows a coin balance passed in by the caller above a paged list of coin records fetched from the
 * server into a pull-to-refresh list. Refresh sets page back to 1 and calls MyData, which clears
 * the shared coinRecords buffer and posts the page number and a limit of 10 with the stored token.
 * The reply's content array is then parsed into that buffer, and message code 2 is posted with the
 * request number. The handler appends the buffer to the adapter, raises page and ends the loading
 * animation, and requestSeq keeps stale replies from touching the buffer or page.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.MyCoinsAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MyCoinsData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCoinsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.JbTv)
    TextView JbTv;
    @BindView(R.id.getGoldLi)
    LinearLayout getGoldLi;

    /**
     * Holds one page of parsed records: MyData clears it before each request, the callback fills
     * it, and case 2 of the handler passes it to the adapter.
     */
    private List<MyCoinsData> coinRecords = new ArrayList<>();

    private MyCoinsAdapter adapter;

    /**
     * Next page to request, starting at 1; refresh resets it and each accepted code 2 message adds
     * one, so after the first reply it is 2.
     */
    private int page = 1;
    // Numbers each page request. A reply to an earlier request is dropped, so it neither fills
    // the page buffer nor moves the page.
    private int requestSeq;

    @BindView(R.id.list)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Size of the last accepted page, handed to refreshComplete; being static, it is shared by
     * every instance of this activity.
     */
    private static int REQUEST_COUNT = 0;

    /**
     * Load-more gate: while true, reaching the list end calls MyData, otherwise the footer is set
     * to no-more; refresh sets it to true again.
     */
    private static boolean mCurrentCounter = true;

    /**
     * Used by case 2 of the handler to pass each accepted page to the adapter.
     */
    private void addItems(List<MyCoinsData> datas) {
        adapter.addAll(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coins;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("我的金币");
        // The balance is text from the caller's gold_coin extra; if it is absent, getStringExtra
        // returns null and the view shows empty text.
        String jb = getIntent().getStringExtra("gold_coin");
        JbTv.setText(jb);
        adapter = new MyCoinsAdapter(this);
        // The LRecyclerView holds the wrapper; rows go through the inner adapter, while
        // notifyDataSetChanged is called on the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin1)
                .setColorResource(R.color.bai)
                .build();
        mRecyclerView.addItemDecoration(divider);
        /**
         * 下拉刷新用户数据
         */
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, since MyData reads page for the post body and only
                // points the adapter at the emptied buffer when page is 1.
                page = 1;
                mCurrentCounter = true;
                MyData();
                // Runs right after the request is sent and before any reply, so it redraws
                // whatever the adapter holds at that moment.
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 加载
         */
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with the flag true, reaching the end calls MyData with the page
                // number left by the last accepted reply.
                if (mCurrentCounter) {
                    MyData();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
        // Starts a refresh from code; nothing else in afterCreate calls MyData, so this is how the
        // first page gets requested.
        mRecyclerView.refresh();
        IvFh.setOnClickListener(this);
        getGoldLi.setOnClickListener(this);
    }

    /**
     * 更多记录
     */

    private void MyData() {
        // Tags this request; for example, if two loads are started, the reply tagged 1 is ignored
        // once requestSeq is 2.
        final int requestNo = ++requestSeq;
        try {
            // The buffer is emptied before the reply arrives so the parse loop fills it with this
            // page only; on page 1 the adapter's list is also set to this emptied buffer.
            coinRecords.clear();
            if (page==1){
                adapter.setDataList(coinRecords);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Body fields: the current page and a fixed size of 10, so the third load sends page 3
        // with limit 10.
        List<HttpPostData> postData = new ArrayList<>();
        postData.add(new HttpPostData("page", String.valueOf(page)));
        postData.add(new HttpPostData("limit", "10"));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_RECORD_LIST, postData, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String token, JSONObject tokenObj) {
                // Drops a reply that a newer MyData call has superseded, before it writes into the
                // shared buffer.
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    // Each element needs id, describe, num and create_time; a missing key throws
                    // JSONException, which aborts the page and posts code 3 instead of 2, leaving
                    // any records parsed so far unsent to the adapter.
                    JSONArray jsonArray = tokenObj.getJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String id = obj.getString("id");
                        String describe = obj.getString("describe");
                        String num = obj.getString("num");
                        String create_time = obj.getString("create_time");
                        MyCoinsData data = new MyCoinsData(id, describe, num, create_time);
                        coinRecords.add(data);
                    }
                    // arg1 carries the request number so the handler can check it again on its own
                    // thread, where a newer request may already have started.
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

    /**
     * Created on the thread that builds the activity and the only place that updates the list
     * after a reply: code 1 no network, 2 page parsed, 3 error text in the bundle, 10001 server
     * message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only codes 2 and 3 are sent from this class; the handler is also handed to SendCodeUtil.
            switch (msg.what) {
                case 1:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(MyCoinsActivity.this, "网络不可用");
                    break;
                case 2:
                    // Second staleness check, for a request issued between the post in the
                    // callback and this handling.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // An empty page switches the footer to no-more, yet page is still incremented
                    // below.
                    if (coinRecords.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    }
                    page++;
                    // For example, a full page of 10 records sets REQUEST_COUNT to 10, the count
                    // refreshComplete receives.
                    REQUEST_COUNT = coinRecords.size();

                   addItems(coinRecords);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;


                case 3:
                    // Ends the loading animation with the previous page's count, since nothing was
                    // added.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(MyCoinsActivity.this, message);
                    break;

                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(MyCoinsActivity.this, ms);
                    // This exact server text clears the stored token and opens the login screen;
                    // this activity is not finished.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(MyCoinsActivity.this, "");
                        Intent intent = new Intent(MyCoinsActivity.this, LandActivity.class);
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
            case R.id.getGoldLi:
                finish();
                break;
        }
    }
}
