/*
 * Loads a device's circular geofence, shows it on an AMap map around the device's position, and
 * lets the user edit and save it. afterCreate reads the device id from the intent and calls
 * MyData, whose reply reaches handler as message 2; there the map places the marker, draws the
 * circle, registers the fence with GeoFenceClient and wires the on/off switch. The title-bar
 * button toggles ISCODE: entering edit mode makes camera moves drag the circle's center, and
 * leaving it sends the center, switch state and radius through sendSafety. The radius picker and
 * switch act only while ISCODE is true.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.MyDataDiaLog;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.kgTv)
    TextView kgTv;
    @BindView(R.id.bjTv)
    TextView bjTv;
    @BindView(R.id.bjLi)
    LinearLayout bjLi;
    private AMap aMap;
    GeoFenceClient mGeoFenceClient;
    /**
     * Switch state that sendSafety sends as status "1" or "0"; set from the server's status in
     * message 2 and flipped by switch taps while editing.
     */
    private Boolean fenceEnabled = true;
    private Circle circle;
    private CircleOptions circleOptions;
    /**
     * Labels offered by the radius picker; each ends in a one-character unit, which the picker
     * callback strips to get range, e.g. "500米" becomes "500".
     */
    List<String> radiusOptions = new ArrayList<>();
    private String imei;
    /**
     * Fence radius in meters as text, from the server reply or the picker; it is parsed with
     * Float.parseFloat on every redraw, so it must hold a number before edit-mode camera moves or
     * picker choices.
     */
    private String range;
    /**
     * Fence center, which stays 0 until the server reply arrives; onClick treats a 0 latitude as
     * "not loaded yet" and then skips saving and redrawing.
     */
    private double lats = 0;
    private double lons = 0;
    /**
     * True while in edit mode; the camera listener, the switch and the radius picker all check it
     * before changing anything.
     */
    private boolean ISCODE = false;
    /**
     * Device position from the reply, reused when the picker clears the map and re-adds the
     * marker.
     */
    private LatLng latLng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rail;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        mapView.onCreate(savedInstanceState);
        mGeoFenceClient = new GeoFenceClient(getApplicationContext());
        mGeoFenceClient.setActivateAction(7);
        imei = getIntent().getStringExtra("imei");
        title.setText("智能围栏");
        // ISCODE starts false, so the button first shows the edit label.
        if (ISCODE) {
            ckzl.setText("保存");
        } else {
            ckzl.setText("编辑");
        }
        radiusOptions.add("300米");
        radiusOptions.add("500米");
        radiusOptions.add("1000米");
        radiusOptions.add("1500米");
        radiusOptions.add("2000米");
        MyData();
        IvFh.setOnClickListener(this);
        bjLi.setOnClickListener(this);
        ckzl.setOnClickListener(this);
    }

    /**
     * Posts the device id to GET_SAFETY with the stored token, then hands the six reply fields to
     * handler as message 2 so that all map and view work happens in handleMessage.
     */
    private void MyData() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_SAFETY, list, StorageData.getToken(this), handler,
                new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject obj) {
                        try {
                            // Every field is read with getString, so one missing key throws, the
                            // exception is only printed, and nothing is drawn.
                            JSONObject content = obj.getJSONObject("content");
                            String imei_lat = content.getString("imei_lat");
                            String imei_lon = content.getString("imei_lon");
                            String lat = content.getString("lat");
                            String lon = content.getString("lon");
                            String status = content.getString("status");
                            String range = content.getString("range");
                            Message msa = Message.obtain();
                            Bundle bundle = new Bundle();
                            msa.what = 2;
                            bundle.putString("imei_lat", imei_lat);
                            bundle.putString("imei_lon", imei_lon);
                            bundle.putString("lat", lat);
                            bundle.putString("lon", lon);
                            bundle.putString("status", status);
                            bundle.putString("range", range);
                            msa.setData(bundle);
                            handler.sendMessage(msa);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Saves the fence: the center is lats/lons, which in edit mode follow the camera target rather
     * than the device position; a reply posts message 15, which shows the saved toast.
     */
    private void sendSafety() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("lat", String.valueOf(lats)));
        list.add(new HttpPostData("lon", String.valueOf(lons)));
        list.add(new HttpPostData("status", fenceEnabled ? "1" : "0"));
        list.add(new HttpPostData("range", range));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_SAFETY, list, StorageData.getToken(this), handler,
                new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject obj) {
                        handler.sendEmptyMessage(15);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Dispatches on message codes: 10001 error text, 1 network unavailable, 15 saved, 2
            // fence data, 3 plain message.
            switch (msg.what) {
                case 10001://异常失败请求数据
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(RailActivity.this, ms);
                    // When the error text equals the login-required message, the stored token is
                    // cleared and the login screen opens.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(RailActivity.this, "");
                        Intent intent = new Intent(RailActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 1:
                    ToastUtil.show(RailActivity.this, "网络不可用");
                    break;
                case 15:
                    ToastUtil.show(RailActivity.this, "保存成功");
                    break;
                case 2:
                    String imei_lat = msg.getData().getString("imei_lat");
                    String imei_lon = msg.getData().getString("imei_lon");
                    String lat = msg.getData().getString("lat");
                    String lon = msg.getData().getString("lon");
                    String status = msg.getData().getString("status");
                    range = msg.getData().getString("range");
                    // The map is fetched on the first reply; until then aMap is null, which
                    // onClick checks before installing the camera listener.
                    if (aMap == null) {
                        aMap = mapView.getMap();
                        aMap.getUiSettings().setZoomControlsEnabled(false);
                    }
                    // Non-numeric coordinates throw NumberFormatException here, which nothing in
                    // this method catches.
                    latLng = new LatLng(Double.parseDouble(imei_lat), Double.parseDouble(imei_lon));
                    aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.
                                        fromResource(R.mipmap.dings))
                                    .position(latLng).snippet("DefaultMarker"));
                    // Centers the view on the device at zoom level 13.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    bjTv.setText(range + "米");
                    // Only "0" counts as disabled; any other status value turns the switch on.
                    if (status.equals("0")) {
                        fenceEnabled = false;
                        kgTv.setBackgroundResource(R.drawable.icon_button_off);
                    } else {
                        fenceEnabled = true;
                        kgTv.setBackgroundResource(R.drawable.icon_button_on);
                    }
                    lats = Double.parseDouble(lat);
                    lons = Double.parseDouble(lon);
                    // The fence is centered on the saved lat/lon, which can differ from the device
                    // marker position.
                    DPoint centerPoint = new DPoint(lats, lons);
                    circle(lats, lons, Float.parseFloat(range));
                    // Registers the fence under the custom id "1"; onDestroy removes the client's
                    // fences.
                    mGeoFenceClient.addGeoFence(centerPoint, Float.parseFloat(range), "1");
                    // The switch gets its listener only after data arrives, so taps before that do
                    // nothing; a tap changes only the local state, and the title-bar button saves
                    // it.
                    kgTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ISCODE) {
                                if (fenceEnabled) {
                                    fenceEnabled = false;
                                    kgTv.setBackgroundResource(R.drawable.icon_button_off);
                                } else {
                                    fenceEnabled = true;
                                    kgTv.setBackgroundResource(R.drawable.icon_button_on);
                                }
                            } else {
                                ToastUtil.show(RailActivity.this,"请点击右上角编辑功能进行操作");
                            }
                        }
                    });
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(RailActivity.this, message);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.ckzl:
                // Leaving edit mode saves only if the center has been loaded, i.e. lats is not 0.
                if (ISCODE) {
                    ISCODE = false;
                    ckzl.setText("编辑");
                    if (lats != 0) {
                        sendSafety();
                    }
                } else {
                    ISCODE = true;
                    ckzl.setText("保存");
                    if (aMap != null) {
                        // The listener is set each time edit mode is entered and checks ISCODE
                        // itself, so once editing ends, camera moves stop changing the center.
                        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                            @Override
                            public void onCameraChange(CameraPosition cameraPosition) {
                                if (ISCODE) {
                                    LatLng latLngs = cameraPosition.target;
                                    lats = latLngs.latitude;
                                    lons = latLngs.longitude;
                                    // With a circle already drawn, circle() only moves its center
                                    // here; the radius stays as it is.
                                    circle(lats, lons, Float.parseFloat(range));
                                }
                            }

                            @Override
                            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                            }
                        });
                    }
                }
                break;
            case R.id.bjLi:
                if (ISCODE) {
                    if (radiusOptions.size() > 0) {
                        new MyDataDiaLog(this, radiusOptions, "7", new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                bjTv.setText(rsc);
                                // Drops the final unit character to keep the number, e.g. "1500米"
                                // gives range "1500".
                                range = rsc.substring(0, rsc.length() - 1);
                                // Redraws only after data has loaded, which also means aMap has
                                // been created by then.
                                if (lats != 0) {
                                    // clear() removes the marker and the circle; nulling
                                    // circleOptions makes circle() build a new circle with the new
                                    // radius instead of only moving the old one.
                                    aMap.clear();
                                    aMap.addMarker(new MarkerOptions()
                                            .position(latLng).snippet("DefaultMarker"));
                                    circleOptions = null;
                                    circle(lats, lons, Float.parseFloat(range));
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.show(this, "请点击右上角编辑功能进行操作");
                }
                break;
        }
    }

    /**
     * Draws or moves the fence circle. The first call, or any call after circleOptions is reset to
     * null, builds a circle with radius zise and a translucent black fill. Later calls only set
     * the center and ignore zise. Example: picking "1000米" nulls circleOptions, so a new circle of
     * radius 1000 is drawn at lats/lons.
     */
    public void circle(double lat, double lon, float zise) {
        LatLng latLng = new LatLng(lat, lon);
        if (circleOptions == null) {
            circleOptions = new CircleOptions();
            circleOptions.center(latLng);
            circleOptions.radius(zise);
            circleOptions.fillColor(Color.parseColor("#60000000"));
            circleOptions.strokeWidth(1);
            circle = aMap.addCircle(circleOptions);
        } else {
            circle.setCenter(latLng);
        }
    }

    /**
     * Forwards the activity's lifecycle events to the MapView, which the map SDK needs in order to
     * run and release its rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failing map teardown is only printed, so fence removal below still runs.
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGeoFenceClient.removeGeoFence();
    }

}
