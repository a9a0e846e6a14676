/*
 * Shows the full paginated list of articles of one type with pull-to-refresh and load-more on an
 * LRecyclerView. initView wires the adapters and listeners and calls refresh(), whose listener
 * resets page to 1 and calls getListData. getListData numbers the request, clears the shared page
 * buffer and posts page, limit 10 and type. The reply callback fills the buffer and posts message
 * 13 tagged with the request number; handleMessage then appends the buffer to GetListSAdapter,
 * advances page and ends the loading state. The same handler shows toasts for codes 1 and 3, and
 * for code 10001 with the login prompt it clears the stored token and opens LandActivity.
 */
package com.zentebex.lian.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.activity.ShareWebActivity;
import com.zentebex.lian.adapter.GetListSAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getListData;
import com.zentebex.lian.data.storage.StorageData;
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

public class GetListFragment extends Fragment {

    private LRecyclerView mRecyclerView;
    private GetListSAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    //如果没有后续分页，设置为false
    private static boolean mCurrentCounter = true;
    /**
     * Also static; holds the size of the last page handled and is passed to refreshComplete to end
     * the header or footer loading state.
     */
    private static int REQUEST_COUNT = 0;
    ///分页
    private int page = 1;
    // Numbers each page request. A reply to an earlier request is dropped, so it neither fills
    // the page buffer nor moves the page.
    private int requestSeq;
    ///文章数据
    private List<getListData> getListData = new ArrayList<getListData>();
    ///点击跳转类型id
    private String id;
    /**
     * Host activity captured in onCreateView; used as the Context for toasts, intents and the
     * adapter.
     */
    private FragmentActivity context;

