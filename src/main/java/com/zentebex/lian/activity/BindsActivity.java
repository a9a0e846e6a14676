/*
 * Confirmation screen for binding a device. It reads the BindData that BindTheUserActivity passed
 * as the dbs extra and shows the avatar, name, ID number, device model and device number. The
 * confirm button posts the imei to the sub-account bind URL with the stored token. On success the
 * handler closes the code screen, EquipmentActivity and this screen, which returns the user past
 * the whole bind flow.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.BindData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认绑定页面
 */
public class BindsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.IvFh)
    ImageView IvFh;//返回
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    CircleImageView iv;//头像
    @BindView(R.id.nameTv)
    TextView nameTv;//昵称
    @BindView(R.id.dayTv)
    TextView dayTv;//身份证号
    @BindView(R.id.sbTv)
    TextView sbTv;//设备型号
    @BindView(R.id.sbsTv)
    TextView sbsTv;//设备编号
    @BindView(R.id.Land)
    Button Land;//确定绑定

    /**
     * Set once in afterCreate from the intent; the bind request later reuses its imei.
     */
    private BindData dbs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binds;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);//透明状态栏
        title.setText("绑定用户");
        // The extra must be present; a null dbs fails at the next line.
        dbs=(BindData)getIntent().getSerializableExtra("dbs");
        // An empty head image URL keeps the layout's default image; a failed load shows the
        // touxiang resource instead.
        if (!dbs.getHeadimg().equals("")){
            Glide.with(BindsActivity.this).load(dbs.getHeadimg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(iv);
        }
        nameTv.setText(dbs.getName());
        // dayTv shows the value parsed from the response's idcard field.
        dayTv.setText(dbs.getSfz());
        sbTv.setText(dbs.getDeviceName());
        sbsTv.setText("设备编号："+dbs.getImei());
        IvFh.setOnClickListener(this);
        Land.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh://返回
                finish();
                break;
            case R.id.Land://绑定
                List<HttpPostData> list=new ArrayList<>();
                list.add(new HttpPostData("imei",dbs.getImei()));
                SendCodeUtil.SendCodeToKenPost(UrlData.SUB_ACCOUNT_BIND,list,StorageData.getToken(this),handler, new SendCodeInterface() {
                    @Override
                    public void Data(String str, JSONObject jsonObject) {
                        // Success only posts what 2; the closing of screens happens in the handler
                        // on the main thread.
                        handler.sendEmptyMessage(2);
                    }
                });
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                //网络不可用
                    ToastUtil.show(BindsActivity.this,"网络不可用");
                    break;
                case 2:
                //绑定成功
                    try {
                        // Each close sits in its own try block, so a failure for one class still
                        // lets the other close and this activity finish.
                        AppManager.getAppManager().finishActivity(BindTheUserActivity.class);//整个类移除
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppManager.getAppManager().finishActivity(EquipmentActivity.class);//整个类移除
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Finishing last leaves the activity below the bind flow in front.
                    finish();
                    break;
                case 3:
                //信息
                    String str=msg.getData().getString("message");
                    ToastUtil.show(BindsActivity.this,str);
                    break;
                case 10001:
                //错误信息
                    String content=msg.getData().getString("message");
                    ToastUtil.show(BindsActivity.this,content);
                    // The exact login-required text clears the stored token and opens the login
                    // screen without finishing this one.
                    if (content.equals("请先登陆")){
                        StorageData.setToken(BindsActivity.this,"");
                        Intent intents=new Intent(BindsActivity.this,LandActivity.class);
                        startActivity(intents);
                    }
                    break;
            }
        }
    };
}
