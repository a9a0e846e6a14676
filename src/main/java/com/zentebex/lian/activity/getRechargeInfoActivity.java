/*
 * Loads one recharge order's details from the server and shows its time, payment method, days and
 * service term. afterCreate reads the order id from the Intent and calls getRechargeInfo, which
 * posts the id with the stored token. The response callback copies the fields into a Bundle and
 * posts message 2 to the handler. The handler then fills the TextViews, so all view updates go
 * through the handler. The same handler is passed to SendCodeUtil and also shows the toasts for
 * codes 1, 3 and 10001.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class getRechargeInfoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.IvFh)ImageView IvFh;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.sjTv)TextView sjTv;
    @BindView(R.id.fsTv)TextView fsTv;
    @BindView(R.id.tsTv)TextView tsTv;
    @BindView(R.id.qxTv)TextView qxTv;
    /**
     * Order id from the "id" Intent extra, sent as the only form field.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activuty_get_recharge_info;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("订单详情");
        id = getIntent().getStringExtra("id");
        getRechargeInfo(id);
        IvFh.setOnClickListener(this);
    }

    // 获取充值订单详情
    private void getRechargeInfo(String id){
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("id", id));
        // The callback handles only the data path; other outcomes reach the handler through the
        // codes SendCodeUtil posts to it.
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_RECHARGE_INFO, list, StorageData.getToken(getRechargeInfoActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String msg, JSONObject json) {
                try {
                    // Every getString here throws JSONException if its key is missing, so one
                    // absent field means no message is posted and the screen keeps its layout
                    // text; the error is only logged.
                    JSONObject jsonObject=json.getJSONObject("content");
                    String ids=jsonObject.getString("id");
                    String serviceName=jsonObject.getString("serviceName");
                    String type=jsonObject.getString("type");
                    String create_time=jsonObject.getString("create_time");
                    String typeVal=jsonObject.getString("typeVal");
                    String serviceTerm=jsonObject.getString("serviceTerm");
                    String serviceDays=jsonObject.getString("serviceDays");
                    // Seven fields are bundled under their JSON names, but case 2 of the handler
                    // shows only create_time, typeVal, serviceDays and serviceTerm.
                    Message msa = Message.obtain();
                    Bundle bundle = new Bundle();
                    msa.what =2;
                    bundle.putString("ids", ids);
                    bundle.putString("serviceName", serviceName);
                    bundle.putString("type", type);
                    bundle.putString("create_time", create_time);
                    bundle.putString("typeVal", typeVal);
                    bundle.putString("serviceTerm", serviceTerm);
                    bundle.putString("serviceDays", serviceDays);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
    /**
     * Handles code 1 (network unavailable toast), 2 (fill the detail rows), 3 (show the server's
     * "message") and 10001 (show the message and, for the login prompt, clear the token and open
     * LandActivity); other codes do nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(getRechargeInfoActivity.this, "网络不可用");
                    break;
                case 3:
                    String message=msg.getData().getString("message");
                    ToastUtil.show(getRechargeInfoActivity.this, message);
                    break;
                case 2:
                    String ids=msg.getData().getString("ids");
                    String serviceName=msg.getData().getString("serviceName");
                    String type=msg.getData().getString("type");
                    String create_time=msg.getData().getString("create_time");
                    String typeVal=msg.getData().getString("typeVal");
                    String serviceTerm=msg.getData().getString("serviceTerm");
                    String serviceDays=msg.getData().getString("serviceDays");

                    // Each row is a fixed label plus the value, so a server create_time of
                    // "2020-01-01" would show as the time label followed by that text.
                    sjTv.setText("充值时间："+create_time);
                    fsTv.setText("充值方式："+typeVal);
                    tsTv.setText("充值天数："+serviceDays);
                    qxTv.setText("服务期限："+serviceTerm);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(getRechargeInfoActivity.this, ms);
                    // Message must be non-null here, since equals is called on it.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(getRechargeInfoActivity.this, "");
                        Intent intent = new Intent(getRechargeInfoActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:finish();break;
        }
    }
}
