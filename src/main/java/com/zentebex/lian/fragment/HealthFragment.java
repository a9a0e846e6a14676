/*
 * Renders the health home screen for the device currently selected on the account, with a banner
 * carousel, a floating ad and article category tabs. Each network request goes through
 * SendCodeUtil with the fragment's handler. Its reply callback turns the parsed JSON into a
 * numbered message, so view changes happen inside handleMessage. getData fills the device panel
 * through message 4 or 5, the device list arrives as message 6, ads as message 8 and article
 * categories as message 13. The fields code and dbs record which device state was last shown, and
 * the click handlers read them to choose where to navigate.
 */
package com.zentebex.lian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.Interfaces.SwitchAccountInterFaces;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.BloodActivity;
import com.zentebex.lian.activity.BloodGlucoseActivity;
import com.zentebex.lian.activity.ChestPainCenterActivity;
import com.zentebex.lian.activity.DetailsOfTheDoctorActivity;
import com.zentebex.lian.activity.DiscountingActivity;
import com.zentebex.lian.activity.EquipmentActivity;
import com.zentebex.lian.activity.GraphicCommunicationActivity;
import com.zentebex.lian.activity.HaveToEquipmentActivity;
import com.zentebex.lian.activity.HealthReportActivity;
import com.zentebex.lian.activity.HeartDataActivity;
import com.zentebex.lian.activity.LandActivity;
import com.zentebex.lian.activity.MainActivity;
import com.zentebex.lian.activity.MovementDataActivity;
import com.zentebex.lian.activity.MyQeCodeActivity;
import com.zentebex.lian.activity.SleepActivity;
import com.zentebex.lian.activity.StrokeFirstAidActivty;
import com.zentebex.lian.activity.WebActivity;
import com.zentebex.lian.adapter.FragmentsAdapter;
import com.zentebex.lian.adapter.getListAdapter;
import com.zentebex.lian.adapter.page.MyHandler;
import com.zentebex.lian.adapter.page.PageAdapter;
import com.zentebex.lian.data.ArticlesCategoryData;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MyHealthData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getAdData;
import com.zentebex.lian.data.getListData;
import com.zentebex.lian.data.member.MemberInterface;
import com.zentebex.lian.data.member.memberData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.magicindicator.MagicIndicator;
import com.zentebex.lian.pull.PullToRefreshBase;
import com.zentebex.lian.pull.PullToRefreshScrollView;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.indicator.initMagicIndicatorUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the shared click listener for the tiles and icons wired in initView and for the retry
 * button wired in pullData. Its host must be a MainActivity, because onCreateView casts
 * getActivity() to it.
 */
