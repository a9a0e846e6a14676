/*
 * Shows a stroke first-aid map screen: on each resume it fetches the monitored device's location,
 * nearby stroke centres and an advert from the server, then updates the views on the main thread
 * through a Handler. The network callbacks parse JSON into ChestPainCenterData and getAdData
 * objects and post message 8 or 9. For message 8, handleMessage either shows the unavailable
 * panel, or places a map marker, starts reverse geocoding, and fills the nearest-hospital card and
 * the list. The reverse-geocode listener stores the formatted address in dz, which the location
 * row needs before it will launch route planning. Both call controls dial 120 through a permission
 * check, which retries the call once CALL_PHONE is granted.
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
 * 卒中地图
 */

public class StrokeFirstAidActivty extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.dwLi)
    LinearLayout dwLi;//地图
    @BindView(R.id.wqxFs)
    LinearLayout wqxF;//功能不可用
    @BindView(R.id.noDwLi)
    LinearLayout noDwLi;//暂未定位
    @BindView(R.id.gxsTv)
    TextView gxsTv;
    @BindView(R.id.tzTv)
    TextView tzTv;
    @BindView(R.id.dzTv)
    TextView dzTv;
    @BindView(R.id.kgLi)
    LinearLayout kgLi;
    @BindView(R.id.cklxLi)
    LinearLayout cklxLi;
    @BindView(R.id.yyslTv)
    SleeplJJTextView yyslTv;
    @BindView(R.id.zjyyTv)
    TextView zjyyTv;
    @BindView(R.id.zjjlTv)
    TextView zjjlTv;
    @BindView(R.id.zjhjLi)
    LinearLayout zjhjLi;
    @BindView(R.id.hjLi)
    Button hjLi;
    @BindView(R.id.list)
    LRecyclerView list;
    @BindView(R.id.mapV)
    MyMapView mapV;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.ggIv)
    ImageView ggIv;
    /**
     * Formatted address from reverse geocoding. It stays empty until onRegeocodeSearched receives
     * a non-empty address, and while it is empty a tap on kgLi does nothing.
     */
    private String dz = "";
    private AMap aMap;
    /**
     * Number of rows added by the latest load. It is passed to list.refreshComplete and is reset
     * from datas.size() on every message 8.
     */
    private static int REQUEST_COUNT_ZB;
    private GeocodeSearch geocoderSearch;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the CALL_PHONE request.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Placeholder built from empty strings and a null hospital list, so dbs is non-null before the
     * first message 8 replaces it.
     */
    private ChestPainCenterData dbs = new ChestPainCenterData("", "", "", "", "", "", "", null, "");
    /**
     * Hospital rows from the latest response. MyData clears and refills it; message 8 reads item 0
     * for the nearest-hospital card and adds the whole list to the adapter.
     */
    private List<ChestPainDatas> datas = new ArrayList<>();
    private ChestPainCenterAdapter zbAdapter;
    private LRecyclerViewAdapter zbRecyclerAdapter;
    /**
     * Adverts parsed by getAd; only the first one is ever displayed.
     */
    private List<getAdData> adlist3 = new ArrayList<>();// 广告图 集合列表


    /**
     * Built with the no-argument constructor on the activity's thread, so handleMessage runs on
     * the main thread. That is why the network callbacks hand their results over here instead of
     * touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes 8 and 9 are posted by MyData and getAd below; the other codes carry connection
            // failures and server message text.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(StrokeFirstAidActivty.this, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(StrokeFirstAidActivty.this, "网络异常，请稍后尝试");
                    break;
                case 3:
                    String aa = msg.getData().getString("message");
                    // The login-prompt text is not toasted here; under code 10001 the same text
                    // clears the token and opens the login screen.
                    if (!aa.equals("请先登陆"))
                        ToastUtil.show(StrokeFirstAidActivty.this, aa);
                    break;
                case 8:
                    dbs = (ChestPainCenterData) msg.obj;// 显示数据
                    // When islocation is "0", the map is hidden and the unavailable panel is
                    // shown, so no coordinates are parsed.
                    if (dbs.getIslocation().equals("0")) {
                        try {
                            wqxF.setVisibility(View.VISIBLE);
                            mapV.setVisibility(View.GONE);
                            dwLi.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        noDwLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isFastDoubleClick filters out rapid repeat taps, so a quick
                                // double tap opens the PopupLog dialog with the account mobile
                                // only once.
                                if (!TextViewClickableUtil.isFastDoubleClick())
                                    new PopupLog().StrokeFirstAidLog(StrokeFirstAidActivty.this, dbs.getAccountMobile());
                            }
                        });
                    } else {
                        try {
                            wqxF.setVisibility(View.GONE);
                            mapV.setVisibility(View.VISIBLE);
                            dwLi.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The AMap instance is fetched once and then reused; onResume clears its
                        // markers before each reload.
                        if (aMap == null)
                            aMap = mapView.getMap();
                        double lat = Double.parseDouble(dbs.getLat());
                        double lns = Double.parseDouble(dbs.getLon());
                        LatLng a = new LatLng(lat, lns);
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.dings)).position(a));
                        // Centres the camera on the device marker at zoom level 17, without
                        // animation.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(a, 17));//定位到设备位置
                        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏地图缩放按钮
                        gxsTv.setText("更新于：" + dbs.getCreate_time());

                        // 转地址
                        try {
                            // Reverse geocoding runs asynchronously; its result arrives later in
                            // onRegeocodeSearched, which fills dzTv and dz.
                            getAdres(Double.parseDouble(dbs.getLat()), Double.parseDouble(dbs.getLon()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Item 0 of datas fills the nearest-hospital card. If the list is empty,
                    // get(0) throws, the catch swallows it, and the card keeps its previous text
                    // and listener.
                    try {//初始化最近医院
                        zjyyTv.setText(datas.get(0).getHospital());
                        zjjlTv.setText(datas.get(0).getDistance() + " | " + datas.get(0).getAddress());
                        cklxLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String gsqqq = "amapuri://route/plan?sourceApplication=careapp&" +
                                            "dlat=" + datas.get(0).getLats() + "&dlon=" + datas.get(0).getLons() + "&dname=" + datas.get(0).getHospital() + "&dev=0&t=0";
                                    Intent setIntent = new Intent(Intent.ACTION_VIEW);
                                    // Pinning the package means startActivity throws when that map
                                    // app is absent; the catch turns this into the not-installed
                                    // toast.
                                    setIntent.setPackage("com.autonavi.minimap");
                                    Uri geoUri = Uri.parse(gsqqq);
                                    setIntent.setData(geoUri);
                                    startActivity(setIntent);
                                } catch (Exception e) {
                                    ToastUtil.show(StrokeFirstAidActivty.this, "您未安装高德地图");
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // All spaces are stripped, so a feature of "a b c" is shown as "abc".
                    String d2 = dbs.getFeature().replaceAll(" ", "");
                    tzTv.setText(d2);
                    yyslTv.setText("附近有 " + dbs.getHospital_count() + " 家卒中防治中心");
                    list.setPullRefreshEnabled(true);//设置是否可以下拉刷新
                    // 添加列表
                    REQUEST_COUNT_ZB = datas.size();
                    addItems(datas);
                    // 停止加载
                    list.refreshComplete(REQUEST_COUNT_ZB);
                    break;
                case 9:// 加载广告
                    // An empty advert list shows the bundled banner, which is also the image Glide
                    // falls back to when loading fails.
                    if (adlist3.size() > 0) {
                        final getAdData db = adlist3.get(0);
                        try {
                            Glide.with(StrokeFirstAidActivty.this)
                                    .load(db.getImg())//链接
                                    .apply(new RequestOptions().error(R.mipmap.banner))//加载失败图片
                                    .into(ggIv);
                            ggIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent a = new Intent(StrokeFirstAidActivty.this, WebActivity.class);
                                    a.putExtra("title", db.getDescribe());
                                    a.putExtra("url", db.getUrl());
                                    startActivity(a);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ggIv.setImageResource(R.mipmap.banner);
                    }
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(StrokeFirstAidActivty.this, ms);
                    if (ms.equals("请先登陆")) {
                        // The stored token is blanked before LandActivity opens, so later requests
                        // go out with an empty token until the user logs in again.
                        StorageData.setToken(StrokeFirstAidActivty.this, "");
                        Intent intent = new Intent(StrokeFirstAidActivty.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Appends to the existing rows without clearing them first.
     */
    private void addItems(List<ChestPainDatas> as) {
        zbAdapter.addAll(as);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stroke_first_aid;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("卒中急救地图");
        // MapView must get onCreate with the saved state before getMap is used in message 8; the
        // onResume, onPause and onDestroy forwards below complete its lifecycle.
        mapView.onCreate(savedInstanceState);

        geocoderSearch = new GeocodeSearch(this);
        // The listener is registered before any query is made, so results started by getAdres
        // reach onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(StrokeFirstAidActivty.this);

        // The null checks keep a single adapter pair per activity instance, so the list stays
        // bound to the same adapter.
        if (zbAdapter == null)
            zbAdapter = new ChestPainCenterAdapter(this);
        if (zbRecyclerAdapter == null) {
            zbRecyclerAdapter = new LRecyclerViewAdapter(zbAdapter);
        }
        LRecyclerUtil.setAdapter(StrokeFirstAidActivty.this, zbRecyclerAdapter, list, false, false);

        zbAdapter.setItemClickListener(new ChestPainCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Rows are read from dbs rather than datas; position is the adapter row, which
                    // follows the order in which message 8 added the hospitals.
                    List<ChestPainDatas> d = dbs.getChestPainDatas();

                    String gsqqq = "amapuri://route/plan?sourceApplication=careapp&" +
                            "dlat=" + d.get(position).getLats() + "&dlon=" + d.get(position).getLons() + "&dname=" + d.get(position).getHospital() + "&dev=0&t=0";
                    Intent setIntent = new Intent(Intent.ACTION_VIEW);
                    setIntent.setPackage("com.autonavi.minimap");
                    Uri geoUri = Uri.parse(gsqqq);
                    setIntent.setData(geoUri);
                    startActivity(setIntent);
                } catch (Exception e) {
                    ToastUtil.show(StrokeFirstAidActivty.this, "您未安装高德地图");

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
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.kgLi:
                // The address doubles as the destination name, so this row offers navigation only
                // after reverse geocoding has succeeded. The coordinates come from dbs.
                if (!dz.equals("")) {
                    try {
                        String gsqqq = "amapuri://route/plan?sourceApplication=careapp&" +
                                "dlat=" + dbs.getLat() + "&dlon=" + dbs.getLon() + "&dname=" + dz + "&dev=0&t=0";
                        Intent setIntent = new Intent(Intent.ACTION_VIEW);
                        setIntent.setPackage("com.autonavi.minimap");
                        Uri geoUri = Uri.parse(gsqqq);
                        setIntent.setData(geoUri);
                        startActivity(setIntent);
                    } catch (Exception e) {
                        ToastUtil.show(StrokeFirstAidActivty.this, "您未安装高德地图");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.zjhjLi:
            // Both the emergency row and the button dial 120.
            case R.id.hjLi:
                call("tel:" + "120");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Clearing before MyData stops the marker from an earlier resume staying on the map beside
        // the new one.
        if (aMap != null)
            aMap.clear();
        MyData();
        // Both requests are repeated on every resume, so the screen refreshes each time it becomes
        // visible.
        getAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the base class tears down the activity.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 获取广告图
     */
    private void getAd() {
        // Cleared before the request so that adverts from an earlier resume are not kept.
        adlist3.clear();
        List<HttpPostData> data = new ArrayList<>();
        data.add(new HttpPostData("position_id", "8"));
        // The position filter and the stored token go to GET_AD; the parsed adverts are handed to
        // the handler as message 9.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, data, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String msg, JSONObject content) {
                //解析广告数据
                try {
                    // Every entry must have all five keys. A missing key throws JSONException,
                    // which skips message 9 and leaves the advert image unchanged, while adlist3
                    // keeps the entries parsed before the failure.
                    JSONArray strs = content.getJSONArray("content");
                    for (int i = 0; i < strs.length(); i++) {
                        JSONObject db = strs.getJSONObject(i);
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
     * 初始化
     */
    public void MyData() {
        // Empties the adapter first, as the chest pain screen does, so a reload on resume does
        // not list every centre again.
        zbAdapter.clear();
        // Sends no form fields; the stored token is the only input.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_APOPLEXY, null, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String msg, JSONObject content) {
                try {
                    // A missing top-level key throws JSONException, so no message 8 is posted and
                    // the screen keeps its previous content.
                    JSONObject db = content.getJSONObject("content");
                    String imei = db.getString("imei");
                    String islocation = db.getString("islocation");
                    String accountMobile = db.getString("accountMobile");
                    JSONObject db_1 = db.getJSONObject("location");//经纬度
                    String lat = db_1.getString("lat");
                    String lon = db_1.getString("lon");
                    String create_time = db_1.getString("create_time");
                    String feature = db.getString("feature");
                    JSONArray sd = db.getJSONArray("nearby_hospital");
                    datas.clear();
                    // A malformed hospital entry ends the loop through this inner catch. Rows
                    // parsed before it are kept, and the message is still posted.
                    try {
                        for (int i = 0; i < sd.length(); i++) {
                            JSONObject db2 = sd.getJSONObject(i);
                            String hospital = db2.getString("hospital");
                            String address = db2.getString("address");
                            String distance = db2.getString("distance");
                            String lons = db2.getString("lon");
                            String lats = db2.getString("lat");
                            datas.add(new ChestPainDatas(hospital, address, distance, lons, lats));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String nearby_hospital = db.getString("hospital_count");
                    ChestPainCenterData db3 = new ChestPainCenterData(imei, islocation, accountMobile, lat, lon, create_time, feature, datas, nearby_hospital);

                    // Handed to the handler so that every view update happens on the main thread.
                    Message m = new Message();
                    m.what = 8;
                    m.obj = db3;
                    handler.sendMessage(m);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 转地址
    private void getAdres(double lat, double lon) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        // Queries around the point with a radius of 5 in AMap's coordinate type; the answer comes
        // later through the registered listener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5f,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 查询失败时结果为空
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        String dz = result.getRegeocodeAddress().getFormatAddress();
        // An empty address is ignored, so a later empty result never clears an address that was
        // already found.
        if (dz != null && !dz.equals("")) {
            this.dz = dz;
            dzTv.setText(dz);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    // 拨打电话
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only if the permission is already granted. Otherwise it requests the
        // permission and returns false, and the user's answer arrives later in
        // onRequestPermissionsResult.
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Only the first result is checked, because a single permission was requested. A
            // grant, or an empty permissions array, falls to the branch that retries the 120 call.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(this, "请允许拨号权限后再试");
            } else {//成功
                call("tel:" + "120");
            }
        }
    }


    public void call(String telPhone) {
        // ACTION_CALL dials immediately and requires CALL_PHONE, hence the check. Without the
        // permission nothing starts here; the call is made from onRequestPermissionsResult once
        // the user grants it.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
            startActivity(intent);
        }
    }

}
