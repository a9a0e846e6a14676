/*
 * Shows a home screen for the currently selected wearable device: a map marker at its last
 * position, the address for that position, its status, battery and service expiry, and a grid of
 * feature menus that open other screens. Each request goes through SendCodeUtil or memberData with
 * the shared handler, and the handler makes the UI changes for each message code. pullData, run
 * from onResume and from pull-down refresh, sets visibility by network and bind state and starts
 * the requests. The field dbs holds the latest device for the menu, dropdown and navigation
 * handlers, and dz holds the geocoded address that gates navigation.
 */
package com.zentebex.lian.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.SwitchAccountInterFaces;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.BloodSugarActivity;
import com.zentebex.lian.activity.CalibrationActivity;
import com.zentebex.lian.activity.EquipmentActivity;
import com.zentebex.lian.activity.EquipmentDetailsActivity;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.activity.MedicationActivity;
import com.zentebex.lian.activity.MessageActivity;
import com.zentebex.lian.activity.RailActivity;
import com.zentebex.lian.activity.SosSettingActivity;
import com.zentebex.lian.activity.TelePhoneActivity;
import com.zentebex.lian.activity.TrackActivity;
import com.zentebex.lian.activity.TumbleActivity;
import com.zentebex.lian.adapter.WatchMenusAdapter;
import com.zentebex.lian.data.GuardianData;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.WatchMenusData;
import com.zentebex.lian.data.member.MemberInterface;
import com.zentebex.lian.data.member.memberData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.pull.PullToRefreshBase;
import com.zentebex.lian.pull.PullToRefreshScrollView;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;
import com.zentebex.lian.view.MyGridView;
import com.zentebex.lian.view.MyMapView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the bind prompt, the retry button and the address row itself. It also receives
 * reverse-geocoding results, which set the address text and dz.
 */
