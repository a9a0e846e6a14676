/*
 * Builds the account page: on each resume it checks connectivity, then requests the ad slot and
 * the user profile through SendCodeUtil, parses the JSON replies in callbacks and posts the
 * results as messages to one Handler, which fills the views. The profile reply sets the avatar,
 * name, coin counts, sign-in rows, a horizontal sign-in list and a scrolling broadcast ticker
 * whose items open WebActivity. Some error replies clear the stored token and open LandActivity.
 * Taps on the menu rows go through onClick to the other account screens. Views must be bound in
 * onCreateView before onResume or the handler touches them.
 */
package com.zentebex.lian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.AboutUsActivity;
import com.zentebex.lian.activity.EquipmentActivity;
import com.zentebex.lian.activity.FaqActivity;
import com.zentebex.lian.activity.FeedbackActivity;
import com.zentebex.lian.activity.GetServiceOrderActivity;
import com.zentebex.lian.activity.GoldZhCenterActivity;
import com.zentebex.lian.activity.HaveToEquipmentActivity;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.activity.MyListActivity;
import com.zentebex.lian.activity.PersonalActivity;
import com.zentebex.lian.activity.SelectTheUserActivity;
import com.zentebex.lian.activity.WebActivity;
import com.zentebex.lian.adapter.SignInAdapter;
import com.zentebex.lian.data.BroadcastData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getAdData;
import com.zentebex.lian.data.getPersonalData;
import com.zentebex.lian.data.goldData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.VerticalTextview;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class MyFragMent extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView; every toast, Glide load, layout manager and intent
     * below uses it, so it is null until the view has been created.
     */
    private Context context;
    private LinearLayout no_Li, bdLi, Li, gyLi, blLi, fwLi, cjwtLi, yjfkLi, noqdLi, yesqdLi, dwcLi, jbLi;
    private TextView nameTv, myJbTv, zrwTv, dwc1Tv, dwc2Tv, jbs1Tv, jbs2Tv, qdTv;
    private ScrollView sv;
    private Button netwrkBt;
    private VerticalTextview text;
    private LinearLayout gdLi;
    private CircleImageView cIv;
    private ImageView ggIv;
    private LinearLayout jkLi;
    private RecyclerView rvTrace;
    /**
     * Set to true only by message 11, when the signed-in row is shown.
     */
    private boolean qd = false;
    /**
     * Rebuilt from signin_list on each profile reply and passed into getPersonalData.
     */
    private List<goldData> getSignIn = new ArrayList<>();
    /**
     * The ticker and both click handlers read this same list, so it is cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<BroadcastData> getBroadcast = new ArrayList<>();
    /**
     * Last parsed profile; null until the first profile reply that parses, which is why the Li row
     * ignores taps before then.
     */
    private getPersonalData dbs;
    /**
     * Bind flag read from storage on every resume; IntentDb compares it with "1".
     */
    private String code;
    /**
     * Filled by getAd; message 8 shows only the first entry.
     */
    private List<getAdData> adlist3 = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // This class posts 2, 8 and 11 itself; the handler is also passed to every
            // SendCodeUtil.SendCodeToKenPost call, and the other codes are handled here too.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(context, "网络不可用");
                    break;
                case 2:
                    try {
                        // Any exception in this block stops the remaining steps, so the views
                        // after the failing line keep their old content.
                        dbs = (getPersonalData) msg.obj;
                        // An empty avatar skips the Glide load and leaves cIv as it is; a failed
                        // load shows the touxiang image.
                        if (!dbs.getAvatar().equals("")) {
                            Glide.with(context).load(dbs.getAvatar()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(cIv);
                        }
                        nameTv.setText(dbs.getNickname());
                        myJbTv.setText(dbs.getGold_coin());
                        dwc1Tv.setText(dbs.getNo_finish());
                        jbs1Tv.setText(dbs.getNo_receive());
                        // Only the value "1" shows the signed-in row; any other value, such as
                        // "0", shows the not-signed row.
                        if (dbs.getSign_in().equals("1")) {
                            noqdLi.setVisibility(View.GONE);
                            yesqdLi.setVisibility(View.VISIBLE);
                        } else {
                            noqdLi.setVisibility(View.VISIBLE);
                            yesqdLi.setVisibility(View.GONE);
                        }
                        // A new adapter is built on every profile reply and replaces the old one;
                        // its item click listener does nothing.
                        SignInAdapter adapter = new SignInAdapter(context, dbs.getSignin_list());
                        rvTrace.setAdapter(adapter);
                        adapter.setItemClickListener(new SignInAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });
                        // The ticker is reconfigured and restarted on each reply, using the
                        // refilled getBroadcast list.
                        text.setTextList(getBroadcast);
                        text.setText(13, 5, Color.parseColor("#333333"));
                        text.setTextStillTime(3000);
                        text.setAnimTime(300);
                        text.startAutoScroll();
                        text.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(context, WebActivity.class);
                                // position is an index into getBroadcast, the list handed to
                                // setTextList above.
                                intent.putExtra("title", getBroadcast.get(position).getName());
                                intent.putExtra("url", getBroadcast.get(position).getUrl());
                                startActivity(intent);
                            }
                        });
                        // The listener is reattached on each reply and replaces the previous one.
                        gdLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The index comes from text.getCode(). With no broadcast shown it
                                // is -1, and the tap does nothing. The list is read at click time,
                                // so it reflects the latest MyData response.
                                if (text.getCode() >= 0 && text.getCode() < getBroadcast.size()) {
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("title", getBroadcast.get(text.getCode()).getName());
                                    intent.putExtra("url", getBroadcast.get(text.getCode()).getUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // The reply text arrives in the message Bundle under "message".
                    String message = msg.getData().getString("message");
                    try {
                        // Either of these two codes clears the stored token and opens the login
                        // screen; the toast below then still shows the code.
                        if (message.equals("-10004") || message.equals("-10005")) {
                            StorageData.setToken(context, "");
                            Intent intent = new Intent(context, LandActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The "please log in first" text gets no toast in this case. The "already
                    // signed in today" text first posts 11 so the rows flip to the signed state,
                    // then shows its toast.
                    if (!message.equals("请先登陆")) {
                        if (message.equals("今日已签到，明日再来！")) {
                            handler.sendEmptyMessage(11);
                        }
                        ToastUtil.show(context, message);
                    }
                    break;
                case 8:
                    // With ads, only index 0 is used: its image goes into ggIv, and a failed load
                    // shows the banner image.
                    if (adlist3.size() > 0) {
                        // db is captured by the click listener, so a tap opens the ad from this
                        // reply even after getAd clears adlist3 again.
                        getAdData db = adlist3.get(0);
                        try {
                            Glide.with(context).load(db.getImg()).apply(new RequestOptions().error(R.mipmap.banner)).into(ggIv);
                            ggIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("title", db.getDescribe());
                                    intent.putExtra("url", db.getUrl());
                                    startActivity(intent);

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No ads in the last reply: the default banner image is shown instead.
                        ggIv.setImageResource(R.mipmap.banner);
                    }
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(context, ms);
                    // Unlike case 3, this case always shows the toast, and only the "please log in
                    // first" text clears the token.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(context, "");
                        Intent intent = new Intent(context, LandActivity.class);
                        // The reply may come after the fragment has left its screen.
                        context.startActivity(intent);
                    }
                    break;
                // Marks today as signed in: the signed row replaces the not-signed row.
                case 11:
                    qd = true;
                    noqdLi.setVisibility(View.GONE);
                    yesqdLi.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Must come before initView, which builds the LinearLayoutManager with this context.
        context = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        text.setClickable(true);
        // Reread on each resume, so a bind done on another screen is seen on return.
        code = StorageData.getIsbind(context);
        boolean isNetwork = isNetworkAvailable.isNetworkAvailabla(context);
        // Offline: the retry button is wired only on this path, and no request is sent.
        if (!isNetwork) {
            no_Li.setVisibility(View.VISIBLE);
            sv.setVisibility(View.GONE);
            netwrkBt.setOnClickListener(this);
        } else {
            sv.setVisibility(View.VISIBLE);
            no_Li.setVisibility(View.GONE);
            // The two requests run independently; their replies arrive as messages 8 and 2 in
            // either order.
            getAd();
            MyData();
        }
    }

    /**
     * Requests the profile with the stored token; the callback parses it and posts message 2
     * carrying a getPersonalData.
     */
    public void MyData() {
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_INFO, null, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Every key read below is required: getString or getJSONArray throws
                    // JSONException on a missing one, the catch swallows it, and no message 2 is
                    // sent, so the page keeps its previous values.
                    JSONObject content = jsonObject.getJSONObject("content");
                    String user_id = content.getString("user_id");
                    String username = content.getString("username");
                    String nickname = content.getString("nickname");
                    String avatar = content.getString("avatar");
                    String status = content.getString("status");
                    String gold_coin = content.getString("gold_coin");
                    String sign_in = content.getString("sign_in");
                    String no_finish = content.getString("no_finish");
                    String no_receive = content.getString("no_receive");

                    JSONArray signin_list = content.getJSONArray("signin_list");
                    // Cleared before refilling so repeated resumes do not append duplicate days.
                    getSignIn.clear();
                    for (int i = 0; i < signin_list.length(); i++) {
                        JSONObject db = signin_list.getJSONObject(i);
                        String gold_coi = db.getString("gold_coin");
                        String sign_i = db.getString("sign_in");
                        String day = db.getString("day");
                        getSignIn.add(new goldData(gold_coi, sign_i, day));
                    }

                    JSONArray broadcast = content.getJSONArray("broadcast");
                    // Cleared only once signin_list has parsed; a reply missing broadcast leaves
                    // the old entries in place.
                    getBroadcast.clear();
                    for (int i = 0; i < broadcast.length(); i++) {
                        JSONObject db = broadcast.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        String img = db.getString("img");
                        String url = db.getString("url");

                        getBroadcast.add(new BroadcastData(id, name, img, url));
                    }
                    // The sign-in list passed here is the shared getSignIn field, which the next
                    // reply clears and refills.
                    getPersonalData db = new getPersonalData(user_id, username, nickname, avatar, status, gold_coin, sign_in, no_finish, no_receive, getSignIn);
                    Message m = new Message();
                    m.what = 2;
                    m.obj = db;
                    handler.sendMessage(m);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds every view by id; ggIv, gdLi and the ticker get their click listeners later in the
     * handler, and netwrkBt only in onResume when offline.
     */
    private void initView(View view) {
        no_Li = view.findViewById(R.id.no_Li);
        sv = view.findViewById(R.id.sv);
        netwrkBt = view.findViewById(R.id.netwrkBt);

        Li = view.findViewById(R.id.Li);
        jkLi = view.findViewById(R.id.jkLi);
        cIv = view.findViewById(R.id.cIv);
        nameTv = view.findViewById(R.id.nameTv);
        myJbTv = view.findViewById(R.id.myJbTv);
        bdLi = view.findViewById(R.id.bdLi);
        gyLi = view.findViewById(R.id.gyLi);
        blLi = view.findViewById(R.id.blLi);
        fwLi = view.findViewById(R.id.fwLi);
        cjwtLi = view.findViewById(R.id.cjwtLi);
        yjfkLi = view.findViewById(R.id.yjfkLi);
        text = view.findViewById(R.id.text);
        gdLi = view.findViewById(R.id.gdLi);
        ggIv = view.findViewById(R.id.ggIv);
        noqdLi = view.findViewById(R.id.noqdLi);
        qdTv = view.findViewById(R.id.qdTv);
        rvTrace = view.findViewById(R.id.rvTrace);//横向recyclerview
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal layout so the sign-in days scroll sideways.
        rvTrace.setLayoutManager(linearLayoutManager3);
        yesqdLi = view.findViewById(R.id.yesqdLi);
        zrwTv = view.findViewById(R.id.zrwTv);
        dwcLi = view.findViewById(R.id.dwcLi);
        dwc1Tv = view.findViewById(R.id.dwc1Tv);
        dwc2Tv = view.findViewById(R.id.dwc2Tv);
        jbLi = view.findViewById(R.id.jbLi);
        jbs1Tv = view.findViewById(R.id.jbs1Tv);
        jbs2Tv = view.findViewById(R.id.jbs2Tv);

        // Each row routes to onClick, which tells them apart by view id.
        bdLi.setOnClickListener(this);
        jkLi.setOnClickListener(this);
        Li.setOnClickListener(this);
        gyLi.setOnClickListener(this);
        blLi.setOnClickListener(this);
        fwLi.setOnClickListener(this);
        cjwtLi.setOnClickListener(this);
        yjfkLi.setOnClickListener(this);
        qdTv.setOnClickListener(this);
        zrwTv.setOnClickListener(this);
        dwcLi.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Li:
                // Opens the personal screen with the last parsed profile; taps before any profile
                // reply do nothing.
                if (dbs != null) {
                    isNetworkAvailable.IntentDataInfo(1, context, PersonalActivity.class, dbs);
                }
                break;
            case R.id.bdLi:
                isNetworkAvailable.IntentInfo(1, context, HaveToEquipmentActivity.class);
                break;
            case R.id.jkLi:
                isNetworkAvailable.IntentInfo(1, context, MyListActivity.class);
                break;
            case R.id.gyLi:
                isNetworkAvailable.IntentInfo(1, context, AboutUsActivity.class);
                break;
            case R.id.cjwtLi:
                isNetworkAvailable.IntentInfo(1, context, FaqActivity.class);
                break;
            case R.id.yjfkLi:
                isNetworkAvailable.IntentInfo(1, context, FeedbackActivity.class);
                break;
            // Retry reloads only the profile; the ad is not requested again until the next
            // onResume.
            case R.id.netwrkBt:
                boolean isNetwork = isNetworkAvailable.isNetworkAvailabla(context);
                if (!isNetwork) {
                    ToastUtil.show(context, "网络异常，请稍后尝试");
                    no_Li.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.GONE);
                } else {
                    sv.setVisibility(View.VISIBLE);
                    no_Li.setVisibility(View.GONE);
                    MyData();
                }
                break;
            case R.id.blLi:
                isNetworkAvailable.IntentInfo(1, context, SelectTheUserActivity.class);
                break;
            case R.id.dwcLi:
                // dwcLi and zrwTv both open GoldZhCenterActivity with "2", while qdTv opens it
                // with "1".
                isNetworkAvailable.IntentInfo(1, "2", context, GoldZhCenterActivity.class);
                break;
            case R.id.qdTv:
                isNetworkAvailable.IntentInfo(1, "1", context, GoldZhCenterActivity.class);
                break;
            case R.id.zrwTv:
                isNetworkAvailable.IntentInfo(1, "2", context, GoldZhCenterActivity.class);
                break;
            case R.id.fwLi:
                isNetworkAvailable.IntentInfo(1, context, GetServiceOrderActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the sign-in request with the stored token; any reply that reaches the Data callback
     * posts 11, which switches to the signed row.
     */
    private void sendSignIn() {
        SendCodeUtil.SendCodeToKenPost(UrlData.SEBD_SIGNIN, null, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                handler.sendEmptyMessage(11);
            }
        });
    }

    /**
     * Opens class c when the bind flag read in onResume is "1"; any other value opens
     * EquipmentActivity instead. code must already be set by onResume, or the equals call fails on
     * null.
     */
    private void IntentDb(Class c) {
        if (code.equals("1"))
            isNetworkAvailable.IntentInfo(1, context, c);
        else
            isNetworkAvailable.IntentInfo(1, context, EquipmentActivity.class);
    }

    /**
     * Requests the ads for position_id "6"; the callback fills adlist3 and posts message 8.
     */
    private void getAd() {
        // Cleared before the request, so message 8 sees only the entries from this reply.
        adlist3.clear();
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("position_id", "6"));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, list, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // If any entry lacks one of the five keys, JSONException skips message 8,
                    // leaving adlist3 partly filled and the banner unchanged.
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
                    handler.sendEmptyMessage(8);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
