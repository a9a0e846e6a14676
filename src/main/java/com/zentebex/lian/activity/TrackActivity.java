/*
 * Shows one day's recorded locations for a device as a track on a map, then replays it with a
 * marker that slides along the track. MyData posts the stored imei and a date, parses the returned
 * points and keeps only the newest response. It then hands the points to the main-thread handler,
 * which calls initMoveMarker when there are more than two. initMoveMarker draws the polyline, fits
 * the camera, builds a SmoothMoveMarker and shows an info window; reverse-geocoded addresses and
 * point times fill that window. The play button starts the marker and an 11-second CountDownTimer
 * that drives the progress bar. Picking a new date from the dialog stops the timer and reloads.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getLocationData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.tiem.TiemDataLog;
import com.zentebex.lian.util.ScreenUtils;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on back, date and play, and receives the reverse-geocoding results that fill the
 * info window's address line.
 */
public class TrackActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Iv1)
    ImageView Iv1;
    @BindView(R.id.Iv2)
    ImageView Iv2;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.progress)
    ProgressBar progress;
    TextView Tv1,Tv2;
    private AMap aMap;
    private String imei;
    LayoutInflater layoutInflater;
    private GeocodeSearch geocoderSearch;
    View popview;
    private SmoothMoveMarker moveMarker;
    private TiemDataLog tiemDataLog;
    private static final int START_STATUS = 0;
    private static final int MOVE_STATUS = 1;
    private static final int PAUSE_STATUS = 2;
    private static final int FINISH_STATUS = 3;
    private int mMarkerStatus = START_STATUS;
    /**
     * Counts timer ticks since playback started and doubles as the progress-bar value; it is reset
     * to 0 by onFinish and by a date change.
     */
    private  int timerCode=0;
    private long code=10000;
    /**
     * Points of the day being shown, in server order; MyData replaces the whole list at once.
     */
    private List<getLocationData> dbs=new ArrayList<>();
    /**
     * Bumped on each request; a response whose captured seq differs is dropped. Example: choosing
     * date A and then B makes loadSeq 2, so A's late response with seq 1 is ignored.
     */
    private int loadSeq=0;
    /**
     * Reset to 0 on each load and each play, and incremented on every marker update made while the
     * info window is shown.
     */
    private int IS_CODE=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }
    private boolean timerActive=true;
    /**
     * Play gate: set false on each timer tick and true again by onFinish or a new date, so taps
     * during playback do nothing.
     */
    private boolean IS_CLICK=true;
    @SuppressLint("SetTextI18n")
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText(paserTimeUtil.getTime()+"活动轨迹");
        // The MapView must get onCreate before init calls getMap; the lifecycle overrides below
        // forward the remaining callbacks.
        mapView.onCreate(savedInstanceState);
        geocoderSearch = new GeocodeSearch(this);
        // The listener is set before any getAdres call, because address results only arrive
        // through onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);
        imei=StorageData.getImei(this);
        // init runs before MyData, since MyData clears aMap if it exists and initMoveMarker draws
        // on it.
        init();
        MyData(paserTimeUtil.getTime());
        start.setOnClickListener(this);
        Iv1.setOnClickListener(this);
        Iv2.setOnClickListener(this);
    }

    private void MyData(String time) {
        // Removes the previous day's polyline and marker before the new day is drawn.
        if (aMap!=null)
            aMap.clear();
        IS_CODE=0;
        // Emptying dbs at once disables play (it needs more than two points) until the new day's
        // data arrives.
        dbs.clear();
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("imei",imei));
        list.add(new HttpPostData("date",time));
        final int seq=++loadSeq;
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_LOCATION, list,StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Expects content.list to hold objects with id, lat, lon and create_time. Any
                    // missing field throws JSONException and the whole response is dropped, so dbs
                    // stays empty.
                    JSONArray li=jsonObject.getJSONObject("content").getJSONArray("list");
                    final List<getLocationData> parsed=new ArrayList<>();
                    for (int i=0;i<li.length();i++){
                        JSONObject db=li.getJSONObject(i);
                        int id=db.getInt("id");
                        double lat=db.getDouble("lat");
                        double lon=db.getDouble("lon");
                        String create_time=db.getString("create_time");
                        parsed.add(new getLocationData(id,lat,lon,create_time));
                    }
                    // Only the latest request's points replace dbs. initMoveMarker runs through
                    // the handler, which was created on the main thread, rather than inside this
                    // callback.
                    if (seq!=loadSeq)
                        return;
                    dbs.clear();
                    dbs.addAll(parsed);
                    handler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Iv1:
                finish();
                break;
            case R.id.Iv2:
                // The dialog is built once and reused; both branches register the same callback.
                // That callback stops playback, resets progress and the play icon, and re-enables
                // play before loading the chosen date.
                if (tiemDataLog==null){
                    tiemDataLog=new TiemDataLog(this);
                    tiemDataLog.TiemAlertDialog(new TiemInterface() {
                        @Override
                        public void tiemFace(String rsc) {
                            IS_CLICK=true;
                            timer.cancel();
                            timerCode=0;
                            progress.setProgress(timerCode);
                            start.setImageResource(R.mipmap.bofang);
                            title.setText(rsc+"活动轨迹");
                            MyData(rsc);
                        }
                    });
                }else {
                    tiemDataLog.TiemAlertDialog(new TiemInterface() {
                        @Override
                        public void tiemFace(String rsc) {
                            IS_CLICK=true;
                            timer.cancel();
                            timerCode=0;
                            progress.setProgress(timerCode);
                            start.setImageResource(R.mipmap.bofang);
                            title.setText(rsc+"活动轨迹");
                            MyData(rsc);
                        }
                    });
                }
                break;
            case R.id.start:
                // Uses the same more-than-two-points threshold that handler case 2 uses before
                // building moveMarker, and refuses while a playback is running.
                if (dbs.size()>2&&IS_CLICK){
                    IS_CODE=0;
                    try {
                        // The try covers Tv2, which stays null until getInfoView first inflates
                        // the info window.
                        progress.setProgress(timerCode);
                        Tv2.setText(dbs.get(0).getCreate_time());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    moveMarker.startSmoothMove();
                    start.setImageResource(R.mipmap.zanting);
                    // The 11-second timer slightly outlasts the marker's 10-second move, so the
                    // play icon comes back after the marker stops.
                    timer.start();
                }
                break;
        }
    }

    private void init() {
        // Fetches the map only once and hides the zoom buttons.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView!=null)
            mapView.onResume();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView!=null)
            mapView.onPause();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView!=null){
            // Cancelling the timer stops onTick and onFinish from touching views after the screen
            // is destroyed.
            timer.cancel();
            mapView.onDestroy();
        }

    }

    @SuppressLint("SetTextI18n")
    private void initMoveMarker(final List<getLocationData> dbs) {
        addPolylineInPlayGround(dbs);
        List<LatLng> points = readLatLngs(dbs);
        // 构建 轨迹的显示区域
        LatLngBounds.Builder b = LatLngBounds.builder();
        // The bounds cover every point; the camera is then animated to them with 200 pixels of
        // padding.
        for (int i = 0; i < points.size(); i++) {
            b.include(points.get(i));
        }
        LatLngBounds bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        // 实例 SmoothMoveMarker 对象
        moveMarker = new SmoothMoveMarker(aMap);
        // 设置平滑移动的图标
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.guiji));
        // 设置移动的轨迹点
        moveMarker.setPoints(points);
        // 设置平滑移动的总时间  单位  秒
        moveMarker.setTotalDuration(10);
        // 设置自定义的InfoWindow 适配器
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        try {
            // On the first load layoutInflater is still null, so this is skipped and getInfoView
            // does the same setup. On later loads the window already exists and is reset to the
            // first point here.
            if (layoutInflater!=null){
                if (dbs.size()>0) {
                    getAdres(dbs.get(0).getLat(), dbs.get(0).getLon());
                    Tv2.setText(dbs.get(0).getCreate_time());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 绑定移动监听  在这里主要是 判断结束状态
        moveMarker.setMoveListener(
                new SmoothMoveMarker.MoveListener() {
                    @Override
                    public void move(final double distance) {
                        // View updates from the move callback are posted to the main thread with
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (layoutInflater!=null&&title!=null) {
                                    // Address and time are refreshed only while the info window is
                                    // visible.
                                    if (moveMarker.getMarker().isInfoWindowShown()) {
                                        try {
                                            IS_CODE++;
                                            Marker marker = moveMarker.getMarker();
                                            LatLng latLng = marker.getPosition();
                                            double lats = latLng.latitude;
                                            double longs = latLng.longitude;
                                            // getAdres starts an asynchronous reverse geocode, so
                                            // the address appears later through
                                            // onRegeocodeSearched, while the time is set at once.
                                            int markerIndex=moveMarker.getIndex();
                                            getAdres(lats, longs);
                                            // Each update shows the time of the point the marker
                                            // has last passed.
                                            Tv2.setText(dbs.get(markerIndex).getCreate_time());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // A remaining distance of 0 is treated as the end of the track:
                                // the window is re-shown and the last point's time is displayed.
                                if (distance == 0) {
                                    try {
                                        moveMarker.getMarker().showInfoWindow();
                                        mMarkerStatus = FINISH_STATUS;
                                        progress.setProgress(timerCode);
                                        Tv2.setText(dbs.get(dbs.size()-1).getCreate_time());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    }
                });
        moveMarker.getMarker().showInfoWindow();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.show(TrackActivity.this,"网络不可用");
                    break;
                case 2:
                    // Checked again here because dbs can change between the send and the handling.
                    if (dbs.size()>2)
                        initMoveMarker(dbs);
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(TrackActivity.this, message);
                    break;
                case 6:
                    try {
                        int timerCodes = msg.getData().getInt("timerCode");
                        progress.setProgress(timerCodes);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    String rsc = msg.getData().getString("rsc");
                    Tv1.setText(rsc);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(TrackActivity.this,ms);
                    // Only this exact message clears the stored token and opens LandActivity; this
                    // screen is not finished.
                    if (ms.equals("请先登陆")){
                        StorageData.setToken(TrackActivity.this,"");
                        Intent intent=new Intent(TrackActivity.this,LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    /*
     *  播放计时：每秒推进进度条，结束后恢复播放按钮
     */
    CountDownTimer timer=new CountDownTimer(11000,1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            code=millisUntilFinished;
            timerActive=true;
            IS_CLICK=false;
            timerCode++;
            Message message=Message.obtain();
            Bundle bundle=new Bundle();
            message.what=6;
            bundle.putInt("timerCode",timerCode);
            message.setData(bundle);
            handler.sendMessage(message);
        }

        @Override
        public void onFinish() {
            try {
                timerActive=false;
                // Resets the counters so the next play starts the progress from zero.
                code=10000;
                timerCode=0;
                IS_CLICK=true;
                start.setImageResource(R.mipmap.bofang);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Restarts the move without the timer or the play gate; moveMarker must already be built, or
     * this throws.
     */
    public void move(View view) {
        moveMarker.startSmoothMove();
    }
    /**
     * Both callbacks return the same custom view, so the SDK's default frame is not used.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoView(marker);
        }
    };

    private View getInfoView(Marker marker) {
        // Inflated only once; the same popview, Tv1 and Tv2 are reused for every marker. Tv1 is
        // widened to 180 dp.
        if (layoutInflater==null){
            layoutInflater =LayoutInflater.from(this);
            popview = layoutInflater.inflate(R.layout.guiji_item, null);
            Tv1=popview.findViewById(R.id.Tv1);
            Tv2=popview.findViewById(R.id.Tv2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Tv1.getLayoutParams();
            params.width = ScreenUtils.dip2px(this, 180);
            Tv1.setLayoutParams(params);
            if (dbs.size()>0) {
                getAdres(dbs.get(0).getLat(), dbs.get(0).getLon());
                Tv2.setText(dbs.get(0).getCreate_time());
            }

        }
        return popview;
    }

    private void getAdres(double lats, double longs) {
        LatLonPoint latLonPoint = new LatLonPoint(lats, longs);
        // Reverse-geocodes with a search radius of 5, using GeocodeSearch.AMAP as the coordinate
        // type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void addPolylineInPlayGround(List<getLocationData> dbs) {
        List<LatLng> list = readLatLngs(dbs);
        // A 10-pixel green line through the same points the marker follows.
        aMap.addPolyline(new PolylineOptions().addAll(list).width(10).color(Color.parseColor("#33A86A")));
    }

    /**
     * 把定位数据转换为轨迹经纬度
     */
    private List<LatLng> readLatLngs(List<getLocationData> dbs) {
        // Keeps the order of dbs, so each marker index maps back to the same dbs entry.
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < dbs.size(); i++) {
            points.add(new LatLng(dbs.get(i).getLat(),dbs.get(i).getLon()));
        }
        return points;
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 查询失败时没有结果
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null)
            return;
        // The formatted address replaces the address line in the info window.
        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        Tv1.setText(formatAddress);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