public class GuardianFragment extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set from getActivity() in onCreateView and used for every toast, preference read and intent,
     * so nothing here may run before the view is created.
     */
    private Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txIv)
    CircleImageView txIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.kgjTv)
    TextView kgjTv;
    @BindView(R.id.dlTv)
    TextView dlTv;
    @BindView(R.id.gxsTv)
    TextView gxsTv;
    @BindView(R.id.dzTv)
    TextView dzTv;
    @BindView(R.id.pull)
    PullToRefreshScrollView pull;
    @BindView(R.id.Lis)
    LinearLayout Lis;
    @BindView(R.id.boundTv)
    TextView boundTv;

    @BindView(R.id.map)
    MapView mapView;

    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    @BindView(R.id.xlIv)
    ImageView xlIv;
    @BindView(R.id.titleXlLi)
    LinearLayout titleXlLi;
    @BindView(R.id.no_Li)
    LinearLayout no_Li;
    @BindView(R.id.netwrkBt)
    Button netwrkBt;
    @BindView(R.id.kgLi)
    LinearLayout kgLi;
    @BindView(R.id.Mgv)
    MyGridView Mgv;

    @BindView(R.id.mapV)
    MyMapView mapV;
    @BindView(R.id.wqxF)
    FrameLayout wqxF;//未授权界面
    @BindView(R.id.dwLi)
    LinearLayout dwLi;//显示定位信息界面
    @BindView(R.id.noDwLi)
    LinearLayout noDwLi;//定位失败界面
    /**
     * Handed to memberData.requestData; the handler works on the list delivered in the callback's
     * message, not on this field.
     */
    ArrayList<HaveToEquipmentData> newList = new ArrayList<>();
    /**
     * The entry of the device list whose name matches the stored nickname, or the one picked in
     * the switch dialog. The location-settings menu opens only when this is non-null.
     */
    private HaveToEquipmentData myData = null;
    /**
     * Placeholder with zero ids and empty strings, so the dropdown and menu handlers read empty
     * values rather than null until the first current-device reply replaces it in message 8.
     */
    private GuardianData dbs = new GuardianData(0, "", "", "", 0, "", "", "", "", 0, 0, 0, 0, "", 0, 0, "", "", "", "", "");
    /**
     * Formatted address from the last non-empty reverse-geocode result; while it is still empty,
     * tapping kgLi does nothing.
     */
    private String dz = "";
    /**
     * Refilled in place by getWatchMenus; the adapter keeps this same list, so it must be cleared
     * and refilled rather than replaced.
     */
    private List<WatchMenusData> Menu = new ArrayList<>();
    /**
     * Created once on the first menu reply and only notified on later ones, because it holds a
     * reference to Menu.
     */
    private WatchMenusAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guardian, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        // The map view must get the fragment's lifecycle calls (create, resume, pause, destroy)
        // from this class for the map to render and release.
        mapView.onCreate(savedInstanceState);
        geocoderSearch = new GeocodeSearch(context);
        // Results arrive in onRegeocodeSearched; onGeocodeSearched is empty because only reverse
        // lookups are issued.
        geocoderSearch.setOnGeocodeSearchListener(this);
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只能下拉设置
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Old markers are removed first; otherwise each refresh would add a new marker on
                // top of the previous one in message 8.
                if (aMap != null)
                    aMap.clear();
                pullData();
                getWatchMenus();
                // Called right away, so the spinner ends before the async replies arrive; the
                // screen updates later, when the handler gets them.
                pull.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up cannot start in PULL_FROM_START mode; this only ends the refresh state
                // if it is ever triggered.
                pull.onRefreshComplete();
            }
        });
        return view;
    }

    private void pullData() {
        // Sets visibility first; when a device is bound it also starts the current-device and menu
        // requests.
        initView();
        title.setText(StorageData.getNickNames(context));//获取当前设备名
        // The callback does not touch views; it posts the list as message 6, so the title dropdown
        // is built in the handler.
        memberData.requestData(context, handler, newList, new MemberInterface() {//获取设备列表
            @Override
            public void MemberInfo(ArrayList<HaveToEquipmentData> newList) {
                Message m = new Message();
                m.what = 6;
                m.obj = newList;
                handler.sendMessage(m);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs on every return to this screen, so data are reloaded each time. The map is cleared
        // so the new marker from message 8 is the only one.
        if (aMap != null)
            aMap.clear();
        pullData();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Posts to the watch-menu endpoint and copies each content item's id, name and icon into Menu,
     * then sends message 12 to bind or refresh the grid. If parsing fails midway, Menu keeps only
     * the items added so far and message 12 is not sent.
     */
    void getWatchMenus() {
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_WATCH_MENUS, null, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    Menu.clear();
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        String icon = db.getString("icon");
                        Menu.add(new WatchMenusData(id, name, icon));
                    }
                    handler.sendEmptyMessage(12);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询我的设备
     */
    public void MyData() {
        // Fetches the server-side current device and posts it as message 8. A JSONException on any
        // required field posts message 11 instead, which shows the Lis panel.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CURRENT_DEVICE_INFO, null, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONObject content = jsonObject.getJSONObject("content");
                    int id = content.getInt("id");
                    String imei = content.getString("imei");
                    String name = content.getString("name");
                    String headimg = content.getString("headimg");
                    int battery = content.getInt("battery");
                    String deviceName = content.getString("deviceName");
                    String deviceType = content.getString("deviceType");
                    String fallingAlarm = content.getString("fallingAlarm");
                    String deviceVersion = content.getString("deviceVersion");
                    int bind_time = content.getInt("bind_time");
                    int type = content.getInt("type");
                    int islocation = content.getInt("islocation");
                    int serviceDay = content.getInt("serviceDay");
                    String statusVal = content.getString("statusVal");
                    // These four fields are optional and default to empty strings.
                    String phone = "";
                    String service_time = "";
                    String serviceStatus = "";
                    String statusCode = "";
                    // The getString calls stop at the first missing key. If service_time is
                    // absent, for example, phone is filled but service_time, serviceStatus and
                    // statusCode all stay empty, even when the last two are present.
                    try {
                        phone = content.getString("accountMobile");
                        service_time = content.getString("service_time");
                        serviceStatus = content.getString("serviceStatus");
                        statusCode = content.getString("statusCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing location object or coordinate throws JSONException, so the whole
                    // reply goes to message 11 and no map is drawn.
                    JSONObject location = content.getJSONObject("location");
                    double lat = location.getDouble("lat");
                    double lon = location.getDouble("lon");
                    String create_time = location.getString("create_time");
                    // The constructor order puts lat and lon before create_time and phone, and
                    // must match GuardianData. This local shadows the field, which is only
                    // replaced when message 8 is handled.
                    GuardianData dbs = new GuardianData(id, imei, name, headimg, battery, deviceName, deviceType, fallingAlarm,
                            deviceVersion, bind_time, type, islocation, serviceDay, statusVal, lat, lon, create_time, phone, service_time, serviceStatus, statusCode);
                    Message m = new Message();
                    m.what = 8;
                    m.obj = dbs;
                    handler.sendMessage(m);
                } catch (JSONException e) {
                    handler.sendEmptyMessage(11);
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        // When offline, only the no-network panel and its retry button stay visible, and no
        // request is started here.
        if (!isNetworkAvailable.isNetworkAvailabla(context)) {
            no_Li.setVisibility(View.VISIBLE);
            Lis.setVisibility(View.GONE);
            pull.setVisibility(View.GONE);
            mapV.setVisibility(View.GONE);
            netwrkBt.setOnClickListener(this);
        } else {
            pull.setVisibility(View.VISIBLE);
            // A stored bind flag of "0" shows the Lis panel, whose boundTv opens
            // EquipmentActivity; any other value shows the map and starts the device and menu
            // requests.
            if (StorageData.getIsbind(context).equals("0")) {
                Lis.setVisibility(View.VISIBLE);
                boundTv.setOnClickListener(this);
            } else {
                mapV.setVisibility(View.VISIBLE);
                MyData();//查询我的设备
                getWatchMenus();
            }
            no_Li.setVisibility(View.GONE);
        }
        // Attached on every path, including offline, so the bind prompt and address row respond
        // whichever panel is visible.
        boundTv.setOnClickListener(this);
        kgLi.setOnClickListener(this);
    }


    /**
     * Runs every UI change on the main thread for the request callbacks. None of the shown code
     * sends codes 1, 2, 3 or 10001; the handler is passed to the request helpers.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(context, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(context, "网络异常，请稍后尝试");
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    // The login-expired text is skipped here; code 10001 handles that text and
                    // sends the user to log in.
                    if (!message.equals("请先登陆"))//关闭提示
                        ToastUtil.show(context, message);
                    break;
                case 6:
                    ArrayList<HaveToEquipmentData> equipments = (ArrayList<HaveToEquipmentData>) msg.obj;
                    // Every entry is checked, so if two devices share the stored nickname, the
                    // last one sets myData and the stored IMEI.
                    for (int i = 0; i < equipments.size(); i++) {
                        if (equipments.get(i).getName().equals(StorageData.getNickNames(context))) {
                            myData = equipments.get(i);//取出当前设备
                            StorageData.setImei(context, equipments.get(i).getImei());//存串码号
                        }
                    }
                    // The dropdown arrow and switch dialog appear only with two or more devices.
                    // With one device the arrow is hidden, but a listener attached on an earlier
                    // refresh is not removed.
                    if (equipments.size() > 1) {
                        xlIv.setVisibility(View.VISIBLE);
                        titleXlLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String nm = "";
                                int i = -1;
                                try {
                                    // Passes the current device's name and id so the dialog can
                                    // mark the active entry. Before the first message 8 these are
                                    // the placeholder's empty name and id 0.
                                    if (dbs != null) {
                                        nm = dbs.getName();//返回给弹框刷新列表
                                        i = dbs.getId();
                                    } else {
                                        nm = title.getText().toString().trim();
                                        i = -1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                new PopupLog().SwitchAccount(context, equipments, nm, i, new SwitchAccountInterFaces() {
                                    @Override
                                    public void Dbs(HaveToEquipmentData db) {
                                        if (aMap != null) {
                                            aMap.clear();
                                        }
                                        myData = db;
                                        // The name, IMEI and type are stored locally before the
                                        // server call, so the next pullData matches the new device
                                        // by name in message 6.
                                        StorageData.setNickNames(context, db.getName());//存设备名
                                        StorageData.setImei(context, db.getImei());//存串码号
                                        StorageData.setType(context, String.valueOf(db.getType()));//存类型
                                        title.setText(db.getName());//设置选中设备名字
                                        List<HttpPostData> list = new ArrayList<>();
                                        list.add(new HttpPostData("id", String.valueOf(db.getId())));
                                        // The server must record the new current device before
                                        // MyData reads it; so message 7, which calls MyData, is
                                        // sent only from this reply.
                                        SendCodeUtil.SendCodeToKenPost(UrlData.SET_CURRENT_DEVICE, list, StorageData.getToken(context), handler, new SendCodeInterface() {
                                            @Override
                                            public void Data(String message, JSONObject jsonObject) {
                                                handler.sendEmptyMessage(7);
                                            }
                                        });

                                    }
                                });//选择设备弹框
                            }
                        });
                    } else {
                        xlIv.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    MyData();
                    break;
                case 8://当前设备
                    Lis.setVisibility(View.GONE);
                    dbs = (GuardianData) msg.obj;
                    // An islocation of 0 hides the map and location rows and shows the wqxF panel.
                    // Any other value draws the position.
                    if (dbs.getIslocation() == 0) {//定位失败
                        wqxF.setVisibility(View.VISIBLE);
                        mapV.setVisibility(View.GONE);
                        dwLi.setVisibility(View.GONE);
                        // Tapping noDwLi opens the permission dialog with the current device;
                        // TextViewClickableUtil.isFastDoubleClick throttles repeated taps.
                        noDwLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextViewClickableUtil.isFastDoubleClick()) {//无权限查看
                                    new PopupLog().OnjurisdictionLog(context, dbs);//无权查看时 ：
                                }
                            }
                        });
                    } else {
                        wqxF.setVisibility(View.GONE);
                        mapV.setVisibility(View.VISIBLE);
                        dwLi.setVisibility(View.VISIBLE);
                        // The map object is fetched on the first located device and reused; later
                        // replies add markers to it after callers have cleared it.
                        if (aMap == null) {
                            aMap = mapView.getMap();
                        }
                        LatLng latLng = new LatLng(dbs.getLat(), dbs.getLon());//纬度+经度
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.dings)).position(latLng));//标记
                        // Zoom level 17 centres close in on the marker; the camera is moved
                        // without animation.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放功能
                    }
                    // An empty headimg uses the default avatar. Otherwise Glide loads the URL and
                    // falls back to the same avatar if it fails.
                    if (dbs.getHeadimg().equals("")) {
                        txIv.setImageResource(R.mipmap.touxiang);//头像
                    } else {
                        Glide.with(context).load(dbs.getHeadimg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(txIv);
                    }
                    title.setText(dbs.getName());//名称
                    nameTv.setText(dbs.getName());
                    try {
                        // service_time must parse as a long; if it is empty or non-numeric, the
                        // exception is caught and dayTv keeps its previous text.
                        dayTv.setText("服务到期时间：" + paserTimeUtil.paserTimes(Long.parseLong(dbs.getService_time())) + "(" + dbs.getServiceStatus() + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    kgjTv.setText(dbs.getStatusVal());//状态
                    dlTv.setText(dbs.getBattery() + "%");//电量
                    gxsTv.setText("更新于：" + dbs.getCreate_time());//定位时间
                    //根据经纬度查询地址
                    try {
                        // The lookup is asynchronous. dzTv and dz change only when
                        // onRegeocodeSearched returns a non-empty address, so the last address
                        // stays until then.
                        getAdres(dbs.getLat(), dbs.getLon());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 11:
                    Lis.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    // Only the first menu reply creates the adapter; later replies reuse it
                    // through notifyDataSetChanged over the refilled Menu.
                    if (adapter == null) {
                        adapter = new WatchMenusAdapter(context, Menu);
                        Mgv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Reattached on every menu reply. The click reads Menu and dbs at tap time, so
                    // it uses the latest device and list.
                    Mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            WatchMenusData db = Menu.get(position);
                            String id = db.getId();
                            try {
                                String imei = dbs.getImei();
                                // Dispatches on the server-given menu id string; ids not listed
                                // here do nothing.
                                switch (id) {
                                    case "8"://定位设置
                                        if (!TextViewClickableUtil.isFastDoubleClick()) {//防止多次点击事件
                                            // Location settings need the network and a matched
                                            // myData, which is passed whole as the item extra.
                                            if (!isNetworkAvailable.isNetAvailable(context)) {
                                                ToastUtil.show(context, "网络异常，请稍后尝试");
                                                return;
                                            }
                                            if (myData != null) {
                                                Intent intent = new Intent(context, EquipmentDetailsActivity.class);
                                                intent.putExtra("item", myData);
                                                startActivity(intent);
                                            }
                                        }
                                        break;
                                    case "5"://跌倒报警
                                        // The "1" flag, IMEI, device id and fall-alarm value are
                                        // forwarded to the helper that opens TumbleActivity.
                                        isNetworkAvailable.IntentFallingAlarm("1", imei, dbs.getId(), dbs.getFallingAlarm(), context, TumbleActivity.class);
                                        break;
                                    case "9"://血糖
                                        isNetworkAvailable.IntentInfo(1, context, BloodSugarActivity.class);
                                        break;
                                    case "2"://轨迹回放
                                        if (!TextViewClickableUtil.isFastDoubleClick()) {//防止多次点击事件
                                            if (!isNetworkAvailable.isNetAvailable(context)) {
                                                ToastUtil.show(context, "网络异常，请稍后尝试");
                                                return;
                                            }
                                            Intent intent = new Intent(context, RailActivity.class);
                                            intent.putExtra("imei", dbs.getImei());
                                            context.startActivity(intent);
                                        }
                                        break;
                                    case "1"://当前位置
                                        isNetworkAvailable.IntentImei("0", imei, dbs.getId(), context, TrackActivity.class);
                                        break;
                                    case "3"://语音通话
                                        // Voice chat needs microphone permission. Without it a
                                        // request with code 1 is made, and
                                        // onRequestPermissionsResult opens the chat screen once
                                        // the user grants it.
                                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                                        } else
                                            isNetworkAvailable.IntentInfo(1, context, MessageActivity.class);

                                        break;
                                    case "4"://电话本
                                        isNetworkAvailable.IntentImei("1", imei, dbs.getId(), context, TelePhoneActivity.class);
                                        break;
                                    case "7"://计划提醒
                                        isNetworkAvailable.IntentInfo(1, context, MedicationActivity.class);
                                        break;
                                    case "6"://SOS设置
                                        isNetworkAvailable.IntentImei("0", imei, dbs.getId(), context, SosSettingActivity.class);
                                        break;
                                    case "10"://校准
                                        isNetworkAvailable.IntentInfos(1, "2", context, CalibrationActivity.class);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(context, ms);
                    // When the message is the login-expired text, the stored token is cleared
                    // before the login screen opens, so later requests do not reuse it.
                    if (ms.equals("请先登陆")) {//登录失效，清除令牌并跳转登录
                        StorageData.setToken(context, "");
                        Intent intent = new Intent(context, LandActivity.class);
                        // The reply may come after the fragment has left its screen.
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Handles the ids this class registers itself for: boundTv, netwrkBt (set only while
        // offline) and kgLi.
        switch (view.getId()) {
            case R.id.boundTv:
                isNetworkAvailable.IntentInfo(1, context, EquipmentActivity.class);
                break;
            case R.id.netwrkBt://重试
                // Still offline: the no-network panel stays and the other panels stay hidden.
                if (!isNetworkAvailable.isNetworkAvailabla(context)) {
                    ToastUtil.show(context, "网络异常，请稍后尝试");
                    no_Li.setVisibility(View.VISIBLE);
                    Lis.setVisibility(View.GONE);
                    pull.setVisibility(View.GONE);
                    mapV.setVisibility(View.GONE);
                } else {
                    // Retry with network restored: both branches re-query the current device and
                    // bring the pull view back. Only the bound branch shows the map.
                    if (StorageData.getIsbind(context).equals("0")) {
                        Lis.setVisibility(View.VISIBLE);
                        pull.setVisibility(View.VISIBLE);
                        wqxF.setVisibility(View.GONE);
                        boundTv.setOnClickListener(this);
                        MyData();
                    } else {
                        pull.setVisibility(View.VISIBLE);
                        mapV.setVisibility(View.VISIBLE);
                        MyData();
                    }
                    // The no-network panel is hidden only after the panels for the bind state are
                    // shown and MyData has started.
                    no_Li.setVisibility(View.GONE);
                }
                break;
            case R.id.kgLi://点击开高德地图
                // Waits for a geocoded address; until onRegeocodeSearched fills dz, the tap is
                // ignored.
                if (!dz.equals("")){
                    try {
                        // Builds a route-plan URI with the current device as destination and the
                        // address as its name, for the navigation app named by the package below.
                        String uriString = "amapuri://route/plan?sourceApplication=sampleapp&dlat=" + dbs.getLat() + "&dlon=" + dbs.getLon() + "&dname=" + dz + "&dev=0&t=0";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.autonavi.minimap");
                        intent.setData(Uri.parse(uriString));
                        startActivity(intent);
                    } catch (Exception e) {
                        // If no app with that package can handle the intent, startActivity throws;
                        // the exception is caught here and a toast says the map app is not
                        // installed.
                        ToastUtil.show(context, "您未安装高德地图");
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the microphone request made from the voice-chat menu.
        if (requestCode == 1) {
            // An empty grantResults, which happens when the request is cancelled, counts as a
            // denial and shows the manual-settings hint.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//按权
                isNetworkAvailable.IntentInfo(1, context, MessageActivity.class);
            } else {
                ToastUtil.show(context, "请到本机设置，手动打开本APP录音权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts a reverse lookup of the device position; the address comes back asynchronously in
     * onRegeocodeSearched.
     */
    private void getAdres(double lat, double lon) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地址地理编码回调
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 逆地理编码的结果类是RegeocodeResult
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            // A missing result or address leaves dz and dzTv as they were.
            return;
        }
        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        // An empty address is ignored, so the previous address and dz stay set.
        if (!formatAddress.equals("")) {
            dz = formatAddress;
            dzTv.setText(formatAddress);
        }
    }

    /**
     * 地理编码回调
     *
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
