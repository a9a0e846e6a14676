/*
 * Shows a paged message list for the IMEI kept in storage, after clearing notifications in a way
 * chosen by the phone's manufacturer. Each onResume shows a loading dialog, resets page to 1 and
 * calls IsCode. IsCode picks one of three panels (offline, not bound, or the list) from the
 * network state and the stored bind flag, then sets up the LRecyclerView and starts loading.
 * requestData posts the page and a limit of 10; its callback fills the records buffer and posts
 * message 2, and handler appends the page, advances page and closes the dialog. Stale replies are
 * dropped by comparing against requestSeq in both the callback and the handler.
 */
package com.zentebex.lian.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.EquipmentActivity;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.adapter.MessageSyAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MessageSyData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面
 */

public class MessageFragment extends Fragment implements View.OnClickListener {

    /**
     * Taken from getActivity() in onCreateView and used for toasts, storage reads, the network
     * check and starting activities, including from handler.
     */
    private Context context;
    @BindView(R.id.no_Li) LinearLayout no_Li;//无网络时情况
    @BindView(R.id.titLi) LinearLayout titLi;//正常情况
    @BindView(R.id.netwrkBt) Button netwrkBt;
    @BindView(R.id.Lis) LinearLayout Lis;//列表选择情况
    @BindView(R.id.boundTv) TextView boundTv;

    /**
     * Created in onResume only when null; IsCodes dismisses it and sets it back to null, so the
     * next resume makes a new one.
     */
    private AlertDialog toLoad;//加载动画

    /**
     * Bind flag, read from storage on each IsCode call; "0" shows the bind panel instead of the
     * list and also hides failure toasts in message 3.
     */
    private String code;

    /**
     * 分页加载数据集合
     **/
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MessageSyAdapter mDataAdapter;
    @BindView(R.id.list) LRecyclerView mRecyclerView;
    private static final int TOTAL_COUNTER = 10000;//一共加载10000条数据
    /**
     * Static, so all instances of this fragment share it; message 2 sets it false after an empty
     * page, and the load-more listener then marks the list finished instead of requesting.
     */
    private static boolean mCurrentCounter = true;//能否加载更多
    /**
     * Static size of the last accepted page, passed to refreshComplete by cases 1, 2 and 3.
     */
    private static int REQUEST_COUNT;//每次分页加载总数据量
    /**
     * page is the next page to request; retryState becomes 2 once the offline retry button is
     * tapped, so the offline toast shows only on retries, not on the first offline resume.
     */
    private int page=1,retryState=1;
    // Numbers each page request. A reply to an earlier request is dropped, so it neither fills
    // the page buffer nor moves the page.
    private int requestSeq;
    /**
     * Holds one page: it is cleared before each request, filled by the reply callback, then
     * appended to the adapter by message 2.
     */
    private List<MessageSyData> records=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        context=getActivity();
        // Fills the @BindView fields through MessageFragment_ViewBinding; they have to be set
        // before IsCode touches the panels and the list.
        ButterKnife.bind(this,view);

