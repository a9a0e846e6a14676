/*
 * Shows a chest-pain emergency map screen: each onResume posts a request to UrlData.GET_CHEST_PAIN
 * and one to UrlData.GET_AD through SendCodeUtil, and their callbacks parse the JSON and post
 * messages 8 and 9 to handler, which updates the views on the thread that created the activity.
 * Message 8 either shows the no-location panel, or places a marker at the returned coordinates and
 * starts an asynchronous reverse geocode whose result fills dz in onRegeocodeSearched. Hospital
 * rows, the nearest-hospital panel and the location panel open a route-planning app through an
 * amapuri intent. The two call views dial 120 after a CALL_PHONE permission check, and the map
 * view gets onCreate, onResume, onPause and onDestroy forwarded from the activity's lifecycle.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.ChestPainCenterAdapter;
import com.zentebex.lian.data.ChestPainCenterData;
import com.zentebex.lian.data.ChestPainDatas;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getAdData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.util.LRecyclerUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.MyMapView;
import com.zentebex.lian.view.SleeplJJTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back, location and two call views registered in
 * afterCreate, and as the geocode listener of geocoderSearch, where only the reverse-geocode
 * callback does work.
 */
public class ChestPainCenterActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;

    /**
     * mapV is only shown or hidden in message 8, while mapView (R.id.map) supplies the AMap and
     * receives the lifecycle calls.
     */
    @BindView(R.id.mapV)
    MyMapView mapV;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.dzTv)
    TextView dzTv;
    @BindView(R.id.gxsTv)
    TextView gxsTv;
    /**
     * Bound to R.id.wqxFs and made visible only when the response's islocation is "0".
     */
    @BindView(R.id.wqxFs)
    LinearLayout wqxF;

    @BindView(R.id.dwLi)
    LinearLayout dwLi;
    @BindView(R.id.noDwLi)
    LinearLayout noDwLi;


    @BindView(R.id.kgLi)
    LinearLayout kgLi;
    @BindView(R.id.tzTv)
    TextView tzTv;
    @BindView(R.id.yyslTv)
    SleeplJJTextView yyslTv;
    @BindView(R.id.zjyyTv)
    TextView zjyyTv;
    @BindView(R.id.zjjlTv)
    TextView zjjlTv;

    @BindView(R.id.list)
    LRecyclerView list;

    @BindView(R.id.cklxLi)
    LinearLayout cklxLi;
    @BindView(R.id.ggIv)
    ImageView ggIv;
    @BindView(R.id.zjhjLi)
    LinearLayout zjhjLi;
    @BindView(R.id.hjLi)
    Button hjLi;

    /**
     * 关于地图的变量
     */
    private AMap aMap;
    /**
     * Formatted address from the last successful reverse geocode; it stays empty until
     * onRegeocodeSearched sets it, and while empty a kgLi click does nothing.
     */
    private String dz = "";
    /**
     * Placeholder replaced whole by each message 8; the kgLi and row click handlers read its
     * coordinates and hospital list, so before the first response the list is null and those
     * handlers end in their catch blocks.
     */
    private ChestPainCenterData dbs = new ChestPainCenterData("", "", "", "", "", "", "", null, "");
    /**
     * Case 8 points this at the list of the latest ChestPainCenterData, so dbs.getChestPainDatas()
     * and datas refer to one list.
     */
    private List<ChestPainDatas> datas = new ArrayList<ChestPainDatas>();

    /**
     * Created in afterCreate with this activity as its listener, so results come back through
     * onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;// 根据坐标获取地址

    /**
     * 获取广告的变量
     */
    private List<getAdData> adlist3 = new ArrayList<>();

    /**
     * Codes 8 and 9 are posted by this class's own response callbacks; the other codes are never
     * sent here, and the handler is also passed to SendCodeUtil.SendCodeToKenPost.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(ChestPainCenterActivity.this, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(ChestPainCenterActivity.this, "网络异常，请稍后尝试");
                    break;
                // The "please log in" text is not shown here because code 10001 shows it and
                // handles the logout.
                case 3:
                    String ms = msg.getData().getString("message");
                    if (!ms.equals("请先登陆")) {
                        ToastUtil.show(ChestPainCenterActivity.this, ms);
                    }
                    break;
                case 8:
                    // Both fields switch to the new response, so datas and dbs.getChestPainDatas()
                    // are one list from here on.
                    dbs = (ChestPainCenterData) msg.obj;
                    datas = dbs.getChestPainDatas();

                    // Any islocation other than "0", including an empty string, takes the located
                    // branch.
                    if (dbs.getIslocation().equals("0")) {//未定位
                        try {
                            wqxF.setVisibility(View.VISIBLE);//显示无权限框
                            mapV.setVisibility(View.GONE);
                            dwLi.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener reads dbs when clicked, so it uses the phone number of
                        // whichever response arrived last.
                        noDwLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 如果连续点击两次，则返回true
                                if (!TextViewClickableUtil.isFastDoubleClick()) {
                                    new PopupLog().StrokeFirstAidLog(ChestPainCenterActivity.this, dbs.getAccountMobile());
                                }
                            }
                        });
                    } else {//已定位
                        try {
                            wqxF.setVisibility(View.GONE);
                            mapV.setVisibility(View.VISIBLE);
                            dwLi.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //地图初始化
                        if (aMap == null) {
                            aMap = mapView.getMap();
                        }
                        // Lat and lon arrive as strings, so a blank or non-numeric value throws
                        // NumberFormatException here, outside any catch, and the rest of this
                        // message is skipped.
                        double lats = Double.parseDouble(dbs.getLat());
                        double lons = Double.parseDouble(dbs.getLon());
                        LatLng LatA = new LatLng(lats, lons);
                        aMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dings)).position(LatA));
                        // Centres on the marker at zoom level 17.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatA, 17));
                        aMap.getUiSettings().setZoomControlsEnabled(false);
                        gxsTv.setText("更新于：" + dbs.getCreate_time());
                        try {
                            getAdres(Double.parseDouble(dbs.getLat()), Double.parseDouble(dbs.getLon()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // With an empty hospital list get(0) throws and the catch leaves the
                    // nearest-hospital texts and the cklxLi listener as they were.
                    try {
                        zjyyTv.setText(datas.get(0).getHospital());
                        // For distance "1.2km" and address "Main St" the text becomes "1.2km |
                        // Main St".
                        zjjlTv.setText(datas.get(0).getDistance() + " | " + datas.get(0).getAddress());
                        cklxLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String Lat = datas.get(0).getLats();
                                    String Lon = datas.get(0).getLons();
                                    String mappp = "amapuri://route/plan?sourceApplication=maxuslife&dlat=" + Lat + "&dlon=" + Lon + "&dname=" + datas.get(0).getHospital() + "&dev=0&t=0";
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setPackage("com.autonavi.minimap");
                                    intent.setData(Uri.parse(mappp));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    ToastUtil.show(ChestPainCenterActivity.this, "您未安装高德地图");
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tzTv.setText(dbs.getFeature());
                    // A hospital_count of "3" gives "附近有 3 家胸痛中心".
                    yyslTv.setText("附近有 " + dbs.getHospital_count() + " 家胸痛中心");

                    //刷新列表
                    list.setPullRefreshEnabled(true);
                    // The row count is stored before it is passed to refreshComplete, which ends
                    // the list's refresh state.
                    REQUEST_COUNT_ZB = datas.size();
                    zbAdapter.setDataList(datas);
                    list.refreshComplete(REQUEST_COUNT_ZB);
                    break;
                case 9:
                    // Only the first ad is used; an empty ad list falls back to the built-in
                    // banner image.
                    if (adlist3.size() > 0) {
                        final getAdData db = adlist3.get(0);
                        try {
                            // The error option shows R.mipmap.banner when the image URL fails to
                            // load.
                            Glide.with(ChestPainCenterActivity.this).load(db.getImg()).apply(new RequestOptions().error(R.mipmap.banner)).into(ggIv);
                            ggIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ChestPainCenterActivity.this, WebActivity.class);
                                    intent.putExtra("title", db.getDescribe());
                                    intent.putExtra("url", db.getUrl());
                                    startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ggIv.setImageResource(R.mipmap.banner);
                    }
                    break;
                // Only the login message clears the stored token and opens LandActivity; other
                // messages under this code are just toasted.
                case 10001://掉线
                    String msss = msg.getData().getString("message");
                    ToastUtil.show(ChestPainCenterActivity.this, msss);
                    if (msss.equals("请先登陆")) {
                        StorageData.setToken(ChestPainCenterActivity.this, "");
                        Intent intent = new Intent(ChestPainCenterActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;

            }
        }
    };

    /**
     * 关于滚动条的变量
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Static, so the value is shared by every instance of this activity and holds the row count
     * from the latest message 8.
     */
    private static int REQUEST_COUNT_ZB = 0;
    private ChestPainCenterAdapter zbAdapter;
    private LRecyclerViewAdapter zbRecyclerAdapter;

    private void addItems(List<ChestPainDatas> mdata) {
        zbAdapter.addAll(mdata);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chest_pain_center;
    }

    /**
     * Clearing first keeps markers from piling up, since each message 8 adds a new marker; both
     * requests are reissued on every resume, so returning to the screen reloads everything.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (aMap != null) {
            aMap.clear();
        }
        MyData();
        getAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The map view is destroyed before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void getAd() {
        // Clearing here means the list holds only this response's ads when message 9 arrives.
        adlist3.clear();
        //首先配置你的需要上传的数据
        List<HttpPostData> dats = new ArrayList<>();
        dats.add(new HttpPostData("position_id", "9"));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, dats, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override//成功时回调此方法
            public void Data(String code, JSONObject result) {
                try {
                    JSONArray con = result.getJSONArray("content");
                    // A missing key in any entry throws JSONException, so no message 9 is sent and
                    // the ad image keeps its previous state.
                    for (int i = 0; i < con.length(); i++) {
                        JSONObject db = con.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        String img = db.getString("img");
                        String url = db.getString("url");
                        String describe = db.getString("describe");
                        adlist3.add(new getAdData(id, name, img, url, describe));
                    }
                    handler.sendEmptyMessage(9);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * mapView.onCreate must run before the map is used, and the adapters are built only when still
     * null, so the pair wrapped by zbRecyclerAdapter is created once.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        //设置Android状态栏的颜色／替换title
        StatusBarUtil.MyWis(this);
        title.setText("胸痛急救地图");

        //调取地图
        mapView.onCreate(savedInstanceState);
        //初始化一个地理位置的类
        geocoderSearch = new GeocodeSearch(this);
        //注册搜索事件
        geocoderSearch.setOnGeocodeSearchListener(this);

        //设置滚动条
        if (zbAdapter == null) {
            zbAdapter = new ChestPainCenterAdapter(this);
        }
        if (zbRecyclerAdapter == null) {
            zbRecyclerAdapter = new LRecyclerViewAdapter(zbAdapter);
        }
        //滚动条设置
        LRecyclerUtil.setAdapter(this, zbRecyclerAdapter, list, false, false);
        zbAdapter.setItemClickListener(new ChestPainCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                try {
                    // Reads the clicked row's entry by position from the latest response's list,
                    // which is the list the adapter shows.
                    List<ChestPainDatas> mdata = dbs.getChestPainDatas();
                    String Lat = mdata.get(postion).getLats();
                    String Lon = mdata.get(postion).getLons();
                    String mappp = "amapuri://route/plan?sourceApplication=maxuslife&dlat=" + Lat + "&dlon=" + Lon + "&dname=" + mdata.get(postion).getHospital() + "&dev=0&t=0";
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(mappp));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(ChestPainCenterActivity.this, "您未安装高德地图");
                    e.printStackTrace();
                }
            }
        });

        IvFh.setOnClickListener(this);
        kgLi.setOnClickListener(this);
        zjhjLi.setOnClickListener(this);
        hjLi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // hjLi and zjhjLi do the same thing: both dial 120 through call().
        switch (v.getId()) {
            case R.id.IvFh://关闭界面
                finish();
                break;
            case R.id.hjLi://呼叫120
                call("tel:120");
                break;
            case R.id.kgLi://跳转高德地图
                // Route planning to the user's own position needs the geocoded address as the
                // destination name, so nothing happens until one has been found.
                if (!dz.equals("")) {
                    try {
                        String mappp = "amapuri://route/plan?sourceApplication=maxuslife&dlat=" + dbs.getLat() + "&dlon=" + dbs.getLon() + "&dname=" + dz + "&dev=0&t=0";
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setPackage("com.autonavi.minimap");
                        intent.setData(Uri.parse(mappp));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.show(this, "您未安装高德地图");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.zjhjLi://呼叫120
                call("tel:120");
                break;
        }
    }

    public void MyData() {
        try {
            // Because message 8 makes datas the same list as dbs.getChestPainDatas(), this also
            // empties the previous response's hospital list until the next message 8 replaces
            // both.
            datas.clear();
            zbAdapter.setDataList(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No form fields are sent; the request carries only the stored token.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CHEST_PAIN, null, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String code, JSONObject result) {
                try {
                    // A missing top-level key or location field throws, so no message 8 is posted
                    // and the screen keeps its earlier state.
                    JSONObject db = result.getJSONObject("content");
                    String imei = db.getString("imei");
                    String islocation = db.getString("islocation");
                    String accountMobile = db.getString("accountMobile");
                    JSONObject db2 = db.getJSONObject("location");
                    String lat = db2.getString("lat");
                    String lon = db2.getString("lon");
                    String create_time = db2.getString("create_time");
                    String feature = db.getString("feature");
                    JSONArray list = db.getJSONArray("nearby_hospital");

                    List<ChestPainDatas> mdatas = new ArrayList<ChestPainDatas>();
                    // A malformed hospital entry stops the loop but keeps the entries parsed
                    // before it, and the response is still delivered.
                    try {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject db3 = list.getJSONObject(i);
                            String hospital = db3.getString("hospital");
                            String address = db3.getString("address");
                            String distance = db3.getString("distance");
                            String lons = db3.getString("lon");
                            String lats = db3.getString("lat");
                            mdatas.add(new ChestPainDatas(hospital, address, distance, lons, lats));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String hospital_count = db.getString("hospital_count");

                    ChestPainCenterData db4 = new ChestPainCenterData(imei, islocation, accountMobile, lat, lon, create_time, feature, mdatas, hospital_count);
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = db4;
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据坐标获取位置
     */
    private void getAdres(double lat, double lon) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // rCode is not checked; a null result or address leaves dz and dzTv unchanged.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        String dizhi = result.getRegeocodeAddress().getFormatAddress();
        // An empty formatted address keeps the previous dz, so kgLi may still use an older
        // address.
        if (dizhi != null && !dizhi.equals("")) {
            dz = dizhi;
            dzTv.setText(dz);
        }

    }

    /**
     * No forward-geocode query is started in this class, so this callback does nothing.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //按钮隐式请求权限
    public boolean checkReadPermission(String permission, int requestCode) {

        // Returns true only when the permission is already granted; otherwise it starts the system
        // request and returns false, and the answer arrives in onRequestPermissionsResult.
        boolean flag = false;

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A cancelled request with an empty permissions array goes to the else branch, and
                // call() checks the permission again, which may prompt once more.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(this, "请允许拨号权限后再试");
                } else {
                    // The retry always dials tel:120, whatever URL the first call() received;
                    // every shown caller passes that same URL.
                    call("tel:120");
                }
                break;
        }
    }

    public void call(String url) {

        // When the permission is missing, nothing is dialed now; the call is retried from the
        // permission callback.
        boolean flag = checkReadPermission(Manifest.permission.CALL_PHONE, ChestPainCenterActivity.REQUEST_CALL_PERMISSION);

        if (flag) {
            //创建打电话的意图
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            //开启意图
            startActivity(intent);
        }
    }
}
