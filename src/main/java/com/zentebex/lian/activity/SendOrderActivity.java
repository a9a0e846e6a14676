/*
 * Lets the user pay for a service package by WeChat Pay or Alipay, for the device and package
 * passed in the Intent. Tapping zfTv runs sendOrder, which posts imei, service_id and pay_type to
 * the order URL and repacks the reply into message 2. The handler then either hands WeChat
 * parameters to IWXAPI or runs Alipay's PayTask on a worker thread, whose result returns as
 * message 101. Once a reply has set ordernos, the back key or back icon asks through SendOrderLog
 * before leaving; confirming cancels the order, and message 11 finishes the screen. A successful
 * Alipay result opens ServiceOrderInfoActivity and closes the screens that led here.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.PayResult;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.SendOrderLog;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.IvFh)
    ImageView IvFh;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.jeTv)
    TextView jeTv;

    @BindView(R.id.priceTv)
    TextView priceTv;

    @BindView(R.id.wxIv)
    ImageView wxIv;

    @BindView(R.id.zfbIv)
    ImageView zfbIv;

    @BindView(R.id.wxLi)
    LinearLayout wxLi;

    @BindView(R.id.zfbLi)
    LinearLayout zfbLi;

    @BindView(R.id.zfTv)
    TextView zfTv;

    /**
     * Read from Intent extras in afterCreate. imei and service_id are sent with the order, while
     * name and price are only displayed.
     */
    private String imei, service_id, name, price;

    /**
     * True sends pay_type "1" (WeChat), false sends "2" (Alipay). It starts true and is toggled by
     * wxLi and zfbLi.
     */
    private boolean code = true;

    /**
     * Created in afterCreate, then registered with the appid from each order reply before a
     * request is sent.
     */
    private IWXAPI api;

    /**
     * Must equal the case 101 label, since payV2 posts its result with this code.
     */
    private static final int SDK_PAY_FLAG = 101;

    /**
     * Empty until an order reply arrives. Once it is set, back asks to cancel the order instead of
     * just finishing.
     */
    private String ordernos = "";

    /**
     * Text from the order reply, shown in the cancel dialog.
     */
    private String cancel_note = "";

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so every
     * case runs on the main thread, where it touches views and starts payments.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(SendOrderActivity.this, "网络不可用");
                    break;
                case 2:
                    // The keys read here follow the pay_type that sendOrder stored in the bundle,
                    // so both name the same method.
                    if (!"2".equals(msg.getData().getString("pay_type"))) {
                        // Reads the WeChat keys that sendOrder put into the bundle.
                        String appid = msg.getData().getString("appid");
                        String partnerid = msg.getData().getString("partnerid");
                        String prepayid = msg.getData().getString("prepayid");
                        String packages = msg.getData().getString("packages");
                        String timestamp = msg.getData().getString("timestamp");
                        String noncestr = msg.getData().getString("noncestr");
                        String sign = msg.getData().getString("sign");
                        String ordernoa = msg.getData().getString("ordernoa");

                        // Kept so that back can offer to cancel this order.
                        cancel_note = msg.getData().getString("cancel_note");

                        ordernos = ordernoa;

                        // Only the WeChat branch also saves the order number to StorageData; the
                        // Alipay branch keeps it in ordernos alone.
                        StorageData.setOrderno(SendOrderActivity.this, ordernoa);

                        // Each field comes from the bundle. packageValue comes from the reply's
                        // "package" key, stored under "packages".
                        PayReq req = new PayReq();

                        req.partnerId = partnerid;
                        req.appId = appid;
                        req.packageValue = packages;
                        req.prepayId = prepayid;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = sign;

                        // Registers with the appid from this reply, then sends the payment
                        // request.
                        api.registerApp(appid);
                        api.sendReq(req);
                    } else {
                        String prepay = msg.getData().getString("prepay");
                        String orderno = msg.getData().getString("orderno");
                        cancel_note = msg.getData().getString("cancel_note");

                        ordernos = orderno;

                        // Runs Alipay on a worker thread; the result returns as message 101.
                        payV2(prepay);
                    }
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(SendOrderActivity.this, message);
                    break;
                // Sent by cancelOrder's callback once the cancel request returns.
                case 11:
                    finish();
                    break;
                case 101:
                    // The cast holds because payV2 puts the map returned by PayTask in obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(SendOrderActivity.this, "支付成功");
                        try {
                            // Passes the order number kept from the message 2 reply.
                            Intent intent = new Intent(SendOrderActivity.this, ServiceOrderInfoActivity.class);
                            intent.putExtra("orderno", ordernos);
                            startActivity(intent);

                            // Each screen is closed in its own try, so a failure closing one still
                            // lets the rest close and this screen finish.
                            try {
                                AppManager.getAppManager().finishActivity(ServicePackageActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(ExperienceCodeActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(EquipmentDetailsActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(HaveToEquipmentActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(SendOrderActivity.this, "支付失败");
                    }
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(SendOrderActivity.this, ms);
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(SendOrderActivity.this, "");
                        Intent intent = new Intent(SendOrderActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 waits for the payment to complete, so it runs on a new thread rather than the
     * main thread. Its result map is then posted to the handler as SDK_PAY_FLAG.
     */
    public void payV2(String orderString) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SendOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_order;
    }

    /**
     * 初始化
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);

        // The IWXAPI instance used by message 2's WeChat branch.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");

        Intent intent = getIntent();
        // Extras absent from the Intent come back as null.
        imei = intent.getStringExtra("imei");
        service_id = intent.getStringExtra("service_id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");

        title.setText("支付方式");

        nameTv.setText("示例服务包（" + name + "）");
        priceTv.setText(price);
        jeTv.setText(price);

        IvFh.setOnClickListener(this);
        wxLi.setOnClickListener(this);
        zfbLi.setOnClickListener(this);
        zfTv.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never closes the screen while an order is
        // open without asking first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ordernos.equals("")) {
                finish();
            } else {
                // Shows cancel_note. Confirming runs cancelOrder, and dismissing keeps the screen
                // open.
                new SendOrderLog().OrderLog(this, cancel_note, new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        cancelOrder();
                    }
                });
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the current order number to the cancel URL. The callback ignores the reply body and
     * sends 11, so the screen finishes whenever Data is called.
     */
    private void cancelOrder() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("orderno", ordernos));
        SendCodeUtil.SendCodeToKenPost(UrlData.CANCEL_ORDER, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                handler.sendEmptyMessage(11);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                // Same choice as the back key: leave at once when there is no order, otherwise ask
                // to cancel.
                if (ordernos.equals("")) {
                    finish();
                } else {
                    new SendOrderLog().OrderLog(this, cancel_note, new PhoneInterface() {
                        @Override
                        public void PhoneCode() {
                            cancelOrder();
                        }
                    });
                }
                break;
            case R.id.wxLi:
                // The chosen method shows the dui image and the other shows duis.
                code = true;
                wxIv.setImageResource(R.mipmap.dui);
                zfbIv.setImageResource(R.mipmap.duis);
                break;
            case R.id.zfbLi:
                code = false;
                wxIv.setImageResource(R.mipmap.duis);
                zfbIv.setImageResource(R.mipmap.dui);
                break;
            case R.id.zfTv:
                sendOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Sends pay_type "1" or "2" from code. The reply's own pay_type, not code, decides which
     * payment path the handler takes.
     */
    private void sendOrder() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("imei", imei));
        list.add(new HttpPostData("service_id", service_id));
        if (code) {
            list.add(new HttpPostData("pay_type", "1"));
        } else {
            list.add(new HttpPostData("pay_type", "2"));
        }
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_ORDER, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONObject content = jsonObject.getJSONObject("content");
                    String pay_type = content.getString("pay_type");
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 2;
                    // For "2", prepay is an Alipay order string; otherwise it is an object holding
                    // the WeChat fields.
                    if (pay_type.equals("2")) {
                        String prepay = content.getString("prepay");
                        String orderno = content.getString("orderno");
                        String cancel_note = content.getString("cancel_note");
                        bundle.putString("prepay", prepay);
                        bundle.putString("orderno", orderno);
                        bundle.putString("cancel_note", cancel_note);
                    } else {
                        JSONObject prepays = content.getJSONObject("prepay");
                        String appid = prepays.getString("appid");
                        String partnerid = prepays.getString("partnerid");
                        String prepayid = prepays.getString("prepayid");
                        String packages = prepays.getString("package");
                        String timestamp = prepays.getString("timestamp");
                        String noncestr = prepays.getString("noncestr");
                        String sign = prepays.getString("sign");
                        String ordernoa = content.getString("orderno");
                        String cancel_note = content.getString("cancel_note");
                        bundle.putString("appid", appid);
                        bundle.putString("partnerid", partnerid);
                        bundle.putString("prepayid", prepayid);
                        bundle.putString("packages", packages);
                        bundle.putString("timestamp", timestamp);
                        bundle.putString("noncestr", noncestr);
                        bundle.putString("sign", sign);
                        bundle.putString("ordernoa", ordernoa);
                        bundle.putString("cancel_note", cancel_note);
                    }
                    // Stored so that message 2 reads the key set this branch wrote.
                    bundle.putString("pay_type", pay_type);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    // A reply that fails to parse is only logged: no message is sent, so nothing
                    // changes on screen and ordernos stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }
}
