/*
 * Shows the voice-message conversation for the saved IMEI, plays clips on tap, and records new
 * ones with a hold-to-talk button. requestData fetches a page through SendCodeUtil. Its callback
 * fills the shared list ldb, sets the more-pages flag and posts message 2. The handler then
 * appends the page, scrolls, advances page, and turns pull-to-refresh on or off. The refresh
 * listener drives each fetch, and refresh() in afterCreate starts the first one. A released
 * recording whose measured length exceeds 1 is added locally and uploaded by audio; AmrPlayer is
 * stopped before each playback, on resume and on destroy.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.MessaAdapter;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MessaData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.im.AmrPlayer;
import com.zentebex.lian.im.AmrRecorder;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 实时消息
 *
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned by the view-binding step, and afterCreate assumes they are set.
     */
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.shTv)
    TextView shTv;
    @BindView(R.id.shLi)
    LinearLayout shLi;
    @BindView(R.id.giv)
    GifImageView giv;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;


    /**
     * One player is shared by all list taps; stopping it before each start keeps a single clip
     * playing.
     */
    private AmrPlayer amrPlayer;
    private static final int TOTAL_COUNTER = 10000;
    /**
     * Static, starting at 10 and overwritten with each loaded page's size. It is the count handed
     * to refreshComplete and the scroll offset for later pages.
     */
    private static int REQUEST_COUNT = 10;
    /**
     * Static more-pages flag: set false when a page comes back empty and true otherwise. The
     * refresh handling and the load-more listener read it.
     */
    private static boolean mCurrentCounter = true;
    private MessaAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Completes the refresh first so the spinner stops, then reports that the
                    // network is unavailable.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    ToastUtil.show(MessageActivity.this, "网络不可用");
                    break;
                case 2:
                    // ldb holds the page in display order; its size becomes REQUEST_COUNT before
                    // addItems consumes it.
                    REQUEST_COUNT = ldb.size();
                    addItems(ldb);
                    // The first page jumps to the end of the list; later pages scroll to an offset
                    // computed from the screen height.
                    if (page == 1) {
                        mRecyclerView.scrollToPosition(mDataAdapter.getItemCount());
                    } else {
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        int widthPixels = dm.widthPixels;
                        int height = dm.heightPixels;
                        float density = dm.density;
                        // Converts the screen height to dp, then integer-divides by 140 to
                        // estimate how many rows fit. Example: 2340 px at density 3.0 is 780 dp,
                        // which gives 5, so after a 10-item page the list scrolls to position 15.
                        int mheightPixels = (int) ((float) height / density);
                        int clientMessageCount = mheightPixels / 140;
                        mRecyclerView.scrollToPosition(REQUEST_COUNT + clientMessageCount);
                    }
                    // page advances only after a successful parse, so a failed request asks for
                    // the same page next time.
                    page++;
                    // Pull-to-refresh stays enabled only while the last page was non-empty, so an
                    // empty page stops further pulls.
                    if (mCurrentCounter) {
                        mRecyclerView.setPullRefreshEnabled(true);
                    } else {
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    break;
                case 3:
                    // Message 3 carries its text in the bundle; the refresh is completed first so
                    // the spinner stops on failure too.
                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                    String message = msg.getData().getString("message");

                    ToastUtil.show(MessageActivity.this, message);
                    break;

                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(MessageActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(MessageActivity.this, "");
                        Intent intent = new Intent(MessageActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    /**
     * Next page to request, 1-based. It is incremented in handler case 2 and is not reset in this
     * class.
     */
    private int page = 1;
    /**
     * Shared buffer: requestData fills it from the response and case 2 reads it. Releasing the
     * talk button clears it and reuses it for the new recording.
     */
    private List<MessaData> ldb = new ArrayList<>();
    /**
     * Last non-empty avatar seen in a loaded page, used for recordings made here; it stays empty
     * until a page provides one.
     */
    private String headimgs = "";


    private void addItems(List<MessaData> list) {
        // Loaded pages go through addAlla, while a new recording goes through addAll instead.
        mDataAdapter.addAlla(list);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void afterCreate(Bundle savedInstanceState) {


        StatusBarUtil.MyWis(this);


        IvFh.setOnClickListener(this);
        title.setText("实时消息");
        mDataAdapter = new MessaAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        amrPlayer = new AmrPlayer(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Each pull sets the flag true and fetches the current page. Because page is not reset,
        // every pull requests the next page rather than page 1.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentCounter = true;
                requestData();

            }
        });
        // Load-more is off, so paging runs through pull-down; the listener below acts only if
        // load-more is enabled.
        mRecyclerView.setLoadMoreEnabled(false);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter) {
                    requestData();
                }else {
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

        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.backf0);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.backf0);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener above, which makes the first request for page 1.
        mRecyclerView.refresh();


        mDataAdapter.setItemClickListener(new MessaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Ignores taps outside the current data. Otherwise it stops any clip, plays the
                // item's content, and reports the item's id through sendMessage.
                if (mDataAdapter.getDataList().size() > position) {
                    amrPlayer.stopPlay();
                    MessaData item = mDataAdapter.getDataList().get(position);
                    amrPlayer.startPlay(item.getConten());
                    sendMessage(item.getId());
                }
            }
        });
        mDataAdapter.setItemClickListeners(new MessaAdapter.OnItemClickListeners() {
            @Override
            public void onItemClicks(int position) {
                // The secondary click only plays the clip, without calling sendMessage.
                if (mDataAdapter.getDataList().size() > position) {
                    amrPlayer.stopPlay();
                    MessaData item = mDataAdapter.getDataList().get(position);
                    amrPlayer.startPlay(item.getConten());
                }
            }
        });

        // One recorder is shared by every touch on the talk button: each press starts it, and each
        // release or cancel stops it.
        AmrRecorder recorder = new AmrRecorder(this);
        shLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //检查并申请麦克风录音权限
                if (ContextCompat.checkSelfPermission(MessageActivity.this,
                        Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MessageActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1);
                }
            }
        });
        // Without the permission, each touch only asks again and nothing is recorded. Returning
        // true consumes every event.
        shLi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //检查并申请麦克风录音权限
                if (ContextCompat.checkSelfPermission(MessageActivity.this,
                        Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MessageActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1);
                } else {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN://按住事件发生后：
                            giv.setVisibility(View.VISIBLE);
                            shTv.setText("松开发送");
                            recorder.startRecord();
                            break;
                        case MotionEvent.ACTION_UP://手指抬起动作发生后：
                            giv.setVisibility(View.GONE);
                            // Cleared so it holds only the new recording when it is passed to
                            // addAll.
                            ldb.clear();
                            try {
                                String s = recorder.stopRecord();
                                // A separate AmrPlayer measures the clip, leaving the shared
                                // player's playback untouched.
                                int shiChang = new AmrPlayer(MessageActivity.this).shiChang(s);
                                // Only a length above 1 is shown and uploaded; shorter clips
                                // produce a toast and are dropped.
                                if (shiChang > 1) {
                                    // Local entry built with fixed field values, the current time,
                                    // the recorder's returned string as content (which startPlay
                                    // later receives) and the remembered avatar.
                                    ldb.add(new MessaData("1", "1", "2", "1",
                                            paserTimeUtil.getTimes(), s,
                                            headimgs));
                                    mDataAdapter.addAll(ldb);
                                    mRecyclerView.scrollToPosition(mDataAdapter.getItemCount() - 1);
                                    mRecyclerView.refreshComplete(REQUEST_COUNT);
                                    // The upload starts after the item is already shown, so the
                                    // list does not wait for the server.
                                    audio(s);
                                    mRecyclerView.scrollToPosition(mDataAdapter.getItemCount());
                                } else {
                                    ToastUtil.show(MessageActivity.this, "时间太短，发送失败");
                                }
                            } catch (Exception e) {

                                // Any failure from stopping, measuring or uploading is printed,
                                // and the button text is still reset below.
                                e.printStackTrace();
                            }
                            shTv.setText("按住说话");
                            break;
                        case MotionEvent.ACTION_CANCEL://按住被打断：停止录音，不发送
                            giv.setVisibility(View.GONE);
                            // Cancel stops the recorder and discards its result, so nothing is
                            // sent.
                            recorder.stopRecord();
                            shTv.setText("按住说话");
                            break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the code both permission requests use; a denial shows where to enable
        // recording in settings.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(MessageActivity.this, "请到本机设置，手动打开本APP录音权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns, the recording animation is hidden and any playing clip is
        // stopped.
        giv.setVisibility(View.GONE);
        amrPlayer.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amrPlayer.stopPlay();
    }

    /**
     * Posts the IMEI and the recording string to SEND_AUDIO with the stored token; the response
     * callback does nothing.
     */
    private void audio(String audio) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", StorageData.getImei(MessageActivity.this)));
        list.add(new HttpPostData("audio", audio));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_AUDIO, list, StorageData.getToken(MessageActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {


            }
        });
    }

    /**
     * Posts the IMEI, the tapped message's id and type "2" to SEND_MESSAGE; the response callback
     * does nothing.
     */
    private void sendMessage(String id) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", StorageData.getImei(MessageActivity.this)));
        list.add(new HttpPostData("id", id));
        list.add(new HttpPostData("type", "2"));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_MESSAGE, list, StorageData.getToken(MessageActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {


            }
        });
    }


    /**
     * 获取语音列表
     */
    private void requestData() {
        // Asks for type "2" with a fixed limit of 10 per page, sending page at its current value.
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", StorageData.getImei(MessageActivity.this)));
        list.add(new HttpPostData("type", "2"));
        list.add(new HttpPostData("page", String.valueOf(page)));
        list.add(new HttpPostData("limit", String.valueOf(10)));
        // Cleared before the request so the callback adds only this page's rows.
        ldb.clear();
        SendCodeUtil.SendCodeToKenPost(UrlData.MESSAGE_GET_LIST, list, StorageData.getToken(MessageActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // A missing "content" array or a missing field makes getString or getJSONArray
                    // throw JSONException, which is turned into message 3 with a parse-failure
                    // text.
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id = db.getString("id");
                        String audio = db.getString("audio");
                        String type = db.getString("type");
                        String read = db.getString("read");
                        String create_time = db.getString("create_time");
                        String conten = db.getString("content");
                        String headimg = db.getString("headimg");
                        if (!headimg.equals("")) {
                            headimgs = headimg;
                        }
                        // Inserting at index 0 reverses the array: for content [a, b, c], ldb ends
                        // as [c, b, a].
                        ldb.add(0, new MessaData(id, audio, type, read, create_time, conten, headimg));
                    }
                    // An empty page marks that no more pages exist, and case 2 then turns
                    // pull-to-refresh off.
                    if (content.length() == 0) {
                        mCurrentCounter = false;
                    } else {
                        mCurrentCounter = true;
                    }
                    handler.sendEmptyMessage(2);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;

        }
    }
}
