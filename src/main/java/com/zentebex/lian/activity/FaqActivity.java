/*
 * Shows a paged list of questions in an LRecyclerView with pull-to-refresh and load-more. Both
 * gestures call ProblemData, which posts page and limit with the stored token. Its reply fills the
 * shared problems buffer and posts message 2 tagged with its request number. The handler, on the
 * main thread, appends that buffer to adapter, advances page and ends the refresh animation.
 * requestSeq lets only the latest request's reply be applied. An empty page puts load-more into
 * its no-more state until the next refresh.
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
import com.zentebex.lian.adapter.FqaAdapter;
import com.zentebex.lian.data.FaqData;
import com.zentebex.lian.data.HttpPostData;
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

/**
 * 常见问题：分页加载问题列表，点击问题展开或收起答案
 */
public class FaqActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;

    /**
     * Wraps adapter so LRecyclerView can add its refresh header and load-more footer, and it is
     * this wrapper that gets notified of changes.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private FqaAdapter adapter;

    /**
     * Holds one page only: it is cleared at the start of each request, filled by the reply, then
     * appended to adapter by the handler.
     */
    private List<FaqData> problems = new ArrayList<>();

    /**
     * Page to request next; refresh resets it to 1, and it advances only when a current reply is
     * applied.
     */
    private int page = 1;
    // Numbers each page request. A reply to an earlier request is dropped, so it neither fills
    // the page buffer nor moves the page.
    private int requestSeq;

    /**
     * Item count of the last applied page, handed to refreshComplete; error messages reuse the
     * previous value.
     */
    private int REQUEST_COUNT = 0;

    /**
     * Stays true until a page arrives empty. While false, load-more only shows the no-more footer,
     * and refresh sets it back.
     */
    private boolean mCurrentCounter = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("常见问题");
        adapter = new FqaAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin1)
                .setColorResource(R.color.backf0)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // 下拉刷新从第一页重新加载
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mCurrentCounter = true;
                ProblemData();
                // Runs right after the request is sent, before any reply, so it only redraws what
                // the adapter already holds.
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter) {
                    ProblemData();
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
        // Starts the first load through the refresh listener above, so the initial page takes the
        // same path as pull-to-refresh.
        mRecyclerView.refresh();
        IvFh.setOnClickListener(this);
    }

    /**
     * 问题列表，每页 10 条
     */
    private void ProblemData() {
        // Pre-increment gives each request a new number. If a load-more got 4 and a refresh then
        // gets 5, the late reply for 4 is dropped at the check below.
        final int requestNo = ++requestSeq;
        problems.clear();
        if (page == 1) {
            adapter.setDataList(problems);
        }
        List<HttpPostData> postData = new ArrayList<>();
        postData.add(new HttpPostData("page", String.valueOf(page)));
        // Page size is fixed at 10, but only an empty page ends paging. With 25 questions, pages 1
        // to 3 return 10, 10 and 5, and page 4 returns none.
        postData.add(new HttpPostData("limit", "10"));
        SendCodeUtil.SendCodeToKenPost(UrlData.PROBLEM_GETLIST, postData, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject obj = content.getJSONObject(i);
                        String titles = obj.getString("title");
                        String faq = obj.getString("content");
                        // true 为收起状态，点击后展开答案
                        problems.add(new FaqData(titles, faq, true));
                    }
                    // arg1 carries the request number so the handler can check again, since a
                    // newer request may start between posting and handling.
                    handler.sendMessage(handler.obtainMessage(2, requestNo, 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported like a network failure: the same toast appears
                    // and the refresh ends with the previous count.
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after onDestroy has unbound the views, and a null list view
            // stops handling then.
            if (mRecyclerView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(FaqActivity.this, "网络不可用");
                    break;
                case 2:
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // 空页表示已加载完
                    if (problems.size() == 0) {
                        mCurrentCounter = false;
                        mRecyclerView.setNoMore(true);
                    }
                    // page advances even after an empty page, but load-more requests nothing more
                    // until a refresh resets it to 1.
                    page++;
                    REQUEST_COUNT = problems.size();
                    adapter.addAll(problems);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;
                case 3:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(FaqActivity.this, msg.getData().getString("message"));
                    break;
                // A message equal to the login prompt clears the stored token and opens
                // LandActivity on top, leaving this screen underneath.
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(FaqActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(FaqActivity.this, "");
                        Intent intent = new Intent(FaqActivity.this, LandActivity.class);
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
        }
    }
}
