/*
 * Shows the details of one service order fetched from the server and lets the user retry paying
 * for it through Alipay or WeChat. afterCreate reads the order number from the intent and calls
 * MyCodeData. Its callback parses the reply into ServiceOrderInfoData and posts what=2, and the
 * handler renders the order and keeps it in dbs. Tapping qdTv once dbs is set calls sendPay, whose
 * callback posts the pay parameters as what=4. The handler then either starts Alipay on a worker
 * thread, which reports back as what=101, or sends a WeChat PayReq.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.PayResult;
import com.zentebex.lian.data.ServiceOrderInfoData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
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

public class ServiceOrderInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order number from the launching intent's "orderno" extra; it is the only parameter
     * MyCodeData sends.
     */
    private String orderno;
    /**
     * Created in afterCreate and used only in the WeChat branch of handler case 4.
     */
    private IWXAPI api;

    /**
     * Last order details received; it stays null until the first what=2 message, and until then
     * onClick ignores qdTv.
     */
    private ServiceOrderInfoData dbs = null;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Iv)
    ImageView Iv;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.codeTv1)
    TextView codeTv1;
    @BindView(R.id.jeTv)
    TextView jeTv;
    @BindView(R.id.ztTv)
    TextView ztTv;
    @BindView(R.id.ddTv)
    TextView ddTv;
    @BindView(R.id.sjTv)
    TextView sjTv;
    @BindView(R.id.fsTv)
    TextView fsTv;
    @BindView(R.id.zhTv)
    TextView zhTv;
    @BindView(R.id.dxTv)
    TextView dxTv;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.qdTv)
    TextView qdTv;

    /**
     * Must equal the case 101 label in handler, because payV2 posts the Alipay result under this
     * code.
     */
    private static final int SDK_PAY_FLAG = 101;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(ServiceOrderInfoActivity.this, "网络不可用");
                    break;
                case 2:
                    // dbs is stored before rendering, so a later qdTv tap can read the order
                    // number from it.
                    dbs = (ServiceOrderInfoData) msg.obj;
                    //  0 付款失败  1 付款成功  2 支付取消
                    switch (dbs.getStatus()) {

                        // Only the failed state shows the retry button qdTv and the hint in
                        // codeTv1, and only it puts the server's cancel_note into ztTv.
                        case "0":
                            Iv.setImageResource(R.mipmap.cuohao);
                            qdTv.setVisibility(View.VISIBLE);
                            codeTv1.setVisibility(View.VISIBLE);
                            codeTv.setText("付款失败");
                            codeTv1.setText("请重新尝试支付");
                            jeTv.setText("￥"+dbs.getMoney());
                            ztTv.setText(dbs.getCancel_note());
                            break;
                        // A paid order hides both the retry button and the hint line, so no second
                        // payment can be started from this screen.
                        case "1":
                            Iv.setImageResource(R.mipmap.duihao);
                            qdTv.setVisibility(View.GONE);
                            codeTv1.setVisibility(View.GONE);
                            codeTv.setText("付款成功");
                            jeTv.setText("￥"+dbs.getMoney());
                            ztTv.setText("多一份守护，多一份安心");
                            break;
                        case "2":
                            Iv.setImageResource(R.mipmap.tanhao);
                            qdTv.setVisibility(View.GONE);
                            codeTv1.setVisibility(View.GONE);
                            codeTv.setText("支付取消");
                            jeTv.setText("￥"+dbs.getMoney());
                            ztTv.setText("该订单因超时被关闭");
                            break;
                    }
                    // These lines run for every status, including one that matches none of the
                    // cases above. In that case the image, headline and amount keep whatever an
                    // earlier message set.
                    ddTv.setText("订单编号：" + dbs.getOrdernos());
                    sjTv.setText("下单时间：" + dbs.getCreate_time());
                    fsTv.setText("支付方式：" + dbs.getPayTypeVal());
                    zhTv.setText("支付用户：" + dbs.getNickname());
                    dxTv.setText("充值对象：" + dbs.getImei());
                    dayTv.setText("订单内容：" + dbs.getService_name());

                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(ServiceOrderInfoActivity.this, message);
                    break;
                case 4:
                    // pay_type "2" takes the Alipay path with a single prepay string, and any
                    // other value is treated as WeChat with separate signed fields. sendPay builds
                    // the bundle in matching shapes.
                    String pay_type = msg.getData().getString("pay_type");

                    if (pay_type.equals("2")) {
                        String prepay = msg.getData().getString("prepay");
                        String orderno = msg.getData().getString("orderno");

                        payV2(prepay);
                    } else {
                        String appid = msg.getData().getString("appid");
                        String partnerid = msg.getData().getString("partnerid");
                        String prepayid = msg.getData().getString("prepayid");
                        String packages = msg.getData().getString("packages");
                        String timestamp = msg.getData().getString("timestamp");
                        String noncestr = msg.getData().getString("noncestr");
                        String sign = msg.getData().getString("sign");
                        String ordernoa = msg.getData().getString("ordernoa");
                        String cancel_note = msg.getData().getString("cancel_note");

                        // The order number is saved to StorageData before sendReq runs, so it is
                        // already stored when the request leaves this activity.
                        StorageData.setOrderno(ServiceOrderInfoActivity.this, ordernoa);


                        PayReq req = new PayReq();
                        req.partnerId = partnerid;
                        req.appId = appid;
                        req.packageValue = packages;
                        req.prepayId = prepayid;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = sign;
                        // Registers with the appid returned by the server, not the one passed to
                        // createWXAPI, and then hands the request to WeChat. No case in this
                        // handler receives the WeChat result.
                        api.registerApp(appid);
                        api.sendReq(req);
                    }
                    break;
                case 101:

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(ServiceOrderInfoActivity.this, "支付成功");
                        // 支付成功后重新加载订单详情

                        MyCodeData();
                    } else {
                        // Every status other than 9000, cancellation included, only shows a
                        // failure toast and does not reload the order.
                        ToastUtil.show(ServiceOrderInfoActivity.this, "支付失败");
                    }
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(ServiceOrderInfoActivity.this, ms);
                    // Only this exact message text clears the stored token and opens LandActivity.
                    // This activity stays on the back stack because finish is not called.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(ServiceOrderInfoActivity.this, "");
                        Intent intent = new Intent(ServiceOrderInfoActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     * @param payInfo 服务器返回的订单信息
     */
    private void payV2(final String payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a separate thread. Its
        // result goes back to handler as SDK_PAY_FLAG rather than touching views from that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ServiceOrderInfoActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_ervice_order_info;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        orderno = getIntent().getStringExtra("orderno");
        title.setText("订单详情");
        MyCodeData();
        IvFh.setOnClickListener(this);
        qdTv.setOnClickListener(this);
    }

    /**
     * Posts orderno with the stored token to SERVICE_ORDER_INFO. The callback does not touch views
     * and passes the parsed order to handler as what=2.
     */
    private void MyCodeData() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("orderno", orderno));
        SendCodeUtil.SendCodeToKenPost(UrlData.SERVICE_ORDER_INFO, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    // Every key is read with getString, so a missing one throws JSONException. The
                    // exception is only printed, no message is posted, and the screen keeps its
                    // previous contents.
                    JSONObject content = jsonObject.getJSONObject("content");
                    String id = content.getString("id");
                    String ordernos = content.getString("orderno");
                    String imei = content.getString("imei");
                    String status = content.getString("status");
                    String service_name = content.getString("service_name");
                    String service_days = content.getString("service_days");
                    String money = content.getString("money");
                    String pay_type = content.getString("pay_type");
                    String create_time = content.getString("create_time");
                    String pay_time = content.getString("pay_time");
                    String update_time = content.getString("update_time");
                    String statusVal = content.getString("statusVal");
                    String payTypeVal = content.getString("payTypeVal");
                    String nickname = content.getString("nickname");
                    String cancel_note = content.getString("cancel_note");
                    // All fifteen arguments are strings, so the compiler will not catch a change
                    // in order. They must follow the ServiceOrderInfoData constructor's parameter
                    // order exactly.
                    ServiceOrderInfoData data = new ServiceOrderInfoData(id, ordernos, imei, status, service_name, service_days, money, pay_type, create_time, pay_time, update_time, statusVal, payTypeVal, nickname, cancel_note);
                    Message m = new Message();
                    m.what = 2;
                    m.obj = data;
                    handler.sendMessage(m);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.IvFh:
                finish();
                break;
            case R.id.qdTv:
                // dbs is null until the details have loaded, so an early tap on qdTv does nothing.
                if (dbs != null) {
                    sendPay(dbs.getOrdernos());
                }
                break;
        }
    }

    /**
     * Asks SERVICE_SEND_PAY to prepare payment for the order and repackages the reply for handler
     * case 4. If content.pay_type is "2", prepay is a plain string. Otherwise prepay is an object
     * whose appid, partnerid, prepayid, package, timestamp, noncestr and sign are copied out one
     * by one.
     */
    private void sendPay(String ordernos) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("orderno",ordernos));
        SendCodeUtil.SendCodeToKenPost(UrlData.SERVICE_SEND_PAY, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                try {
                    JSONObject content = jsonObject.getJSONObject("content");

                    String pay_type = content.getString("pay_type");
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what = 4;
                    if (pay_type.equals("2")) {
                        String prepay = content.getString("prepay");
                        String orderno = content.getString("orderno");

                        bundle.putString("prepay", prepay);
                        bundle.putString("orderno", orderno);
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
                        // The JSON key "package" is stored under "packages", which is the key case
                        // 4 reads. Renaming it on only one side leaves PayReq.packageValue null.
                        bundle.putString("packages", packages);
                        bundle.putString("timestamp", timestamp);
                        bundle.putString("noncestr", noncestr);
                        bundle.putString("sign", sign);
                        bundle.putString("ordernoa",ordernoa);
                        bundle.putString("cancel_note",cancel_note);
                    }

                    // pay_type is added on both paths, because case 4 reads it first to choose the
                    // branch.
                    bundle.putString("pay_type", pay_type);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
