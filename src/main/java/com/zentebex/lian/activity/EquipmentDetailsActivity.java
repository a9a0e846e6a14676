/*
 * Shows the details of one device passed in as "item" and offers actions by account type. For the
 * main account (type 1) the linked-accounts row is shown and the unbind text is hidden; for any
 * other type it is the reverse. Unbinding asks for confirmation through PopupLog and posts the
 * device id to SUB_CONTACT_BIND. The handler's case 2 then shows the reply and closes the screen.
 * The service top-up and recharge-record rows open other screens with the device's IMEI.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.data.subAccountData;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.util.paserTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EquipmentDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.ztTv)
    TextView ztTv;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.dcTv)
    TextView dcTv;
    @BindView(R.id.bhTv)
    TextView bhTv;
    @BindView(R.id.sblxTv)
    TextView sblxTv;
    @BindView(R.id.sbbTv)
    TextView sbbTv;
    @BindView(R.id.fwczTv)
    TextView fwczTv;
    @BindView(R.id.czjlLi)
    LinearLayout czjlLi;
    @BindView(R.id.jbTv)
    TextView jbTv;
    @BindView(R.id.glLi)
    LinearLayout glLi;
    @BindView(R.id.zTv)
    TextView zTv;
    /**
     * Set once in afterCreate from the "item" extra and read by every click branch.
     */
    private HaveToEquipmentData item;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_details;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("设备详情");
        item = (HaveToEquipmentData) getIntent().getSerializableExtra("item");
        // type is checked twice: here to choose which action row is visible, and again below for
        // the account label.
        if (item.getType() == 1) {
            jbTv.setVisibility(View.GONE);
            glLi.setVisibility(View.VISIBLE);
        } else {
            jbTv.setVisibility(View.VISIBLE);
            glLi.setVisibility(View.GONE);
        }

        // An empty headimg uses the bundled default avatar. Otherwise Glide loads the image and
        // falls back to the same avatar if loading fails. headimg must not be null here.
        if (item.getHeadimg().equals("")) {
            iv.setImageResource(R.mipmap.touxiang);
        } else {
            Glide.with(this)
                    .load(item.getHeadimg())
                    .apply(new RequestOptions()
                            .error(R.mipmap.touxiang))
                    .into(iv);
        }
        nameTv.setText(item.getName());

        if (item.getType() == 1) {
            zTv.setText("(主账户)");
            // For the main account the label text is set but the label is hidden, so only
            // sub-accounts display one.
            zTv.setVisibility(View.GONE);
        } else {
            zTv.setText("(子账户)");
            zTv.setVisibility(View.VISIBLE);
        }
        ztTv.setText(item.getStatusVal());
        // Status "0" means no service yet. Any other status needs service_time to be a numeric
        // string, since Long.parseLong throws otherwise. The formatted date is followed by
        // serviceStatus in parentheses.
        if (item.getStatusCode().equals("0")) {
            dayTv.setText("暂未开通利安服务");
        } else {
            dayTv.setText("服务到期时间：" + paserTimeUtil.paserTimes(Long.parseLong(item.getService_time())) + "(" + item.getServiceStatus() + ")");
        }
        // Battery is shown as a plain percentage; for example, 80 gives "80%".
        dcTv.setText(String.valueOf(item.getBattery()) + "%");
        bhTv.setText(item.getImei());
        sblxTv.setText(item.getDeviceType());
        sbbTv.setText(item.getDeviceVersion());
        IvFh.setOnClickListener(this);
        glLi.setOnClickListener(this);
        jbTv.setOnClickListener(this);
        fwczTv.setOnClickListener(this);
        czjlLi.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;

            case R.id.glLi:
                List<subAccountData> dbs = item.getSubAccount();
                // The list is cast to Serializable for the extra, so the List returned by
                // getSubAccount must be serializable. An empty list shows a no-linked-accounts
                // toast instead.
                if (dbs.size() > 0) {
                    Intent intent = new Intent(this, AssociatedAccountActivity.class);
                    intent.putExtra("dbs", (Serializable) dbs);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "此设备无关联账户");
                }

                break;
            case R.id.jbTv:
                // The request is sent only from the PopupLog callback, after the user confirms in
                // the unbind dialog.
                new PopupLog().JieBangLog(this, new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        List<HttpPostData> list = new ArrayList<>();
                        // The device's numeric id is sent as a string under "id".
                        list.add(new HttpPostData("id", String.valueOf(item.getId())));
                        SendCodeUtil.SendCodeToKenPost(UrlData.SUB_CONTACT_BIND, list, StorageData.getToken(EquipmentDetailsActivity.this), handler, new SendCodeInterface() {
                            @Override
                            public void Data(String message, JSONObject content) {
                                Message msa = Message.obtain();
                                Bundle bundle = new Bundle();
                                msa.what = 2;
                                bundle.putString("message", message);
                                msa.setData(bundle);
                                handler.sendMessage(msa);
                            }
                        });
                    }
                });
                break;
            case R.id.fwczTv:
                // Both navigation rows ignore fast repeat taps and pass only the IMEI to the next
                // screen.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    Intent intents = new Intent(this, ExperienceCodeActivity.class);
                    intents.putExtra("imei",item.getImei());
                    startActivity(intents);
                }
                break;
            case R.id.czjlLi:
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    Intent intents = new Intent(this, RechargeRecordActivity.class);
                    intents.putExtra("imei",item.getImei());
                    startActivity(intents);
                }

                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // This class never posts cases 1, 3 and 10001 itself. They can only come from other
            // code holding this handler, such as SendCodeToKenPost.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(EquipmentDetailsActivity.this, "网络不可用");
                    break;
                case 2:
                    String messages = msg.getData().getString("message");
                    ToastUtil.show(EquipmentDetailsActivity.this, messages);
                    // Case 2 is the unbind reply; the screen closes after showing the message,
                    // whatever the message says.
                    finish();
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(EquipmentDetailsActivity.this, message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(EquipmentDetailsActivity.this, ms);
                    // Only the exact login-prompt text clears the stored token and opens
                    // LandActivity.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(EquipmentDetailsActivity.this, "");
                        Intent intent = new Intent(EquipmentDetailsActivity.this, LandActivity.class);
                        startActivity(intent);
                    }

                    break;
            }
        }
    };
}
