/*
 * Shows one chat thread with a doctor and sends text and image messages into it. History arrives
 * in pages from GET_CHAT_RECORD through requestData. Each pull-to-refresh fetches the next older
 * page, and the handler's case 2 adds it and advances page. A local broadcast triggers
 * getNewChatRecord, which appends the newest record through case 4. Sent messages are posted to
 * SEND_CHAT and echoed into the list locally once the first page has loaded. All list changes go
 * through the handler, together with refreshComplete, which ends the refresh indicator.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.GraphicCommunicationAdapter;
import com.zentebex.lian.data.GraphicData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.im.AmrPlayer;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.imageutil.ImgBase64;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class GraphicCommunicationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ysIv)
    ImageView ysIv;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.codeIv)
    ImageView codeIv;
    @BindView(R.id.bjEt)
    EditText bjEt;
    @BindView(R.id.fsTv)
    TextView fsTv;
    @BindView(R.id.giv)
    GifImageView giv;
    /**
     * Not read anywhere in the shown code.
     */
    private boolean code = true;

    /**
     * One-based page number for GET_CHAT_RECORD. It advances only in case 2 after a page is
     * parsed, so it stays 1 until the first load succeeds.
     */
    private int page = 1;
    private String doctor_uid;
    /**
     * Avatar used for locally echoed messages. requestData copies into it the non-empty avatar of
     * type "2" records, and the last such record in the server array wins.
     */
    private String headimgs = "";
    private List<GraphicData> ldb=new ArrayList<>();

    private static final int TOTAL_COUNTER = 10000;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Static and changed at runtime. It starts at 10, is then set to the size of the last loaded
     * page, and is both the scroll offset in case 2 and the count given to refreshComplete.
     */
    private static int REQUEST_COUNT = 10;
    private GraphicCommunicationAdapter mDataAdapter = null;
    /**
     * True while the last loaded page had records. Because it is static, its value carries over to
     * the next instance of this activity.
     */
    private static boolean mCurrentCounter = true;
    private AmrPlayer amrPlayer;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 ends the refresh with a network-unavailable toast so the indicator does
                // not keep spinning.
                case 1:
                    UpAdapter(REQUEST_COUNT);
                    ToastUtil.show(GraphicCommunicationActivity.this, "网络不可用");
                    break;
                case 2:
                    // ldb holds the page just parsed, already reversed so the oldest record comes
                    // first. Its size is the number of rows added above the old content.
                    REQUEST_COUNT = ldb.size();
                    addItems(ldb);
                    if (page == 1){
                        try {
                            // On the first page the list scrolls to its end, which shows the
                            // newest message.
                            mRecyclerView.scrollToPosition(mDataAdapter.getItemCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Older pages are added above the content, so the list scrolls to keep
                        // roughly the earlier view on screen. It adds the screen height in dp
                        // divided by 140 to the page size. For example, 1920 px at density 3.0
                        // gives 640 dp and 640/140 = 4, so with a 10-record page the list scrolls
                        // to position 14.
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        int widthPixels = dm.widthPixels;
                        int height = dm.heightPixels;
                        float density = dm.density;
                        int mall = (int) (height / density);
                        int lens = mall / 140;
                        try {
                            mRecyclerView.scrollToPosition(REQUEST_COUNT+lens);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    page++;

                    try {
                        // An empty page set mCurrentCounter false, which turns off pull-to-refresh
                        // so no further older pages are requested.
                        if (mCurrentCounter){
                            mRecyclerView.setPullRefreshEnabled(true);
                        }else {
                            mRecyclerView.setPullRefreshEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    UpAdapter(REQUEST_COUNT);
                    break;
                case 3:
                    // Case 3 carries a failure text in the Bundle under "message". The refresh is
                    // still ended so the indicator stops.
                    UpAdapter(REQUEST_COUNT);
                    String message = msg.getData().getString("message");
                    ToastUtil.show(GraphicCommunicationActivity.this, message);
                    break;
                case 4:
                    // Case 4 carries one GraphicData in obj, built by getNewChatRecord from a
                    // pushed record.
                    GraphicData db = (GraphicData) msg.obj;
                    List<GraphicData> pushed = new ArrayList<>();
                    pushed.add(db);
                    // pushed holds only the one pushed record, so only that record is appended.
                    mDataAdapter.addAll(pushed);
                    UpAdapter(REQUEST_COUNT);
                    try {
                        // Scrolls to the new last row so the arriving message is visible.
                        mRecyclerView.scrollToPosition(mDataAdapter.getItemCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 10001 shows the server's message. Only when that message is exactly the
                // login prompt does it clear the stored token and open LandActivity; this activity
                // stays on the back stack.
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(GraphicCommunicationActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(GraphicCommunicationActivity.this, "");
                        Intent intent = new Intent(GraphicCommunicationActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void addItems(List<GraphicData> list) {
        // addAlla is the adapter call used for history pages, while pushed and sent rows go
        // through addAll.
        mDataAdapter.addAlla(list);
    }

    @Override
    public int getLayoutId() {
        // With ADJUST_PAN the soft keyboard shifts the window instead of resizing it, so the input
        // bar stays visible without re-laying out the list.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_graphic_communication;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li,this);
        title.setText("图文沟通");
        // doctor_uid comes from the launching intent and is sent with every request and message.
        // If the extra is absent it is null.
        doctor_uid = getIntent().getStringExtra("doctor_uid");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 matches the case in onRequestPermissionsResult, which only warns when
            // recording is denied.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        mDataAdapter = new GraphicCommunicationAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        amrPlayer = new AmrPlayer(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh does not reload; it sets mCurrentCounter true and fetches page, which
        // after the first load is the next older page.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentCounter = true;
                requestData();
            }
        });

        // Load-more is turned off, so the listener below is registered but history only grows
        // through pull-to-refresh.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter) {
                    requestData();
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

        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.textcolor0, R.color.backf0);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.textcolor0, R.color.backf0);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // refresh() starts the refresh through the listener above, which requests page 1 as the
        // first load.
        mRecyclerView.refresh();
        IvFh.setOnClickListener(this);
        ysIv.setOnClickListener(this);
        codeIv.setOnClickListener(this);
        fsTv.setOnClickListener(this);
        // The receiver is registered only after the first request has started, so a push that
        // arrives earlier is not handled here.
        getData();

    }

    private MessageReceiver mMessageReceiver;
    private void getData() {

        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered on LocalBroadcastManager, so only broadcasts sent inside this app through the
        // same manager reach it. onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
             // Any exception from the fetch is swallowed, so a failing push leaves the list
             // unchanged.
             try {
                    if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())){
                        getNewChatRecord();
                    }
            }catch (Exception e){ }
        }
    }
    /**
     * Fetches the single newest chat record. Only a record of type "1" is handed to case 4 and
     * appended; other types, such as this user's own messages, are dropped here.
     */
    private void getNewChatRecord(){

        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei",StorageData.getImei(this)));
        list.add(new HttpPostData("doctor_uid",doctor_uid));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_NEW_CHAT_RECORD, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONObject object = jsonObject.getJSONObject("content");
                    String type = object.getString("type");
                    String msg_type = object.getString("msg_type");
                    String content = object.getString("content");
                    String create_time = object.getString("create_time");
                    String avatar = object.getString("avatar");
                    String name = object.getString("name");
                    if (type.equals("1")){
                        GraphicData db = new GraphicData(avatar,name,type,msg_type,content,create_time);
                        Message m = new Message();
                        m.what = 4;
                        m.obj = db;
                        // The callback does not touch views. It posts to the handler, which does
                        // the list update on the handler's thread.
                        handler.sendMessage(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts one outgoing message to SEND_CHAT. msg_type "1" is text and "3" is an image as a data
     * URI, per its callers. The reply is ignored, so the local echo does not wait for it.
     */
    private void audio(String msg_type,String audio){
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("doctor_uid",doctor_uid));
        list.add(new HttpPostData("imei",StorageData.getImei(this)));
        list.add(new HttpPostData("msg_type",msg_type));
        list.add(new HttpPostData("content",audio));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_CHAT, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {

            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // A denial only shows a toast; the activity keeps working, and the check runs
                // again on the next launch.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(this, "请到本机设置，手动打开本APP录音权限");
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Requests one page of up to 10 records for the current page number. It rebuilds ldb, newest
     * record first from the server array reversed by inserting at index 0, then posts case 2 on
     * success or case 3 on a parse error.
     */
    private void requestData() {
        List<HttpPostData> list = new ArrayList<>();

        list.add(new HttpPostData("doctor_uid",doctor_uid));
        list.add(new HttpPostData("imei",StorageData.getImei(this)));
        list.add(new HttpPostData("page",String.valueOf(page)));
        list.add(new HttpPostData("limit",String.valueOf(10)));
        // ldb holds the page being loaded; message 2 reads it as the page just loaded.
        ldb.clear();
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CHAT_RECORD, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONArray array = jsonObject.getJSONArray("content");
                    for (int i=0;i<array.length();i++){

                        JSONObject object = array.getJSONObject(i);
                        String avatar = object.getString("avatar");
                        String name = object.getString("name");
                        String type = object.getString("type");
                        String msg_type = object.getString("msg_type");
                        String content = object.getString("content");
                        String create_time = object.getString("create_time");
                        if (!avatar.equals("")){
                            if (type.equals("2")){
                                headimgs = avatar;
                            }
                        }
                        GraphicData db = new GraphicData(avatar,name,type,msg_type,content,create_time);
                        // Inserting at index 0 reverses the server order. For an array [a, b, c],
                        // ldb becomes [c, b, a].
                        ldb.add(0,db);
                    }
                    // An empty page marks the end of history. Case 2 reads this flag to disable
                    // further pull-to-refresh.
                    if (array.length() == 0){
                        mCurrentCounter = false;
                    }else {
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.ysIv:
                Intent intent = new Intent(this,DetailsOfTheDoctorActivity.class);
                startActivity(intent);
                break;
            case R.id.codeIv:
                // Storage permission is asked for each time the image button is pressed. The
                // picker opens only when it is granted.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    showAlbum();
                                } else {
                                    ToastUtil.show(GraphicCommunicationActivity.this,"请到本机设置，手动打开本APP存储权限");
                                }
                            }
                        });
                break;
            case R.id.fsTv:
                // Trimmed input that is empty sends nothing and leaves the field unchanged.
                String bj = bjEt.getText().toString().trim();
                if (!bj.equals("")) {

                    // The created JMessage message is not kept or sent in the shown code; delivery
                    // to the server goes through audio below.
                    JMessageClient.createSingleTextMessage("user_"+doctor_uid, "YOUR_JMESSAGE_APP_KEY", bj);

                    audio("1", bj);
                    // page stays 1 only until the first load succeeds, so before then the first
                    // page is fetched again unless that load is still running. After that, the
                    // sent text is shown locally without a request.
                    if (page == 1){
                        mRecyclerView.refresh();
                        bjEt.setText("");
                    }else {
                        List<GraphicData> sent = new ArrayList<>();
                        // The echoed row uses type "2", the same type whose avatar requestData
                        // stores in headimgs, and the current time from paserTimeUtil.
                        GraphicData db = new GraphicData(headimgs, "1", "2", "1", bj, paserTimeUtil.getTimes());
                        sent.add(db);
                        mDataAdapter.addAll(sent);
                        UpAdapter(REQUEST_COUNT);
                        try {
                            mRecyclerView.scrollToPosition(mDataAdapter.getItemCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bjEt.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }

    // 跳转相册选择图片
    private void showAlbum() {
        // Opens the image picker for exactly one image, with the camera allowed and compression
        // on. Request code 188 is matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker opened by showAlbum is handled. A cancel does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 188) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The selection is at least one image, so index 0 is the picked file.
                String path = selectList.get(0).getPath();
                Bitmap bitmap = getNativeImage(path);
                String img = ImgBase64.ImgBase64Util(bitmap);

                // The server gets the image as a PNG data URI. The local echo below uses the file
                // path instead, so the adapter shows the local file.
                audio("3","data:image/png;base64,"+img);
                JMessageClient.createSingleTextMessage("user_"+doctor_uid, "YOUR_JMESSAGE_APP_KEY", img);

                if (page == 1){
                   mRecyclerView.refresh();
                }else {
                    List<GraphicData> sent = new ArrayList<>();
                   GraphicData db = new GraphicData(headimgs, "1", "2", "3", path, paserTimeUtil.getTimes());
                   sent.add(db);
                   mDataAdapter.addAll(sent);
                    UpAdapter(REQUEST_COUNT);
                    try {
                        mRecyclerView.scrollToPosition(mDataAdapter.getItemCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Downloads the image at url and decodes it into a Bitmap. It returns null when decoding
     * yields nothing or an IOException occurs.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Decodes the file at imagePath at full resolution.
     */
    public static Bitmap getNativeImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills the size fields in options and returns
        // no bitmap.
        BitmapFactory.decodeFile(imagePath, options);
        // A sample size of 1 makes the second pass decode every pixel, so large photos use memory
        // in proportion to their full size.
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }


    /**
     * Ends the pull-to-refresh or load indicator, passing num as the count of items just loaded.
     * Any exception from the list view is printed and ignored so the handler keeps running.
     */
    private void UpAdapter(int num) {
        try {
            mRecyclerView.refreshComplete(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
