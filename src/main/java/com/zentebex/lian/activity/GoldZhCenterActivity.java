/*
 * Runs a gold-coin screen that shows the user's avatar, coin total and sign-in streak, a
 * horizontal row of sign-in days, a task list and an ad banner. Each onResume starts three
 * token-carrying requests through SendCodeUtil: personal info, ads and the task list. Each
 * response callback parses its JSON and posts a Message to the single handler, where the views are
 * updated. The callbacks and the handler share newList, adlist3, getSignIn and dbs. Message 12 can
 * trigger a sign-in whose reply, message 11, runs MyData again, which is why the Code counter
 * guards the automatic sign-in.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.GoldZhCenterAdapter;
import com.zentebex.lian.adapter.SignInAdapter;
import com.zentebex.lian.data.GoldZhCenterData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getAdData;
import com.zentebex.lian.data.getPersonalData;
import com.zentebex.lian.data.goldData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.GoldZhCenterDiaLog;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldZhCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cIv)
    CircleImageView cIv;
    @BindView(R.id.qjbLi)
    LinearLayout qjbLi;
    @BindView(R.id.myJbTv)
    TextView myJbTv;
    @BindView(R.id.lxqdTv)
    TextView lxqdTv;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;
    private GoldZhCenterAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Backing list for the task adapter; item clicks index into it, so its order must match what
     * the adapter shows.
     */
    ArrayList<GoldZhCenterData> newList = new ArrayList<>();
    @BindView(R.id.rvTraces)
    RecyclerView rvTrace;
    @BindView(R.id.ggIv)
    ImageView ggIv;
    /**
     * Ads filled by the getAd callback and read when message 8 arrives; only the first entry is
     * displayed.
     */
    private List<getAdData> adlist3 = new ArrayList<>();
    /**
     * Intent extra "d"; when it is "1", the first personal-data result triggers one sign-in
     * request.
     */
    private String autoSignIn;
    /**
     * Sign-in days rebuilt on every MyData response and handed to getPersonalData, which message
     * 12 later reads back.
     */
    private List<goldData> getSignIn = new ArrayList<>();

    public int getLayoutId() {
        return R.layout.activity_gold_zh_center;
    }

    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("金币中心");
        autoSignIn = getIntent().getStringExtra("d");
        // Sign-in days scroll horizontally in rvTrace, while the task list uses the vertical
        // LRecyclerView set up below.
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTrace.setLayoutManager(linearLayoutManager3);
        mDataAdapter = new GoldZhCenterAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.margin5)
                .setColorResource(R.color.bai)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both refresh and load-more are off, so the task list only changes when onResume reloads
        // it.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mDataAdapter.setItemClickListener(new GoldZhCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored when they come too fast or while offline; offline taps show a
                // toast instead of opening anything.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(GoldZhCenterActivity.this)) {
                        ToastUtil.show(GoldZhCenterActivity.this, "网络异常，请稍后尝试");
                        return;
                    }
                    // The task's server id picks the destination: "1" opens MyListActivity, "2"
                    // opens CalibrationActivity with info "2", and "3" and "4" both open
                    // GetListAvtivity with id "-1". Any other id does nothing.
                    String id = newList.get(position).getId();
                    switch (id) {
                        case "1":
                            Intent intent = new Intent(GoldZhCenterActivity.this, MyListActivity.class);
                            startActivity(intent);
                            break;
                        case "2":
                            Intent intent1 = new Intent(GoldZhCenterActivity.this, CalibrationActivity.class);
                            intent1.putExtra("info","2");
                            startActivity(intent1);
                            break;
                        case "3":
                            Intent intent2 = new Intent(GoldZhCenterActivity.this, GetListAvtivity.class);
                            intent2.putExtra("id", "-1");
                            startActivity(intent2);
                            break;
                        case "4":
                            Intent intent3 = new Intent(GoldZhCenterActivity.this, GetListAvtivity.class);
                            intent3.putExtra("id", "-1");
                            startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        IvFh.setOnClickListener(this);
        qjbLi.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tasks are placed in newList and the adapter on message 4. Clearing both here
        // keeps each return to this screen from showing the previous tasks twice.
        newList.clear();
        try {
            mDataAdapter.setDataList(newList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyData();
        getAd();
        getTaskList();
    }

    /**
     * Guards the automatic sign-in: it starts at 1 and is bumped on the first auto sign-in. When
     * message 11 runs MyData and message 12 arrives again, Code is 2 and no second request is
     * sent.
     */
    private int Code = 1;
    /**
     * Latest personal data from message 12; it stays null until the first response, so the coin
     * area ignores clicks before then.
     */
    private getPersonalData dbs = null;

    /**
     * Requests the user's info. A missing key makes getString throw JSONException, which is only
     * printed, so no message 12 is posted and the screen keeps its old values.
     */
    public void MyData() {
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_INFO, null, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Code, JSONObject jsonObject) {

                try {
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
                    // getSignIn is cleared before refilling, so repeated calls (onResume, after
                    // each sign-in) replace the days rather than append to them.
                    JSONArray jsonArray = content.getJSONArray("signin_list");
                    getSignIn.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        String gold = jsonobject.getString("gold_coin");
                        String signIn = jsonobject.getString("sign_in");
                        String day = jsonobject.getString("day");
                        getSignIn.add(new goldData(gold, signIn, day));
                    }
                    // The parsed record goes to the handler as message 12 rather than touching
                    // views inside this callback.
                    getPersonalData db = new getPersonalData(user_id, username, nickname, avatar, status, gold_coin, sign_in, no_finish, no_receive, getSignIn);
                    Message m = new Message();
                    m.what = 12;
                    m.obj = db;
                    handler.sendMessage(m);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created without a Looper, so it attaches to the thread that builds the activity; posting
     * here moves view updates onto that thread from whatever thread SendCodeUtil calls back on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The handler is also passed to SendCodeUtil with every request; in this class only
            // messages 2, 4, 8, 11 and 12 are posted directly.
            switch (msg.what) {
                case 2:
                    ToastUtil.show(GoldZhCenterActivity.this, "网络异常，请稍后尝试");
                    break;
                case 1:
                    ToastUtil.show(GoldZhCenterActivity.this, "网络不可用");
                    break;
                // Replaces the task list wholesale with the posted list, so a repeated response
                // cannot leave duplicates.
                case 4:
                    newList.clear();
                    newList.addAll((ArrayList<GoldZhCenterData>) msg.obj);
                    mDataAdapter.setDataList(newList);
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(GoldZhCenterActivity.this, message);
                    break;
                // With at least one ad, the first is loaded (falling back to the banner image on
                // error) and clicking opens WebActivity with its describe text as title and its
                // url.
                case 8:
                    if (adlist3.size() > 0) {
                        getAdData db = adlist3.get(0);
                        try {
                            Glide.with(GoldZhCenterActivity.this)
                                    .load(db.getImg())
                                    .apply(new RequestOptions().error(R.mipmap.banner))
                                    .into(ggIv);
                            ggIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(GoldZhCenterActivity.this, WebActivity.class);
                                    intent.putExtra("title", db.getDescribe());
                                    intent.putExtra("url", db.getUrl());
                                    startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No ads: the bundled banner image is shown and no new click listener is
                        // set.
                        ggIv.setImageResource(R.mipmap.banner);
                    }
                    break;
                // Sign-in reply: shows today's reward and tomorrow's in a dialog, then reloads
                // personal data so the coin total and streak update.
                case 11:
                    String gold_coin = msg.getData().getString("gold_coin");
                    String tomorrow_gold_coin = msg.getData().getString("tomorrow_gold_coin");
                    GoldZhCenterDiaLog goldZhCenterDiaLog = new GoldZhCenterDiaLog();
                    goldZhCenterDiaLog.GoldZhCenter(GoldZhCenterActivity.this, "+" + gold_coin + "金币", "明日领" + tomorrow_gold_coin + "金币，别忘记哦~");
                    MyData();
                    break;
                case 12:
                    try {
                        dbs = (getPersonalData) msg.obj;
                        // The avatar is loaded only when the URL is non-empty; on a load error the
                        // default avatar image is used.
                        if (!dbs.getAvatar().equals("")) {
                            Glide.with(GoldZhCenterActivity.this)
                                    .load(dbs.getAvatar())
                                    .apply(new RequestOptions().error(R.mipmap.touxiang))
                                    .into(cIv);
                        }
                        myJbTv.setText("我的金币 " + dbs.getGold_coin());
                        // Streak count: if the first day's sign_in is "0", the result is 0;
                        // otherwise num becomes index+1 of the last day marked "1". For sign_in
                        // values "1","1","0","0" the last "1" is at index 1, so it shows 2 days.
                        int num = 0;
                        for (int i = 0; i < dbs.getSignin_list().size(); i++) {
                            if (dbs.getSignin_list().get(0).getSign_in().equals("0")) {
                                num = 0;
                            } else {
                                if (dbs.getSignin_list().get(i).getSign_in().equals("1")) {
                                    num = i + 1;
                                }
                            }
                        }
                        lxqdTv.setText("连续签到" + String.valueOf(num) + "天");

                        // A new SignInAdapter is built on every message 12, so the day row always
                        // reflects the latest signin_list.
                        SignInAdapter signInAdapter = new SignInAdapter(GoldZhCenterActivity.this, dbs.getSignin_list());
                        rvTrace.setAdapter(signInAdapter);
                        signInAdapter.setItemClickListener(new SignInAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Day 0 sends a sign-in only if it is not yet signed ("0"); any
                                // later day sends one only if the day before it is "1". For
                                // example, tapping position 3 checks entry 2.
                                if (position == 0) {
                                    goldData db = dbs.getSignin_list().get(position);
                                    if (db.getSign_in().equals("0")) {
                                        sendSignIn();
                                    }
                                } else {
                                    goldData db = dbs.getSignin_list().get(position - 1);
                                    if (db.getSign_in().equals("1")) {
                                        sendSignIn();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try block, so the automatic sign-in still runs even if
                    // setting up the views threw an exception.
                    if (autoSignIn.equals("1") && Code == 1) {
                        Code++;
                        sendSignIn();
                    }
                    break;

                // Shows the message text from the data bundle; if it is exactly the login prompt
                // text, the stored token is cleared and LandActivity is opened.
                case 10001://message
                    String m_message = msg.getData().getString("message");
                    ToastUtil.show(GoldZhCenterActivity.this, m_message);
                    if(m_message.equals("请先登陆")){
                        StorageData.setToken(GoldZhCenterActivity.this, "");
                        Intent intent = new Intent(GoldZhCenterActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Asks the server to sign in for today; the reward amounts are passed to message 11 in a
     * Bundle, and a parse failure is only printed, so no dialog appears.
     */
    private void sendSignIn() {
        SendCodeUtil.SendCodeToKenPost(UrlData.SEBD_SIGNIN, null, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Code, JSONObject jsonObject) {
                try {
                    JSONObject content = jsonObject.getJSONObject("content");
                    String gold_coin = content.getString("gold_coin");
                    String tomorrow_gold_coin = content.getString("tomorrow_gold_coin");
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 11;
                    bundle.putString("gold_coin", gold_coin);
                    bundle.putString("tomorrow_gold_coin", tomorrow_gold_coin);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void addItems(ArrayList<GoldZhCenterData> arrayList) {
        mDataAdapter.addAll(arrayList);
    }

    /**
     * Offline, no request is made and message 2 shows the network toast instead.
     */
    private void getTaskList() {
        if (isNetworkAvailable.isNetAvailable(this)) {
            SendCodeUtil.SendCodeToKenPost(UrlData.GET_TASK_LIST, null, StorageData.getToken(this), handler, new SendCodeInterface() {
                @Override
                public void Data(String Code, JSONObject jsonObject) {
                    try {
                        JSONArray content = jsonObject.getJSONArray("content");
                        // Each item is appended to a local list. Message 4 then puts the whole list
                        // in newList and the adapter in one call.
                        ArrayList<GoldZhCenterData> tasks = new ArrayList<>();
                        for (int i = 0; i < content.length(); i++) {
                            // Any task missing one of these keys throws and aborts the whole loop,
                            // so message 4 is not sent and the previous list stays.
                            JSONObject db = content.getJSONObject(i);
                            String id = db.getString("id");
                            String title = db.getString("title");
                            String img = db.getString("img");
                            String num = db.getString("num");
                            String count = db.getString("count");
                            String okcount = db.getString("okcount");
                            String status = db.getString("status");
                            tasks.add(new GoldZhCenterData(id, title, img, num, count, okcount, status));
                        }
                        Message m = Message.obtain();
                        m.what = 4;
                        m.obj = tasks;
                        handler.sendMessage(m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            // Opens MyCoinsActivity through isNetworkAvailable.sendData, passing the current
            // gold_coin value; this does nothing until message 12 has set dbs.
            case R.id.qjbLi:
                if (dbs != null) {
                    isNetworkAvailable.sendData(1, "gold_coin", dbs.getGold_coin(), this, MyCoinsActivity.class);
                }
                break;
            default:
                break;
        }

    }

    private void getAd() {
        // Cleared when the request starts; the callback appends to it, and message 8 reads it only
        // after the full array has been parsed.
        adlist3.clear();
        List<HttpPostData> pairs = new ArrayList<>();
        // The only POST parameter is position_id "7", which selects which ad slot the server
        // returns.
        pairs.add(new HttpPostData("position_id", "7"));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, pairs, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String Code, JSONObject jsonObject) {
                try {
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject jsonobject = content.getJSONObject(i);
                        String id = jsonobject.getString("id");
                        String name = jsonobject.getString("name");
                        String img = jsonobject.getString("img");
                        String url = jsonobject.getString("url");
                        String describe = jsonobject.getString("describe");
                        adlist3.add(new getAdData(id, name, img, url, describe));
                    }
                    // Sent only after every ad parsed; a JSONException skips it, so the banner
                    // keeps its previous state.
                    handler.sendEmptyMessage(8);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