        return view;
    }

    /**
     * 关闭加载动画
     * */
    private void IsCodes() {
        // A second call finds toLoad null and throws; the catch absorbs that, so each handler case
        // can call this without checking first.
        try {
            toLoad.dismiss();
            toLoad=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载页面的动画
        if (toLoad==null) {
            toLoad = ToLoadUtil.ToLoadDialog(context);
        }

        // Every resume reloads from page 1.
        page = 1;

        IsCode();
    }

    /**
     * 判断手机品牌来清除掉通知栏数据
     * */
    public void IsCode() {

        // 手机是否销毁信息推送
        try {
            // HUAWEI, VIVO and OPPO are matched but do nothing, Meizu and Xiaomi use their own
            // push SDKs, and any other maker falls through to JPush's clearAllNotifications. Any
            // exception from these calls is printed and ignored, so the page still loads.
            String res = Build.MANUFACTURER;
            if (res.equalsIgnoreCase("HUAWEI")) {
            } else if (res.equalsIgnoreCase("MEIZU")) {
                PushManager.clearNotification(context);
            } else if (res.equalsIgnoreCase("XIAOMI")) {
                MiPushClient.clearNotification(context);
            } else if (res.equalsIgnoreCase("VIVO")) {
            } else if (res.equalsIgnoreCase("OPPO")) {
            } else {
                JPushInterface.clearAllNotifications(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        code = StorageData.getIsbind(context);
        //判断网络是否可用
        if (!isNetworkAvailable.isNetworkAvailabla(context)){
            // On the first offline resume retryState is 1, so only the offline panel shows; after
            // a tap on the retry button a toast is shown as well.
            if (retryState==2) {
                ToastUtil.show(context, "网络异常，请稍后尝试");
            }
            no_Li.setVisibility(View.VISIBLE);
            Lis.setVisibility(View.GONE);
            titLi.setVisibility(View.GONE);
            // When offline, the panels are switched here, but the list setup and the requests
            // below still run.
            mRecyclerView.setVisibility(View.GONE);
            netwrkBt.setOnClickListener(this);
        }else {
            // An unbound device ("0") gets the bind panel, whose text opens the equipment screen;
            // any other value shows the list.
            if (code.equals("0")){
                no_Li.setVisibility(View.GONE);
                Lis.setVisibility(View.VISIBLE);
                titLi.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                boundTv.setOnClickListener(this);
            }else {
                no_Li.setVisibility(View.GONE);
                Lis.setVisibility(View.GONE);
                titLi.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        //列表加载
        if (mDataAdapter==null) {
            mDataAdapter = new MessageSyAdapter(context);
        }
        if (mLRecyclerViewAdapter==null) {
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));//我是线性布局不是列表一定要设置这个
            mRecyclerView.setRefreshProgressStyle(23);//下拉刷新的旋转图标
            mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//刚下拉出现的图标
            mRecyclerView.setLoadingMoreProgressStyle(22);//上拉加载更多的旋转图标
        }

        // Pull-to-refresh stays off until a page is accepted; message 2 turns it on.
        mRecyclerView.setPullRefreshEnabled(false);//下拉不能
        //刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1, allows load-more again and requests; with page 1,
                // requestData sets the adapter's list to the cleared buffer.
                page = 1;
                mCurrentCounter = true;
                requestData();
                //刷新数据，某些特殊情况下
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.setLoadMoreEnabled(true);//加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                if (mCurrentCounter) {
                    requestData();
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
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.backf0);
        //加载文字改变
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.backf0);
        mRecyclerView.setFooterViewHint("拼命加载中", "已加载完全部数据", "网络不给力啊，点击再试一次吧");

        // 自动刷新
        mRecyclerView.refresh();

        // requestData is also called directly after refresh(); if both reach the server, only the
        // reply to the later-numbered request is shown, because requestSeq drops the other.
        requestData();
    }

    /**
     * 初始化数据
     * */
    private void requestData() {

        List<HttpPostData> data=new ArrayList<>();
        // Form fields: the stored IMEI, type "1", the page and a limit of 10; the stored token
        // goes with the request.
        data.add(new HttpPostData("imei",StorageData.getImei(context)));
        data.add(new HttpPostData("type","1"));
        data.add(new HttpPostData("page",String.valueOf(page)));
        data.add(new HttpPostData("limit",String.valueOf(10)));

        // Numbering before sending makes earlier requests stale: for example, if a load-more
        // numbered 5 is still pending when a pull takes 6, its reply is discarded.
        final int requestNo = ++requestSeq;
        records.clear();
        if (page==1){
            mDataAdapter.setDataList(records);
        }

        SendCodeUtil.SendCodeToKenPost(UrlData.MESSAGE_GET_LIST, data, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String data, JSONObject db) {
                // This check runs before parsing, so a stale reply never writes into records.
                if (requestNo != requestSeq) {
                    return;
                }
                try {
                    // A missing field in any entry throws JSONException, and message 3 then ends
                    // the refresh with a parse-failure toast, unless the device is unbound.
                    JSONArray content = db.getJSONArray("content");
                    for (int i=0;i<content.length();i++){
                        JSONObject j = content.getJSONObject(i);

                        String id = j.getString("id");//消息id
                        String type = j.getString("type");//消息类型
                        String con = j.getString("content");//消息内容
                        String create_time = j.getString("create_time");//创建时间
                        String small_type_val = j.getString("small_type_val");//消息分类

                        records.add(new MessageSyData(id,type,con,create_time,small_type_val));
                    }

                    // The request number travels in arg1, so handler can make its own staleness
                    // check.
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://网络异常
                    IsCodes();
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(context,"网络不可用");
                    break;
                case 2://数据成功的信息
                    // Checked again because a newer request may have started after this message
                    // was posted.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    IsCodes();
                    mRecyclerView.setPullRefreshEnabled(true);//下拉可以
                    // For example, an empty page 2 sets mCurrentCounter false and page to 3, so
                    // the next load-more only marks the list finished; a page of 10 keeps it true
                    // and sets REQUEST_COUNT to 10.
                    if (records.size()==0){
                        mCurrentCounter = false;
                    }else {
                        mCurrentCounter = true;
                    }
                    page++;
                    REQUEST_COUNT = records.size();
                    addItems(records);

                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;
                case 3://数据失败的信息
                    IsCodes();
                    // 请求数据完成
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    // An unbound device shows the bind panel, so failure toasts are left out
                    // there.
                    if (!code.equals("0")) {
                        String message = msg.getData().getString("message");
                        ToastUtil.show(context,message);
                    }
                    break;
                case 10001://重新登陆
                    // Closes the dialog and shows the server message; only the exact
                    // login-required text clears the stored token and opens the login screen.
                    IsCodes();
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

    /**
     * 列表展示内容
     * */
    private void addItems(List<MessageSyData> records) {
        // Appends the page's rows after those already in the adapter.
        mDataAdapter.addAll(records);
    }

    @Override
    public void onClick(View v) {
        // The retry button sets retryState to 2 and reruns IsCode with its network check and list
        // loading; the bind text opens EquipmentActivity through isNetworkAvailable.IntentInfo.
        switch (v.getId()){
            case R.id.netwrkBt://网络不可用
                retryState=2;
                IsCode();
                break;
            case R.id.boundTv://立即绑定
                isNetworkAvailable.IntentInfo(1,context, EquipmentActivity.class);
                break;
        }
    }
}
