/*
 * Shows a paged list of service orders in an LRecyclerView with pull-to-refresh and load-more. The
 * list is filtered by the status passed to newInstance. onResume sets up the list and its
 * listeners and starts a refresh; both listeners call MyData, which posts the page number and a
 * limit of 10 to the service-order endpoint. The reply callback parses each order into the shared
 * records buffer and posts message 2 to handler, which appends the buffer to the adapter, advances
 * page and ends the refresh animation. Each request takes a number from requestSeq, and replies
 * carrying an older number are dropped in both the callback and the handler.
 */
package com.zentebex.lian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.activity.ServiceOrderInfoActivity;
import com.zentebex.lian.adapter.MedicalRecordAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MedicalRecordData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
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

/**
 * 服务订单子列表
 */

public class MedicalRecordFragment extends Fragment {
    /**
     * 分类下标参数
     */
    private String category_id;
    /**
     * Set from getActivity() in onCreateView; used for toasts, the network check, storage reads
     * and starting activities, including from handler after a late reply.
     */
    private Context context;
    //能否自动加载更多
    private static boolean mCurrentCounter = true;

    /**
     * Next page to ask the server for: a refresh resets it to 1 and each accepted reply raises it
     * by one, so after pages 1 and 2 arrive it holds 3.
     */
    private int page=1;//页数

    /**
     * Static, so every instance of this class shares it: the size of the last accepted page,
     * passed to refreshComplete by message 2 and reused when codes 1, 3 and 10001 end the refresh.
     */
    private static int REQUEST_COUNT;

    /**
     * Holds one page only: MyData clears it before each request, the reply callback fills it, and
     * handler hands it to addItems. On page 1 the adapter's list is set to this buffer before the
     * request is sent.
     */
    private List<MedicalRecordData> records=new ArrayList<>();

    /**
     * Numbers each request. A reply to an earlier request, such as a load-more still under way
     * when a refresh starts, is dropped, so it neither fills records nor moves page.
     */
    private int requestSeq;

    /**
     * 初始化创建普通的列表
     *
     * @param type 列表传值
     */
    public static MedicalRecordFragment newInstance(String type) {
        // onCreateView reads category_id back from these arguments, so the fragment has to be
        // created through this method.
        MedicalRecordFragment f = new MedicalRecordFragment();
        Bundle args = new Bundle();
        args.putString("category_id", type);//传值
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value is sent by MyData unchanged, except that "-1" is sent as an empty status.
        category_id = getArguments().getString("category_id");//接收值
        View view = inflater.inflate(R.layout.service_item_list, container, false);
        context=getActivity();
        // 初始化view
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, only a toast is shown: no adapter, listeners or refresh are set up on this
        // pass, and the null check further down then returns early.
        if (!isNetworkAvailable.isNetworkAvailabla(context)) {
            // 网络异常
            ToastUtil.show(context,"请检查网络是否可用");
        } else {
            // The adapters, layout manager and divider are created once and kept across resumes,
            // so the divider is added only once; the listeners below are set again on every online
            // resume.
            if (mDataAdapter==null) {
                mDataAdapter = new MedicalRecordAdapter(context);
            }
            if (mLRecyclerViewAdapter==null) {
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));//我是线性布局不是列表一定要设置这个
                mRecyclerView.setRefreshProgressStyle(23);//下拉刷新的旋转图标
                mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//刚下拉出现的图标
                mRecyclerView.setLoadingMoreProgressStyle(22);//上拉加载更多的旋转图标
                DividerDecoration divider = new DividerDecoration.Builder(context)
                        .setHeight(R.dimen.margin10)//线的粗细
                        .setColorResource(R.color.f5f5f5)//颜色
                        .build();
                mRecyclerView.addItemDecoration(divider);
            }

            mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh restarts from page 1 and allows load-more again; MyData then sees
                    // page 1 and sets the adapter's list to the emptied buffer.
                    page = 1;
                    mCurrentCounter = true;
                    MyData();
                    //刷新数据，某些特殊情况下
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
            });

            mRecyclerView.setLoadMoreEnabled(true);//加载更多
            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // This class only ever sets mCurrentCounter to true; the end of the list is
                    // marked by setNoMore in message 2 when a page comes back empty.
                    if (mCurrentCounter) {
                        MyData();
                    } else {
                        mRecyclerView.setNoMore(true);//不能在加载更多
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


            //在加载（第一次刷新）的时候 会有一个提示，可以设置颜色
            mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
            //加载文字改变
            mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.bai);
            // These hints are the defaults; message 2 replaces the second one with a no-data text
            // when page 1 returns no orders.
            mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");

            // 自动刷新
            mRecyclerView.refresh();
        }


        // 无网络时列表可能尚未创建
        if (mLRecyclerViewAdapter == null) {
            // When the list exists, the click listener below is set again on each resume that
            // reaches this point.
            return;
        }
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the adapter's current list, so a click outside
                // it does nothing; otherwise the clicked record's order number goes to
                // ServiceOrderInfoActivity as "orderno".
                if (mDataAdapter.getDataList().size()>position){
                    MedicalRecordData data = mDataAdapter.getDataList().get(position);
                    Intent intent=new Intent(context, ServiceOrderInfoActivity.class);
                    intent.putExtra("orderno",data.getOrderno());
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * 后台请求数据
     **/
    private void MyData() {
        // Form fields for one page: status (category_id, or empty for "-1"), page, and a fixed
        // limit of 10 rows.
        List<HttpPostData> data=new ArrayList<>();
        if (!category_id.equals("-1")) {
            data.add(new HttpPostData("status",category_id));
        }else {
            data.add(new HttpPostData("status",""));
        }
        data.add(new HttpPostData("page",String.valueOf(page)));
        data.add(new HttpPostData("limit","10"));

        // Taking the next number before sending makes every earlier request stale: for example, if
        // a load-more numbered 3 is still in flight when a refresh takes 4, its reply is dropped
        // at both checks.
        final int requestNo = ++requestSeq;
        // The buffer is emptied before each request, so rows from a superseded reply are gone
        // before the new reply fills it.
        records.clear();
        if (page==1){
            mDataAdapter.setDataList(records);
        }

        // The stored login token goes with the request, and the parsed reply reaches the callback
        // below as content.
        SendCodeUtil.SendCodeToKenPost(UrlData.SERVICE_ORDER, data, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String data, JSONObject content) {
                // This check runs before parsing, so a superseded reply leaves records untouched.
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    // If any record lacks one of these fields, a JSONException is thrown and
                    // message 3 ends the refresh with a parse-failure toast.
                    JSONArray db = content.getJSONArray("content");
                    for (int i=0;i<db.length();i++){
                        JSONObject j = db.getJSONObject(i);
                        String id = j.getString("id");//订单id
                        String user_id = j.getString("user_id");//客户id
                        String orderno = j.getString("orderno");//订单号
                        String status = j.getString("status");//状态
                        String imei = j.getString("imei");//imei
                        String service_name = j.getString("service_name");//服务名称
                        String service_days = j.getString("service_days");//服务天数
                        String money = j.getString("money");//支付金额
                        String pay_type = j.getString("pay_type");//支付类型
                        String pay_time = j.getString("pay_time");//支付时间
                        String create_time = j.getString("create_time");//创建时间
                        String update_time = j.getString("update_time");//更新时间
                        String nickname = j.getString("nickname");//客户昵称
                        String statusVal = j.getString("statusVal");//状态
                        String payTypeVal = j.getString("payTypeVal");//支付类型

                        // Fields are passed in the order they are read above, and all are kept as
                        // strings.
                        records.add(new MedicalRecordData(id,user_id,orderno,status,imei,service_name,service_days,money,
                                pay_type,pay_time,create_time,update_time,nickname,statusVal,payTypeVal));
                    }

                    // Hands the parsed page to the handler. Codes 2 and 3 are posted from this class;
                    // the other codes come through the handler given to SendCodeToKenPost.
                    handler.sendMessage(handler.obtainMessage(2, requestNo, 0));

                } catch (JSONException e) {
                    // On failure, any rows parsed so far stay in records, but page does not move,
                    // because only message 2 advances it.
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
     * 数据处理
     * */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://网络异常
                    // Codes 1, 3 and 10001 end the refresh with the previous page size and leave
                    // page and records unchanged, so the next load asks for the same page again.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(context,"网络不可用");
                    break;
                case 2://数据成功的信息
                    // A second check against requestSeq: a request started after this message was
                    // posted makes it stale even though it passed the callback check.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    // An empty page ends loading: on page 1 the footer says there is no data at
                    // all, on a later page it says everything is loaded, and setNoMore marks the
                    // list as finished.
                    if (records.size()==0){
                        if (page==1){
                            mRecyclerView.setFooterViewHint("拼命加载中", "暂无数据", "网络不给力啊，点击再试一次吧");
                        }else {
                            mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");
                        }

                        mRecyclerView.setNoMore(true);
                    }
                    // page advances even for an empty reply; for example, an empty page 3 leaves
                    // page at 4.
                    page++;

                    // For example, a full page gives 10 rows, so REQUEST_COUNT becomes 10 and
                    // refreshComplete is told that 10 items arrived.
                    REQUEST_COUNT = records.size();
                    addItems(records);

                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;
                case 3://数据失败的信息
                    // 请求数据完成
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(context,message);
                    break;
                case 10001://重新登陆
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(context,ms);
                    //退出登陆
                    if (ms.equals("请先登陆")){
                        StorageData.setToken(context,"");
                        Intent intent=new Intent(context, LandActivity.class);
                        // The reply may come after the fragment has left its screen.
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    };

    private MedicalRecordAdapter mDataAdapter;

    private LRecyclerView mRecyclerView;

    /**
     * 在原数据中添加数据
     */
    private void addItems(List<MedicalRecordData> records) {
        // Appends the page's rows after any rows the adapter already holds.
        mDataAdapter.addAll(records);
    }

    /**
     * 列表集合
     **/
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private void initView(View view) {
        // The list view has to be found here, because onResume uses it right away.
        mRecyclerView = view.findViewById(R.id.list);
    }

}