    public static GetListFragment newInstance(String type) {
        GetListFragment newFragment = new GetListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a fragment made by newInstance, since getArguments() is null otherwise and this
        // line throws NullPointerException.
        id = getArguments().getString("id");
        View view = inflater.inflate(R.layout.get_list_fragment,container,false);
        context = getActivity();
        initView(view);
        return view;
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //网络不可用
                case 1:
                    // Ends the loading indicator on failure too, so the header or footer does not
                    // stay spinning; REQUEST_COUNT still holds the previous page size here.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(context,"网络不可用");
                    break;
                //请求失败
                case 3:
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(context,message);
                    break;
                case 13:
                    // Drops a stale message: if another request started after this one was posted,
                    // requestSeq has moved on and the buffer belongs to the newer request. E.g. a
                    // refresh sends request 4, then the user pulls again and request 5 empties the
                    // buffer, so message 13 with arg1 4 is ignored.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // An empty page switches the footer to its no-more state; page is still
                    // advanced below.
                    if (getListData.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    }
                    // Advancing only after a parsed reply keeps page unchanged after an error, so
                    // the next load-more asks for the same page again. E.g. a page-1 reply of 10
                    // items sets page to 2 and REQUEST_COUNT to 10.
                    page ++;
                    REQUEST_COUNT = getListData.size();
                    addItems(getListData);
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;
                //登录状态提示
                case 10001:
                    String message2 = msg.getData().getString("message");
                    ToastUtil.show(context,message2);
                    // Only this exact login prompt text logs the user out by clearing the stored
                    // token and opening the login screen; any other 10001 text is only shown as a
                    // toast.
                    if(message2.equals("请先登陆")){
                        //删除本地token
                        StorageData.setToken(context,"");
                        Intent intent = new Intent (context, LandActivity.class);
                        // The reply may come after the fragment has left its screen.
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    };
    ///添加数据
    private void addItems(List<getListData> list) {
        mDataAdapter.addAll(list);
    }
    ///拿数据
    private void getListData(String id) {
        // Increments before anything else so this call owns the newest number, which both the
        // callback and the handler compare against.
        final int requestNo = ++requestSeq;
        // The same buffer is reused for every request, so it is emptied here before the new page
        // is collected.
        getListData.clear();
        // Only on page 1 is the adapter's data list replaced with the emptied buffer; later pages
        // leave it in place and rely on addItems in message 13.
        if(page == 1){
            mDataAdapter.setDataList(getListData);
        }
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("page", String.valueOf(page)));
        list.add(new HttpPostData("limit", "10"));
        list.add(new HttpPostData("type", id));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_LISTS, list, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // Checked here as well as in the handler: a reply whose number is no longer
                // current returns before touching the buffer, which now belongs to the newer
                // request.
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    // Same response shape as the short list. On JSONException message 3 reports
                    // the parse failure and page stays unchanged.
                    JSONArray data = jsonObject.getJSONObject("content").getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject db = data.getJSONObject(i);
                        String id = db.getString("id");
                        String titles = db.getString("title");
                        String staff_name = db.optString("staff_name");
                        String source = db.optString("source");
                        String picture = db.optString("picture");
                        getListData.add(new getListData(id,titles,staff_name,source,picture));
                    }
                    // arg1 carries the request number so the handler can repeat the stale check,
                    // because a new request may start between posting and handling.
                    handler.sendMessage(handler.obtainMessage(13, requestNo, 0));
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
    ///初始化
    private void initView(View view) {
        //加载下拉刷新数据
        mRecyclerView = view.findViewById(R.id.list);

        // Reuses an adapter that already exists on this fragment instance instead of making a new
        // one.
        if (mDataAdapter == null) {
            mDataAdapter = new GetListSAdapter(context);
        }

        //添加LRecyclerViewAdapter设配器
        if (mLRecyclerViewAdapter == null) {
            // LRecyclerViewAdapter wraps GetListSAdapter to add the refresh header and load-more
            // footer; the layout manager, styles and divider are set only when this wrapper is
            // first made.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            //设置布局管理器
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            //设置头部加载样式
            mRecyclerView.setRefreshProgressStyle(23);
            //设置头部箭头图标
            mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            //设置底部加载样式
            mRecyclerView.setLoadingMoreProgressStyle(22);
            DividerDecoration divider = new DividerDecoration.Builder(context)
                    .setHeight(R.dimen.margin1)
                    .setColorResource(R.color.f5f5f5)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }

        //setOnRefreshListener 下拉刷新 点击事件
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from the first page and re-enables load-more before
                // fetching.
                page = 1;
                mCurrentCounter = true;
                //为获取数据
                getListData(id);
                //通知mvc数据已经改变，目前先用这种方法刷新数据
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });


        //设置底部加载更多事件
        mRecyclerView.setLoadMoreEnabled(true);
        //设置底部加载更多监听 点击事件
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While more pages may exist, the next page number is fetched; otherwise only the
                // no-more footer is shown.
                if (mCurrentCounter){
                    //加载数据
                    getListData(id);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });


        //设置列表滚动监听 上下距离以及滑动状态 下面是OnScrollListener自带的监听滑动监听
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
            //SCROLL_STATE_IDLE = 0的时候代表RecyclerView已经停止了滑动
            //SCROLL_STATE_DRAGGING = 1则是代表已经在拖动了
            //SCROLL_STATE_SETTLING = 2 则代表的意义是手指已经松开
            @Override
            public void onScrollStateChanged(int state) {
            }
        });

        //设置头部和底部的颜色
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0 ,R.color.bai);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0 ,R.color.bai);
        //设置底部提示文字
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");

        //自动刷新数据
        mRecyclerView.refresh();
        //点击
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick( View view, int position) {
                // Positions at or past the data size are ignored, so a click never indexes outside
                // the adapter's list.
                if(mDataAdapter.getDataList().size()>position){
                    getListData db = mDataAdapter.getDataList().get(position);
                    Intent intent = new Intent(context, ShareWebActivity.class);
                    intent.putExtra("title","健康百科");
                    intent.putExtra("id",db.getId());
                    intent.putExtra("share_title",db.getTitle());
                    intent.putExtra("share_text",db.getTitle());
                    // Same detail address as the short list: the fixed web route plus the article
                    // id.
                    intent.putExtra("url", "http://wap.newsportal.example/#/newsDetail?id="+db.getId());
                    startActivity(intent);
                }
            }
        });
    }
}
