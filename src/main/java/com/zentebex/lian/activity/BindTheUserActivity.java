/*
 * Screen that checks a verification code before a device is bound to the user. afterCreate reads
 * the device's bound phone number and imei from the intent and shows the number highlighted in a
 * hint. The obtain button posts the imei to the send-code URL, and the submit button posts the
 * imei and the typed code to the check URL. Both requests run through SendCodeUtil with the stored
 * token. Their callbacks post messages to one handler, which updates the UI and, on a passed
 * check, opens BindsActivity with the parsed device data.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.BindData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.EditTextUtil;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.PhoneUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TimerUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定用户
 */
public class BindTheUserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Li)
    LinearLayout Li;

    @BindView(R.id.IvFh)
    ImageView IvFh;//返回

    @BindView(R.id.title)
    TextView title;//标题

    @BindView(R.id.codeTv)
    TextView codeTv;//提示

    @BindView(R.id.EtCode)
    EditText EtCode;//验证码

    @BindView(R.id.ObtainCode)
    Button ObtainCode;//获取验证码

    @BindView(R.id.Land)
    Button Land;//提交验证码

    /**
     * deviceMobileNo and imei come from the intent extras; Phone holds the full hint sentence
     * built from the number.
     */
    private String deviceMobileNo,Phone,imei;//当前设备已绑定手机号码

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_the_user;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);//透明状态栏
        EtHideUtil.setupUI(Li,this);//点击空白处隐藏输入法
        deviceMobileNo=getIntent().getStringExtra("deviceMobileNo");//当前设备已绑定手机号码
        imei=getIntent().getStringExtra("imei");
        // The fixed prefix before the number is 11 characters long, which the span offsets below
        // depend on.
        Phone="当前设备已绑定手机号码"+deviceMobileNo+"，请获取验证码后进行绑定。";
        SpannableStringBuilder style=new SpannableStringBuilder(Phone);
        // Colours only the phone number: with an 11-digit number the span covers indexes 11 to 22.
        // The extra must be present, because its length is read here.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#009245")),11,deviceMobileNo.length()+11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //部分文字变色
        codeTv.setText(style);
        IvFh.setOnClickListener(this);
        ObtainCode.setOnClickListener(this);
        Land.setOnClickListener(this);
        title.setText("绑定用户");
        PhoneUtil.Binds(EtCode,Land);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:
            //返回
                finish();
                break;
            case R.id.ObtainCode:
            //获取验证码
                List<HttpPostData> data=new ArrayList<>();
                // The send request carries only the imei; the user is identified by the stored
                // token.
                data.add(new HttpPostData("imei",imei));
                SendCodeUtil.SendCodeToKenPost(UrlData.SEND_DRVICE_CODE,data, StorageData.getToken(this),handler, new SendCodeInterface() {
                    @Override
                    public void Data(String str, JSONObject jsonObject) {
                        // The callback does no UI work itself; what 2 hands the success back to
                        // the handler.
                        handler.sendEmptyMessage(2);
                    }
                });
                break;
            case R.id.Land:
            //提交验证码
                String re = EtCode.getText().toString().trim();
                // A code that is empty after trimming sends no request and only shows a toast.
                if (!re.equals("")) {
                    List<HttpPostData> list=new ArrayList<>();
                    list.add(new HttpPostData("imei",imei));
                    list.add(new HttpPostData("code",re));
                    SendCodeUtil.SendCodeToKenPost(UrlData.CHECK_DEVICE_CODE,list, StorageData.getToken(this),handler, new SendCodeInterface() {
                        @Override
                        public void Data(String str, JSONObject jsonObject) {
                            try {
                                // getJSONObject, getInt and getString throw JSONException on a
                                // missing key or wrong type, so one absent field aborts the parse;
                                // it is only logged, and no navigation happens.
                                JSONObject content=jsonObject.getJSONObject("content");
                                int id=content.getInt("id");
                                String name=content.getString("name");
                                String headimg=content.getString("headimg");
                                String deviceMobileNo=content.getString("deviceMobileNo");
                                int battery=content.getInt("battery");
                                String ownerGender=content.getString("ownerGender");//户主性别
                                String ownerBirthday=content.getString("ownerBirthday");//户主生日
                                String deviceName=content.getString("deviceName");//设备型号
                                int bind_time=content.getInt("bind_time");//绑定时间
                                String statusVal=content.getString("statusVal");
                                int serviceDay=content.getInt("serviceDay");
                                String sfz=content.getString("idcard");
                                // The imei passed to BindData comes from this activity's intent,
                                // not from the response.
                                BindData dbs=new BindData(id,name,headimg,deviceMobileNo,battery,ownerGender,ownerBirthday,deviceName,bind_time,statusVal,serviceDay,imei,sfz);
                                Message m=new Message();
                                m.what=4;
                                // The parsed BindData travels in obj to case 4 of the handler.
                                m.obj=dbs;
                                handler.sendMessage(m);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    ToastUtil.show(this,"请输入验证码");
                }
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
                //无网络
                    ToastUtil.show(BindTheUserActivity.this,"网络不可用");
                    break;
                case 2:
                //验证码发送成功
                    ToastUtil.show(BindTheUserActivity.this,"验证码发送成功，请稍等");
                    //开始计时
                    new TimerUtil(ObtainCode).StartTimer();
                    ObtainCode.setEnabled(false);//设置不可用
                    //显示键盘
                    EditTextUtil.showSoftInputFromWindow(BindTheUserActivity.this,EtCode);
                    break;
                case 3://错误信息
                    // Error text arrives in the message's data Bundle under the key message.
                    String str=msg.getData().getString("message");
                    ToastUtil.show(BindTheUserActivity.this,str);
                    break;
                case 4://验证通过，进入确认绑定页面
                    BindData dbs=(BindData)msg.obj;
                    Intent intent=new Intent(BindTheUserActivity.this,BindsActivity.class);
                    // The BindData extra is read back with getSerializableExtra in BindsActivity
                    // under the same key dbs.
                    intent.putExtra("dbs",dbs);
                    startActivity(intent);
                    break;
                case 10001:
                //错误信息
                    String content=msg.getData().getString("message");
                    ToastUtil.show(BindTheUserActivity.this,content);
                    // Only this exact text clears the stored token and opens the login screen;
                    // this activity is not finished, so it stays under the login screen.
                    if (content.equals("请先登陆")){
                        StorageData.setToken(BindTheUserActivity.this,"");
                        Intent intents=new Intent(BindTheUserActivity.this,LandActivity.class);
                        startActivity(intents);
                    }
                    break;
            }
        }
    };
}
