/*
 * Screen for changing the phone number: the user enters a login password, a new number and a
 * verification code. Tapping ObtainCode checks the number, stores it in phone and starts a
 * TimerUtil countdown on that button. Tapping Land checks the password and number in order and
 * shows a toast for the first rule that fails, including when the number differs from the one
 * stored by ObtainCode.
 */
package com.zentebex.lian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.PolularUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TimerUtil;
import com.zentebex.lian.util.ToastUtil;

public class ModifyThePhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.obtainEt)
    EditText obtainEt;
    @BindView(R.id.Land)
    Button Land;
    @BindView(R.id.ObtainCode)
    Button ObtainCode;
    /**
     * Assigned on each ObtainCode tap before validation, so it can hold an invalid number. It
     * stays null until the first tap, so Land without a code request fails at the final equality
     * check.
     */
    private String phone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_the_phone;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("修改手机");
        IvFh.setOnClickListener(this);
        ObtainCode.setOnClickListener(this);
        Land.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.ObtainCode:
                // Trimmed, so a number typed with surrounding spaces is checked and stored without
                // them.
                phone=phoneEt.getText().toString().trim();
                if(phone.equals("")){
                    ToastUtil.show(this,"手机号不能为空");
                }else if(!PolularUtil.isMobile(phone)){
                    ToastUtil.show(this,"手机号格式不正确");
                }else {
                    TimerUtil myCountDownTimer=new TimerUtil(ObtainCode);
                    myCountDownTimer.StartTimer();
                    // Disabled right after the countdown starts so repeated taps cannot start a
                    // second timer.
                    ObtainCode.setEnabled(false);
                }
                break;
            case R.id.Land:
                String password=passwordEt.getText().toString().trim();
                String phones=phoneEt.getText().toString().trim();
                obtainEt.getText().toString().trim();
                // Checks run in this order: password empty, password format, phone empty, phone
                // format, then a match against phone. For example, requesting a code for one
                // number and then editing the field to another passes the format checks and fails
                // the last one.
                if(password.equals("")){
                    ToastUtil.show(this,"请输入登陆密码");
                }else if(!PolularUtil.isPassword(password)){
                    ToastUtil.show(this,"密码格式不正确，请重新输入");
                }else if(phones.equals("")){
                    ToastUtil.show(this,"手机号不能为空");
                }else if(!PolularUtil.isMobile(phones)){
                    ToastUtil.show(this,"手机号格式不正确");
                }else if(!phones.equals(phone)){
                    ToastUtil.show(this,"手机号输入不正确");
                }
                break;
        }
    }

}