public class HealthFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and used as the Context for toasts, Glide, storage and intents, and as
     * the target of data() in the MeLi click.
     */
    private MainActivity context;
    //管理文章分类指示器
    private initMagicIndicatorUtil initUtil;
    /*
    * code=0是已绑定设备
    * */
    private int index = 0, code = 1;
    private LinearLayout no_Li, titleLi, bdLi, MeLi, ydLi, ysLi, gtLi, smLi, bgLi, fcLi, dtLi, li;
    private FrameLayout fl, flt, wbdF;
    private PullToRefreshScrollView pull;
    private Button netwrkBt;
    private ImageView Iv1, Iv2, XxIv, xlIv;
    private TextView title, nameTv, dlTv, boundTv, xlTv, xyTv, xysTv, ydTv, ztTv, xtTv;
    private TextView messages, tiemTv, ysNameTv, ysjbTv, yyTv;
    private TextView tiemTv1;
    private CircleImageView civ;
    private CircleImageView ysCiv;
    private LinearLayout fxLi, xlLi, gxyli, xyLi, xtLi, xdtLi, twLi, spLi, dhLi, yyLi,
            czjjLi, xtjjLi, jkbgLi, titleXlLi;
    private int page = 1;
    private ArrayList<ImageView> dotsList;
    private ViewPager vp;
    /**
     * Passed to memberData.requestData; the list that comes back through the callback is what
     * message 6 uses for the account switcher.
     */
    private ArrayList<HaveToEquipmentData> newList = new ArrayList<>();
    /**
     * Banner ads for position "1" feed the carousel and its dots; adlist3 holds position "3" ads,
     * and only its first entry is shown or opened as the floating ad.
     */
    private List<getAdData> adlist = new ArrayList<>();
    private List<getAdData> adlist3 = new ArrayList<>();
    private List<ArticlesCategoryData> ArticlesCategory = new ArrayList<>();
    /**
     * Tab titles and their fragments are kept in parallel order, so title i labels page i of
     * view_pager; message 13 rebuilds both together.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<getListData> getListData = new ArrayList<>();
    private MagicIndicator magic_indicator;
    private ViewPager view_pager;
    private FragmentsAdapter mAdapter;
    private getListAdapter adapter;
    /**
     * Auto-pager for the carousel, created lazily in autoPager and dropped in onDestroyView so
     * that a new view gets one built around its own vp.
     */
    private MyHandler mHandler;
    /**
     * Kept so message 8 can remove the previous dot listener before adding a new one; without
     * that, every banner reload would add one more listener to vp.
     */
    private ViewPager.OnPageChangeListener dotsListener;
    private FrameLayout xfFl;
    private ImageView xfIv1, xfIvgb;

    //信息更新
    private MyHealthData dbs = null;

    /**
     * Bound to the looper of the thread that constructs the fragment. Request callbacks post
     * numbered messages here, and this switch applies them to the views. Messages 1 to 3 and 10001
     * only show text, while the others carry parsed data or trigger a reload.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("ClickableViewAccessibility")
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
                    ToastUtil.show(context, message);
                    break;
                case 4:
                    //未绑定设备
                    //0代表已绑定设备，1代表未绑定设备
                    code = 1;
                    // Clearing dbs makes the chat, QR code and health report clicks do nothing,
                    // and makes the switcher fall back to the title text with id -1.
                    dbs = null;
                    // In the unbound state only the binding prompt and the bind icon remain; the
                    // doctor card, chat icon, device panel, report rows and share row are hidden.
                    ysLi.setVisibility(View.GONE);
                    title.setText("未绑定");
                    wbdF.setVisibility(View.VISIBLE);
                    Iv2.setVisibility(View.VISIBLE);
                    XxIv.setVisibility(View.GONE);
                    bgLi.setVisibility(View.GONE);
                    bdLi.setVisibility(View.GONE);
                    civ.setVisibility(View.GONE);
                    no_Li.setVisibility(View.GONE);
                    titleLi.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.VISIBLE);
                    dtLi.setVisibility(View.GONE);
                    fxLi.setVisibility(View.GONE);
                    flt.setVisibility(View.GONE);
                    break;
                case 5:
                    //绑定设备
                    //0代表已绑定设备，1代表未绑定设备
                    code = 0;
                    // msg.obj is the MyHealthData built in getData; it stays in dbs for the click
                    // handlers until message 4 or the next message 5 replaces it.
                    dbs = (MyHealthData) msg.obj;
                    //写入当前设备信息
                    StorageData.setId(context, String.valueOf(dbs.getId()));
                    StorageData.setImei(context, dbs.getImei());
                    StorageData.setType(context, String.valueOf(dbs.getType()));
                    StorageData.setIsbind(context, "1");
                    //登陆极光IM
                    try {
                        // Logs into the IM service under an account derived from the device IMEI.
                        // Only a result code of 0 leads on to registering the doctor uid with the
                        // server. The surrounding catch covers only the synchronous call, not
                        // failures reported through the callback.
                        JMessageClient.login("imei_" + dbs.getImei(), "IM_PASSWORD_PLACEHOLDER", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                if (i == 0) {
                                    registerJgIm(dbs.getDoctor_uid());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty headimg shows the default portrait, and a failed load falls back to
                    // the same image through the Glide error option.
                    try {
                        //加载头像
                        if (!dbs.getHeadimg().equals(""))
                            Glide.with(context).load(dbs.getHeadimg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(civ);
                        else
                            civ.setImageResource(R.mipmap.touxiang);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // getData leaves doctor_uid empty when the reply has no doctor object, so this
                    // test decides both the doctor card and the header icon. With a doctor the
                    // chat icon shows; without one the bind icon shows.
                    if (!dbs.getDoctor_uid().equals("")) {
                        //是否有医生
                        ysLi.setVisibility(View.VISIBLE);
                        try {
                            //加载头像
                            if (!dbs.getAvatar().equals(""))
                                Glide.with(context).load(dbs.getAvatar()).apply(new RequestOptions().error(R.mipmap.yishengtouxiang)).into(ysCiv);
                            else
                                ysCiv.setImageResource(R.mipmap.yishengtouxiang);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ysNameTv.setText(dbs.getRealname());
                        ysjbTv.setText("(" + dbs.getPosition() + ")");
                        yyTv.setText(dbs.getHospital() + " " + dbs.getDepartment());
                        //有医生才会显示交流
                        Iv2.setVisibility(View.GONE);
                        XxIv.setVisibility(View.VISIBLE);
                    } else {
                        ysLi.setVisibility(View.GONE);
                        Iv2.setVisibility(View.VISIBLE);
                        XxIv.setVisibility(View.GONE);
                    }
                    //重新加载
                    no_Li.setVisibility(View.GONE);
                    wbdF.setVisibility(View.GONE);

                    bdLi.setVisibility(View.VISIBLE);
                    bgLi.setVisibility(View.VISIBLE);
                    civ.setVisibility(View.VISIBLE);
                    dtLi.setVisibility(View.VISIBLE);
                    fxLi.setVisibility(View.VISIBLE);

                    titleLi.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.VISIBLE);
                    flt.setVisibility(View.VISIBLE);

                    StorageData.setNickNames(context, dbs.getName());
                    title.setText(dbs.getName());
                    nameTv.setText(dbs.getName());
                    // Battery is an int shown with a percent sign, e.g. 85 shows as 85%.
                    dlTv.setText(dbs.getBattery() + "%");
                    xlTv.setText(String.valueOf(dbs.getHeartRate()));
                    // sdp comes first and dbp second, separated by a slash, e.g. 120 and 80 give
                    // 120/80.
                    xyTv.setText(String.valueOf(dbs.getSdp()) + "/" + String.valueOf(dbs.getDbp()));
                    xysTv.setText(dbs.getOxygen());
                    ydTv.setText(dbs.getPedometer());
                    ztTv.setText(dbs.getStatusVal());
                    paserTimeUtil.getDay();
                    xtTv.setText(dbs.getBloodSugar());
                    // message_time and service_time are parsed as long. A non-numeric value throws
                    // inside this try, which skips the remaining text updates in the block while
                    // the views set above stay as they are.
                    try {
                        messages.setText(dbs.getMessage());
                        tiemTv.setText(paserTimeUtil.paserTime(Long.parseLong(dbs.getMessage_time())));
                        //服务到期时间
                        if (dbs.getStatusCode().equals("0")) {
                            tiemTv1.setText("暂未开通健云服务");
                        } else {
                            tiemTv1.setText("服务到期时间：" + paserTimeUtil.paserTimes(Long.parseLong(dbs.getService_time())) + "(" + dbs.getServiceStatus() + ")");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    //赋值设备列表
                    ArrayList<HaveToEquipmentData> devices = (ArrayList<HaveToEquipmentData>) msg.obj;
                    // The switcher arrow and its click handler are installed only when the account
                    // has two or more devices.
                    if (devices.size() > 1) {
                        xlIv.setVisibility(View.VISIBLE);
                        titleXlLi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup is given the current device's name and id to mark it;
                                // when no device is loaded it gets the title text and id -1.
                                String nm = "";
                                int i = -1;
                                try {
                                    if (dbs != null) {
                                        nm = dbs.getName();
                                        i = dbs.getId();
                                    } else {
                                        nm = title.getText().toString().trim();
                                        i = -1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                new PopupLog().SwitchAccount(context, devices, nm, i, new SwitchAccountInterFaces() {
                                    @Override
                                    public void Dbs(HaveToEquipmentData db) {
                                        // Only name and IMEI are stored here; id, type and the
                                        // bound flag are rewritten by message 5 after the reload.
                                        StorageData.setNickNames(context, db.getName());
                                        title.setText(db.getName());
                                        StorageData.setImei(context, db.getImei());
                                        List<HttpPostData> list = new ArrayList<>();
                                        list.add(new HttpPostData("id", String.valueOf(db.getId())));
                                        // Tells the server which device is now current. Whatever
                                        // the callback receives, it sends message 7, so getData
                                        // then loads the device that the server reports as
                                        // current.
                                        SendCodeUtil.SendCodeToKenPost(UrlData.SET_CURRENT_DEVICE, list, StorageData.getToken(context), handler, new SendCodeInterface() {
                                            @Override
                                            public void Data(String message, JSONObject jsonObject) {
                                                handler.sendEmptyMessage(7);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        xlIv.setVisibility(View.GONE);
                    }
                    break;
                // Reloads after a device switch. Because it goes through getData, the panel shows
                // the server's current device rather than the popup's choice directly.
                case 7:
                    //切换设备完毕，刷新首页
                    getData();
                    break;
                case 8:
                    // position_id is the string getAd was called with: "1" rebuilds the carousel,
                    // and any other value updates the floating ad.
                    String position_id = msg.getData().getString("position_id");
                    if (position_id.equals("1")) {
                        try {
                            //轮播图
                            PageAdapter pageradapter = new PageAdapter(context, adlist);
                            vp.setAdapter(pageradapter);
                            //创建轮播小圆点
                            initDots();
                            // Pages map to ads by position % adlist.size(); e.g. with three ads,
                            // item 4000 is ad 4000 % 3 = 1.
                            vp.setCurrentItem(4000);
                            //设置监听
                            if (dotsListener != null) {
                                vp.removeOnPageChangeListener(dotsListener);
                            }
                            dotsListener = new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    try {
                                        // Runs on every scroll frame and repaints all dots,
                                        // lighting only the one at position % size. With an empty
                                        // list the loop body never runs, so the modulo by zero is
                                        // never evaluated.
                                        for (int i = 0; i < adlist.size(); i++) {
                                            //判断输入的点是否等于position
                                            if (i == (position % adlist.size())) {
                                                dotsList.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yuandiana));
                                            } else {
                                                dotsList.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yuandianb));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            };
                            vp.addOnPageChangeListener(dotsListener);

                            // A fresh touch listener replaces the previous one on each banner
                            // reload. It pauses auto paging while a finger is down and resumes it
                            // on release. Returning false lets the ViewPager still handle the
                            // swipe itself.
                            vp.setOnTouchListener(new View.OnTouchListener() {
                                    // The down point and the tap or drag flag belong to one
                                    // gesture and are reset on each ACTION_DOWN.
                                    int touchFlag = 0; // 0 点击事件 -1 滑动事件
                                    float x = 0, y = 0;

                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    final ViewConfiguration configuration = ViewConfiguration.get(context);
                                    // The paging slop comes from the system configuration, in
                                    // pixels, and is read again on every event.
                                    int mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
                                    switch (motionEvent.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            mHandler.stopAuto();
                                            touchFlag = 0;
                                            x = motionEvent.getX();
                                            y = motionEvent.getY();
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            float xDiff = Math.abs(motionEvent.getX() - x);
                                            float yDiff = Math.abs(motionEvent.getY() - y);
                                            // A move counts as a tap only while the horizontal
                                            // distance from the down point stays under the slop
                                            // and is at least the vertical distance. For example,
                                            // with a slop of 16, a move 5 right and 2 down is a
                                            // tap, while 5 right and 10 down is a drag. Each move
                                            // is judged from the down point, so the last move
                                            // before release decides.
                                            if (xDiff < mTouchSlop && xDiff >= yDiff) {
                                                touchFlag = 0;
                                            } else {
                                                touchFlag = -1;
                                            }
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            if (touchFlag == 0) {
                                                //自己拦截处理点击事件
                                                int currentItem = vp.getCurrentItem();
                                                int size = adlist.size();
                                                if (size > 0) {
                                                    if (!isNetworkAvailable.isNetworkAvailabla(context)) {
                                                        ToastUtil.show(context, "请检查网络是否可用");
                                                    } else {
                                                        int b = currentItem % size;
                                                        Intent intent = new Intent(context, WebActivity.class);
                                                        intent.putExtra("title", adlist.get(b).getDescribe());
                                                        intent.putExtra("url", adlist.get(b).getUrl());
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                            // Auto paging restarts on every release, whether the
                                            // gesture was a tap or a drag.
                                            mHandler.startAuto();
                                            break;

                                    }
                                    return false;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only the first floating ad is used; an empty list hides the whole
                        // floating frame.
                        if (adlist3.size() > 0) {
                            xfFl.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(context).load(adlist3.get(0).getImg()).apply(new RequestOptions().error(R.mipmap.xuanfu)).into(xfIv1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            xfFl.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 13:
                    //文章分类
                    if (ArticlesCategory.size() > 0) {
                        // The pager's lists change here on the main thread, where no layout reads them meanwhile.
                        mDataList.clear();
                        fragments.clear();
                        for (ArticlesCategoryData data : ArticlesCategory) {
                            mDataList.add(data.getName());
                            fragments.add(ArticlesFragment.newInstance(data.getId()));
                        }
                        try {
                            // An offscreen limit equal to the tab count keeps every category page
                            // alive once it has been created, so switching tabs doesn't rebuild
                            // them.
                            view_pager.setOffscreenPageLimit(fragments.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A new adapter on the child fragment manager is built each time, and then
                        // the indicator is rebuilt from the same titles, keeping tabs and pages
                        // aligned.
                        mAdapter = new FragmentsAdapter(getChildFragmentManager(), fragments);
                        view_pager.setAdapter(mAdapter);
                        initUtil.initMagicIndicators2(mDataList);
                    }
                    break;
                case 10001:
                    //提示信息，未登录时跳转登录界面
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(context, ms);
                    // Only the exact not-logged-in text clears the stored token and opens the
                    // login screen; any other text is only shown.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(context, "");
                        Intent intent = new Intent(context, LandActivity.class);
                        // The reply may come after the fragment has left its screen.
                        context.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds the dot row under the carousel from adlist. Removing li's children first stops dots
     * from an earlier load from piling up. One 10dp dot with 5dp side margins is then added per
     * ad, with the first one lit. dotsList ends up indexed like adlist, which onPageScrolled
     * relies on.
     */
    private void initDots() {
        //创建小圆点
        dotsList = new ArrayList<>();
        //阻止数据添加数据不更新问题
        dotsList.clear();
        li.removeAllViews();
        ImageView imageView;
        Drawable drawable;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < adlist.size(); i++) {
            imageView = new ImageView(context);
            if (i == 0) {
                drawable = ContextCompat.getDrawable(context, R.drawable.yuandiana);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.yuandianb);
            }
            imageView.setImageDrawable(drawable);
            params = new LinearLayout.LayoutParams(dip2px(context, 10), dip2px(context, 10));
            //设置间距
            params.setMargins(dip2px(context, 5), 0, dip2px(context, 5), 0);
            li.addView(imageView, params);
            dotsList.add(imageView);
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value. Density 2.0 turns 10 dp into 10
     * × 2 + 0.5 = 20.5, giving 20. Density 1.5 turns 5 dp into 7.5 + 0.5 = 8.0, giving 8. The int
     * cast truncates, so the added 0.5 does the rounding for non-negative values.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        // The cast fails for any host other than MainActivity, and onClick also calls
        // MainActivity's data().
        context = (MainActivity) getActivity();
        // Order matters here. initView binds the widgets that the handler writes to, and initUtil
        // must exist before message 13 calls initMagicIndicators2, so both come before the
        // requests. The floating ad is fetched only here, and device data comes from onResume
        // through pullData.
        initView(view);
        //初始化指示器
        initUtil = new initMagicIndicatorUtil(context, view_pager, magic_indicator);
        //获取轮播图
        getAd("1");
        //获取悬浮广告
        getAd("3");
        //获取文章分类
        getArticlesCategory();
        return view;
    }

    /**
     * 注册极光IM
     */
    private void registerJgIm(String param) {
        // Sends the doctor uid as param along with a fixed platform value, and ignores the reply.
        // Message 5 calls this only after the IM login succeeds.
        List<HttpPostData> li = new ArrayList<>();
        li.add(new HttpPostData("platform", "zzkf"));
        li.add(new HttpPostData("param", param));
        SendCodeUtil.SendCodeToKenPost(UrlData.REGISTER_JG_IM, li, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {

            }
        });
    }

    /**
     * Create the pager handler once per view, so repeated onResume calls restart the same auto paging
     * and don't stack handlers.
     */
    private void autoPager() {
        if (mHandler == null) {
            mHandler = new MyHandler(vp);
        }
        mHandler.startAuto();
    }

    @Override
    public void onResume() {
        // Every return to this screen reloads the current device and the device list, so changes
        // made in other screens appear here.
        super.onResume();
        //在onResume方法中进行数据加载
        pullData();
        // vp的无限滑动
        autoPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto paging stops while the fragment is not in the foreground; onResume starts it again.
        if (mHandler != null) {
            mHandler.stopAuto();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the handler makes the next view build a new one around its own vp, instead of
        // reusing one tied to the destroyed pager.
        if (mHandler != null) {
            mHandler.stopAuto();
            mHandler = null;
        }
    }

    /**
     * Checks connectivity first. Online, it restores the main panels and requests the current
     * device (message 4 or 5) and the device list (message 6). Offline, it shows the no-network
     * layout and wires the retry button, which reloads only the current device.
     */
    public void pullData() {
        if (isNetworkAvailable.isNetworkAvailabla(context)) {
            //正常操作
            no_Li.setVisibility(View.GONE);
            titleLi.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            getData();
            //获取设备列表
            memberData.requestData(context, handler, newList, new MemberInterface() {
                @Override
                public void MemberInfo(ArrayList<HaveToEquipmentData> newList) {
                    Message m = new Message();
                    m.what = 6;
                    m.obj = newList;
                    handler.sendMessage(m);
                }
            });
        } else {
            //网络异常
            no_Li.setVisibility(View.VISIBLE);
            titleLi.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
            civ.setVisibility(View.GONE);
            netwrkBt.setOnClickListener(this);
        }
    }

    /**
     * 获取文章分类
     */
    private void getArticlesCategory() {
        // Sent with no parameters; the reply's content array holds id and name pairs.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_ARTICLES_CATEGORT, null, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Clear before parsing. A JSON error then leaves the list empty, and message
                    // 13 is never sent, so old tabs stay on screen.
                    ArticlesCategory.clear();
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        //添加数据
                        ArticlesCategory.add(new ArticlesCategoryData(id, name));
                    }
                    // Message 13 is sent even for an empty array, but the handler then leaves the
                    // tabs unchanged.
                    handler.sendEmptyMessage(13);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 广告
     */
    private void getAd(String position_id) {
        // position_id selects both the request and the target list. The callback captures it, so
        // the reply fills adlist for "1" and adlist3 for any other value.
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("position_id", position_id));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, list, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    if (position_id.equals("1")) {
                        adlist.clear();
                    } else {
                        adlist3.clear();
                    }
                    // A missing field in any entry throws. The target list then keeps only the
                    // entries parsed before it, and no message 8 is sent.
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        String img = db.getString("img");
                        String url = db.getString("url");
                        String describe = db.getString("describe");
                        //添加数据
                        if (position_id.equals("1")) {
                            adlist.add(new getAdData(id, name, img, url, describe));
                        } else {
                            adlist3.add(new getAdData(id, name, img, url, describe));
                        }
                    }
                    // The position id goes back in the bundle so the handler knows which list was
                    // refreshed.
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 8;
                    bundle.putString("position_id", position_id);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取当前设备
     */
    public void getData() {
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_CURRENT_DEVICE, null, StorageData.getToken(context), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // An exact match on the not-bound text marks the account unbound and sends message
                // 4; any other reply is parsed as a device.
                if (message.equals("未绑定设备")) {
                    //没有绑定设备
                    StorageData.setIsbind(context, "0");
                    handler.sendEmptyMessage(4);
                } else {
                    try {
                        // Any missing device field throws to the outer catch, so no message is
                        // sent and the screen keeps its previous state.
                        JSONObject content = jsonObject.getJSONObject("content");
                        int id = content.getInt("id");
                        String imei = content.getString("imei");
                        String name = content.getString("name");
                        String ownerGender = content.getString("ownerGender");
                        int battery = content.getInt("battery");
                        int type = content.getInt("type");
                        int ownerAge = content.getInt("ownerAge");
                        int heartRate = content.getInt("heartRate");
                        int dbp = content.getInt("dbp");
                        int sdp = content.getInt("sdp");
                        String oxygen = content.getString("oxygen");
                        String statusVal = content.getString("statusVal");
                        String pedometer = content.getString("pedometer");
                        String headimg = content.getString("headimg");
                        String messages = content.getString("message");
                        String message_time = content.getString("message_time");
                        String bloodSugar = content.getString("bloodSugar");
                        String service_time = content.getString("service_time");
                        String serviceStatus = content.getString("serviceStatus");
                        String statusCode = content.getString("statusCode");
                        String dailyPaperDate = content.getString("dailyPaperDate");
                        String weeklyPaperDate = content.getString("weeklyPaperDate");
                        // Doctor fields default to empty strings. A missing doctor object, or a
                        // missing field inside it, is caught by the inner try, leaving the
                        // remaining fields empty. The device still loads, and message 5 then hides
                        // the doctor card.
                        String doctor_uid = "";
                        String realname = "";
                        String avatar = "";
                        String hospital = "";
                        String position = "";
                        String department = "";
                        try {
                            JSONObject doctor = content.getJSONObject("doctor");
                            doctor_uid = doctor.getString("doctor_uid");
                            realname = doctor.getString("realname");
                            avatar = doctor.getString("avatar");
                            hospital = doctor.getString("hospital");
                            position = doctor.getString("position");
                            department = doctor.getString("department");
                        } catch (JSONException j) {
                            j.printStackTrace();
                        }
                        MyHealthData db = new MyHealthData(id, imei, name, ownerGender,
                                battery, type, ownerAge, heartRate, dbp, sdp, oxygen, statusVal, pedometer, headimg, messages,
                                message_time, bloodSugar, service_time, serviceStatus, statusCode, dailyPaperDate, weeklyPaperDate, doctor_uid, realname, avatar, hospital, position, department);
                        Message m = new Message();
                        m.what = 5;
                        m.obj = db;
                        handler.sendMessage(m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView(View view) {
        no_Li = view.findViewById(R.id.no_Li);
        pull = view.findViewById(R.id.pull);
        netwrkBt = view.findViewById(R.id.netwrkBt);
        titleLi = view.findViewById(R.id.titleLi);
        XxIv = view.findViewById(R.id.XxIv);
        bdLi = view.findViewById(R.id.bdLi);
        wbdF = view.findViewById(R.id.wbdF);
        messages = view.findViewById(R.id.messages);
        MeLi = view.findViewById(R.id.MeLi);
        dtLi = view.findViewById(R.id.dtLi);
        tiemTv = view.findViewById(R.id.tiemTv);
        fl = view.findViewById(R.id.fl);
        Iv1 = view.findViewById(R.id.Iv1);
        title = view.findViewById(R.id.title);
        nameTv = view.findViewById(R.id.nameTv);
        dlTv = view.findViewById(R.id.dlTv);
        civ = view.findViewById(R.id.civ);
        xlLi = view.findViewById(R.id.xlLi);
        gxyli = view.findViewById(R.id.gxyli);
        ydLi = view.findViewById(R.id.ydLi);
        titleXlLi = view.findViewById(R.id.titleXlLi);
        xlIv = view.findViewById(R.id.xlIv);
        Iv2 = view.findViewById(R.id.Iv2);
        boundTv = view.findViewById(R.id.boundTv);
        xlTv = view.findViewById(R.id.xlTv);
        xyTv = view.findViewById(R.id.xyTv);
        xysTv = view.findViewById(R.id.xysTv);
        ydTv = view.findViewById(R.id.ydTv);
        ztTv = view.findViewById(R.id.ztTv);
        xyLi = view.findViewById(R.id.xyLi);
        xtLi = view.findViewById(R.id.xtLi);
        xdtLi = view.findViewById(R.id.xdtLi);
        fcLi = view.findViewById(R.id.fcLi);
        smLi = view.findViewById(R.id.smLi);
        bgLi = view.findViewById(R.id.bgLi);
        flt = view.findViewById(R.id.flt);
        vp = view.findViewById(R.id.vp);
        li = view.findViewById(R.id.li);
        xtTv = view.findViewById(R.id.xtTv);
        tiemTv1 = view.findViewById(R.id.tiemTv1);
        ysLi = view.findViewById(R.id.ysLi);
        gtLi = view.findViewById(R.id.gtLi);
        ysCiv = view.findViewById(R.id.ysCiv);
        ysNameTv = view.findViewById(R.id.ysNameTv);
        ysjbTv = view.findViewById(R.id.ysjbTv);
        yyTv = view.findViewById(R.id.yyTv);
        twLi = view.findViewById(R.id.twLi);
        spLi = view.findViewById(R.id.spLi);
        dhLi = view.findViewById(R.id.dhLi);
        yyLi = view.findViewById(R.id.yyLi);
        fxLi = view.findViewById(R.id.fxLi);
        magic_indicator = view.findViewById(R.id.magic_indicator);
        view_pager = view.findViewById(R.id.view_pager);
        jkbgLi = view.findViewById(R.id.jkbgLi);
        czjjLi = view.findViewById(R.id.czjjLi);
        xtjjLi = view.findViewById(R.id.xtjjLi);
        xfFl = view.findViewById(R.id.xfFl);
        xfIv1 = view.findViewById(R.id.xfIv1);
        xfIvgb = view.findViewById(R.id.xfIvgb);
        title.setTextColor(Color.parseColor("#33A86A"));

        // This fragment is the click listener for all of these views; netwrkBt is wired separately
        // in pullData, and only when offline.
        Iv1.setOnClickListener(this);
        Iv2.setOnClickListener(this);
        XxIv.setOnClickListener(this);
        boundTv.setOnClickListener(this);
        xlLi.setOnClickListener(this);
        gxyli.setOnClickListener(this);
        xyLi.setOnClickListener(this);
        ydLi.setOnClickListener(this);
        fcLi.setOnClickListener(this);
        xtLi.setOnClickListener(this);
        xdtLi.setOnClickListener(this);
        smLi.setOnClickListener(this);
        MeLi.setOnClickListener(this);
        bdLi.setOnClickListener(this);
        gtLi.setOnClickListener(this);
        xfIv1.setOnClickListener(this);
        xfIvgb.setOnClickListener(this);
        twLi.setOnClickListener(this);
        jkbgLi.setOnClickListener(this);
        czjjLi.setOnClickListener(this);
        xtjjLi.setOnClickListener(this);
        //下拉刷新
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //刷新设备信息、轮播图和文章分类
                pullData();
                getAd("1");
                getArticlesCategory();
                // The pull indicator closes right away rather than when the replies arrive, and a
                // pull does not refetch the floating ad.
                pull.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pull.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Most tiles go through IntentDb, which opens the binding screen while no device is bound;
        // Iv2 and boundTv open the binding screen directly.
        switch (view.getId()) {
            case R.id.Iv1:
                IntentDb(HaveToEquipmentActivity.class);
                return;
            case R.id.Iv2:
                //申请绑定设备
                isNetworkAvailable.IntentInfo(1, context, EquipmentActivity.class);
                return;
            case R.id.XxIv:
                // Chat needs a loaded device to supply the doctor uid; message 5 shows XxIv only
                // when a doctor was found.
                if (dbs != null) {
                    Intent intent = new Intent(context, GraphicCommunicationActivity.class);
                    intent.putExtra("doctor_uid", dbs.getDoctor_uid());
                    context.startActivity(intent);
                }
                return;
            case R.id.boundTv:
                //申请绑定设备
                isNetworkAvailable.IntentInfo(1, context, EquipmentActivity.class);
                return;
            case R.id.xlLi:
                //心率界面
                IntentDb(HeartDataActivity.class);
                return;
            case R.id.gxyli:
                //血压界面
                IntentDb(BloodActivity.class);
                return;
            case R.id.xyLi:
                //血氧界面
                IntentDb(DiscountingActivity.class);
                return;
            case R.id.ydLi:
                //运动界面；
                IntentDb(MovementDataActivity.class);
                return;
            case R.id.fcLi:
                ToastUtil.show(context, "功能尚未开通，敬请期待");
                return;
            case R.id.xtLi:
                //血糖界面
                IntentDb(BloodGlucoseActivity.class);
                return;
            case R.id.xdtLi:
                ToastUtil.show(context, "功能尚未开通，敬请期待");
                return;
            case R.id.smLi:
                //睡眠界面
                IntentDb(SleepActivity.class);
                return;
            case R.id.MeLi:
                try {
                    // Calls MainActivity's data() only when the service status code is not "0".
                    // The catch also absorbs the case where no device has loaded yet and dbs is
                    // null.
                    if (!dbs.getStatusCode().equals("0")) {
                        context.data();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.bdLi:
                //跳转到我的二维码
                if (dbs != null) {
                    Intent intent = new Intent(context, MyQeCodeActivity.class);
                    // The whole MyHealthData goes to the QR code screen as an intent extra.
                    intent.putExtra("dbs", dbs);
                    context.startActivity(intent);
                }
                return;
            case R.id.gtLi:
                IntentDb(DetailsOfTheDoctorActivity.class);
                return;
            case R.id.xfIv1:
                // Opens the same first floating ad that the handler displays.
                if (adlist3.size()>0){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", adlist3.get(0).getDescribe());
                    intent.putExtra("url", adlist3.get(0).getUrl());
                    startActivity(intent);
                }
                return;
            case R.id.xfIvgb:
                // Closing only hides the frame; it stays hidden until the next position "3" load,
                // which happens only in onCreateView.
                xfFl.setVisibility(View.GONE);
                return;
            case R.id.netwrkBt:
                //重新连接网络
                if (!isNetworkAvailable.isNetworkAvailabla(context)) {
                    ToastUtil.show(context, "网络异常，请稍后尝试");
                } else {
                    //获取当前设备
                    getData();
                }
                return;
            case R.id.twLi:
                // Same chat entry as XxIv, using the loaded device's doctor uid.
                if (dbs != null) {
                    Intent intent = new Intent(context, GraphicCommunicationActivity.class);
                    intent.putExtra("doctor_uid", dbs.getDoctor_uid());
                    context.startActivity(intent);
                }
                break;
            case R.id.jkbgLi:
                if (dbs != null) {
                    Intent intent = new Intent(context, HealthReportActivity.class);
                    context.startActivity(intent);
                }
                return;
            case R.id.czjjLi:
                IntentDb(StrokeFirstAidActivty.class);
                return;
            case R.id.xtjjLi:
                IntentDb(ChestPainCenterActivity.class);
                return;
            default:
                break;
        }
    }

    /**
     * 跳转添加判断
     * <p>
     * code = 0,已绑定设备
     *
     * @param c 已绑定设备时要打开的界面
     */
    private void IntentDb(Class c) {
        // code starts at 1, so until message 5 arrives every gated tile opens the binding screen;
        // message 4 sets it back to 1.
        if (code == 0) {
            //已绑定设备
            isNetworkAvailable.IntentInfo(1, context, c);
        } else {
            //未绑定设备
            isNetworkAvailable.IntentInfo(1, context, EquipmentActivity.class);
        }
    }
}
