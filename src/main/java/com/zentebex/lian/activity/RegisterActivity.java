/*
 * Handles registration, password login and password reset on one screen, choosing the mode from
 * the code string in the starting intent. IsCode(String) hands the current mode and all the input
 * views to PhoneUtil.ClickCode to reshape the layout. The fields code and IsDb change together
 * through clicks, the back key and handler message 5. Button clicks build HttpPostData lists and
 * post them with SendCodeUtil, and results come back to the Handler as message codes, each of
 * which first closes the loading dialog. A successful register or login stores the user data,
 * starts push, opens MainActivity and finishes this screen.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.MyData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.EditTextUtil;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.PhoneUtil;
import com.zentebex.lian.util.PushUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewUtil;
import com.zentebex.lian.util.TimerUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 忘记密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One screen with several modes chosen by the string code: "1" register, "2" password login,
     * "3" forgot password. IsDb decides what back does: 1 and -1 close the screen, 2 returns to
     * mode "1", 3 returns to mode "2".
     */
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Land)
    Button Land;
    @BindView(R.id.ZhLand)
    Button ZhLand;
    @BindView(R.id.phon)
    EditText phon;
    @BindView(R.id.EtCode)
    EditText EtCode;
    @BindView(R.id.ObtainCode)
    Button ObtainCode;
    @BindView(R.id.LiCode)
    LinearLayout LiCode;
    @BindView(R.id.MmCode)
    EditText MmCode;
    @BindView(R.id.Lis)
    LinearLayout Lis;
    @BindView(R.id.Liy)
    LinearLayout Liy;
    @BindView(R.id.AgreementTv)
    TextView AgreementTv;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.yzv)
    View yzv;
    /**
     * Starts at 0, and afterCreate sets it only for codes "1" and "2". At 0 neither IvFh nor the
     * back key changes anything, though the back key is still consumed.
     */
    private int IsDb;
    /**
     * Current mode. Every request builder reads it at click time, so changing it changes which
     * endpoint and fields the next request uses.
     */
    private String code;
    /**
     * Created only after a code has been sent; the register click ends it.
     */
    private TimerUtil timer;
    /**
     * Built lazily on the login click and set back to null by IsCode(), so each attempt after a
     * handled message gets a new dialog.
     */
    private AlertDialog toLoad;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Lis, this);
        //获取传递过来的值
        code = getIntent().getStringExtra("code");
        // Only "1" and "2" are handled here. Any other value keeps the inflated layout until a
        // click calls IsCode(String).
        if (code.equals("1")) {//注册
            IsDb = 1;
            IsCode(code);
        } else if (code.equals("2")) {//密码登陆
            IsDb = -1;
            IsCode(code);
        }


        IvFh.setOnClickListener(this);
        ObtainCode.setOnClickListener(this);
        //登陆
        Land.setOnClickListener(this);
        //密码登陆
        ZhLand.setOnClickListener(this);
        register.setOnClickListener(this);

        new TextViewUtil(AgreementTv, this);

    }


    private void IsCodeInfo() {
        if (code.equals("1")) {//注册
            PhoneUtil.NoPassword(phon, EtCode, MmCode, ObtainCode, Land);
        } else if (code.equals("2")) {//密码登陆
            PhoneUtil.PasswordLanding(phon, MmCode, Land);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ObtainCode.setText("获取验证码");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://网络错误
                    IsCode();
                    ToastUtil.show(RegisterActivity.this, "网络不可用");
                    break;
                case 2://发送验证码成功
                    IsCode();
                    ToastUtil.show(RegisterActivity.this, "验证码发送成功，请稍等");
                    //开始计时
                    timer = new TimerUtil(ObtainCode);
                    timer.StartTimer();
                    ObtainCode.setEnabled(false);
                    EditTextUtil.showSoftInputFromWindow(RegisterActivity.this, EtCode);
                    break;
                case 3://失败信息
                    IsCode();
                    // Shows the "message" string from the bundle, which MyData fills with a fixed
                    // login-failed text when parsing fails.
                    String message2 = msg.getData().getString("message");
                    ToastUtil.show(RegisterActivity.this, message2);
                    break;

                case 4://登陆成功
                    IsCode();
                    // obj is the MyData object built by MyData(JSONObject) from the response
                    // content.
                    MyData dbs = (MyData) msg.obj;

                    //保存基本信息
                    StorageData.setToken(RegisterActivity.this, dbs.getToken());
                    StorageData.setAvatar(RegisterActivity.this, dbs.getAvatar());
                    StorageData.setNickName(RegisterActivity.this, dbs.getNickname());
                    StorageData.setUserId(RegisterActivity.this, dbs.getUser_id());
                    StorageData.setUserName(RegisterActivity.this, dbs.getUsername());
                    StorageData.setIsbind(RegisterActivity.this, dbs.getIsbind());
                    //开启推送服务
                    new PushUtil(RegisterActivity.this, dbs.getUser_id());
                    try {
                        // A failure to close LandActivity is only logged, so MainActivity still
                        // opens.
                        AppManager.getAppManager().finishActivity(LandActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //跳转activity
                    Intent it = new Intent(RegisterActivity.this, MainActivity.class);
                    //传递值,区别登陆方式，进而动态加载用户信息
                    it.putExtra("code", "1");
                    startActivity(it);
                    finish();
                    break;
                case 5://修改密码成功
                    IsCode();
                    // After a reset the screen switches to password login with IsDb -1, so back
                    // then closes the screen.
                    code = "2";
                    IsDb = -1;
                    IsCode(code);
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(RegisterActivity.this, ms);
                    // The text is compared with one fixed message. On a match the stored token is
                    // set to empty and LandActivity opens while this screen stays.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(RegisterActivity.this, "");
                        Intent intent = new Intent(RegisterActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.IvFh://返回
                switch (IsDb) {
                    case 1:
                        finish();
                        break;
                    case -1:
                        finish();
                        break;
                    case 2:
                        IsDb = 1;
                        code = "1";
                        IsCode(code);
                        break;
                    // Back from mode "3" shows mode "2" but sets IsDb to 1, so a second back
                    // closes the screen rather than going to mode "1".
                    case 3:
                        IsDb = 1;
                        code = "2";
                        IsCode(code);
                        break;
                }

                break;
            case R.id.ObtainCode://获取验证码
                // The SMS request itself is built only in the PhoneCode callback, which PhoneUtil
                // receives along with the phone field.
                PhoneUtil.PhonesendSms(this, phon, 1, new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        // Only modes "1" and "3" add a type (3 and 2). In any other mode the
                        // request carries the username alone.
                        List<HttpPostData> data = new ArrayList<>();
                        // The phone text is sent untrimmed here, while the login request trims it.
                        data.add(new HttpPostData("username", phon.getText().toString()));
                        if (code.equals("3")) {//忘记密码
                            data.add(new HttpPostData("type", "2"));//修改密码
                        } else if (code.equals("1")) {//注册
                            data.add(new HttpPostData("type", "3"));//注册账号
                        }

                        SendCodeUtil.SendCodePost(UrlData.SENDSMS, data, handler, new SendCodeInterface() {
                            @Override
                            public void Data(String message, JSONObject jsonObject) {
                                try {
                                    // Without content.yzm message 2 is still sent, since the
                                    // code was sent.
                                    String yzm = jsonObject.getJSONObject("content").getString("yzm");
                                    Message msa = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    msa.what = 2;//成功
                                    bundle.putString("message", yzm);
                                    msa.setData(bundle);
                                    handler.sendMessage(msa);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.Land://点击登陆
                if (toLoad == null) {
                    // Reused if a previous dialog was not yet dismissed.
                    toLoad = ToLoadUtil.ToLoadDialog(this);
                }

                // PhoneCodes gets the fields, the mode and the dialog, and the request is sent
                // from the PhoneCode callback it is given.
                PhoneUtil.PhoneCodes(this, phon, EtCode, MmCode, code, toLoad, new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        String phone = phon.getText().toString().trim();
                        String mcode = MmCode.getText().toString().trim();
                        String SmsCode = EtCode.getText().toString().trim();
                        List<HttpPostData> data = new ArrayList<>();
                        data.add(new HttpPostData("username", phone));
                        // The SMS code goes out in every mode but "2": mode "2" posts two fields
                        // (username, password), while modes "1" and "3" post three.
                        if (!code.equals("2")) {
                            data.add(new HttpPostData("code", SmsCode));
                        }
                        data.add(new HttpPostData("password", mcode));
                        // default covers mode "3" and any other value, and posts to the password
                        // reset endpoint.
                        switch (code) {
                            case "1":
                                // Register and login both pass the reply to MyData(JSONObject), so
                                // each ends in message 4 or message 3.
                                SendCodeUtil.SendCodePost(UrlData.REGISTER, data, handler, new SendCodeInterface() {
                                    @Override
                                    public void Data(String message, JSONObject jsonObject) {
                                        MyData(jsonObject);
                                    }
                                });
                                break;
                            case "2":
                                SendCodeUtil.SendCodePost(UrlData.SEND_LOGIN, data, handler, new SendCodeInterface() {
                                    @Override
                                    public void Data(String message, JSONObject jsonObject) {
                                        MyData(jsonObject);
                                    }
                                });
                                break;
                            default:
                                SendCodeUtil.SendCodePost(UrlData.FOR_GET_PASSWORF, data, handler, new SendCodeInterface() {
                                    @Override
                                    public void Data(String message, JSONObject jsonObject) {
                                        // The reply body is not inspected; any Data callback
                                        // counts as a successful reset.
                                        handler.sendEmptyMessage(5);
                                    }
                                });
                                break;
                        }
                    }
                });
                break;
            case R.id.ZhLand://密码登陆
                // From mode "1" or "3" this switches to password login with IsDb 2, so back
                // returns to mode "1"; in mode "2" it closes the screen.
                if (code.equals("1")) {
                    IsDb = 2;
                    code = "2";
                    IsCode(code);
                } else if (code.equals("2")) {
                    finish();
                } else {
                    IsDb = 2;
                    code = "2";
                    IsCode(code);
                }


                break;

            case R.id.register://注册
                // Opens reset mode "3", whose back step leads to mode "2" through the IsDb 3
                // cases.
                IsDb = 3;
                code = "3";
                IsCode("3");
                // Resets the code button so a reset code can be requested even if a countdown
                // started in another mode.
                ObtainCode.setEnabled(true);
                ObtainCode.setText("获取验证码");
                // timer is still null if no code has been sent on this screen.
                if (timer != null) {
                    timer.EndTimer();
                }
                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Takes the same steps as the IvFh click. The back key is consumed with true in every
            // IsDb case, so the system never finishes the screen on its own.
            switch (IsDb) {
                case -1:
                    finish();
                    break;
                case 1:
                    finish();
                    break;
                case 2:
                    IsDb = 1;
                    code = "1";
                    IsCode(code);
                    break;
                case 3:
                    IsDb = 1;
                    code = "2";
                    IsCode(code);
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The parameter shadows the field, so callers set the field first and pass the new mode. The
     * verification code field is emptied on every mode change.
     */
    private void IsCode(String code) {
        EtCode.setText("");
        PhoneUtil.ClickCode(code, Liy, yzv, LiCode, ZhLand, AgreementTv, v, register, MmCode, phon, EtCode, ObtainCode, Land);
    }

    /**
     * All six fields under "content" are required. If any is missing, the exception is logged and
     * message 3 is sent in place of message 4.
     */
    private void MyData(JSONObject jsonObject) {
        try {
            JSONObject db = jsonObject.getJSONObject("content");
            String user_id = db.getString("user_id");
            String username = db.getString("username");
            String nickname = db.getString("nickname");
            String avatar = db.getString("avatar");
            String token = db.getString("token");
            String isbind = db.getString("isbind");
            MyData dbs = new MyData(user_id, username, nickname, avatar, token, isbind);
            Message m = new Message();
            m.what = 4;
            m.obj = dbs;
            handler.sendMessage(m);


        } catch (JSONException e) {
            e.printStackTrace();
            Message msf = Message.obtain();
            Bundle bundle = new Bundle();
            msf.what = 3;
            bundle.putString("message", "登录失败，请重试");
            msf.setData(bundle);
            handler.sendMessage(msf);
        }
    }

    private void IsCode() {
        try {
            // When no dialog exists, as after a code request without a login click, the exception
            // from dismiss on null is caught and logged.
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
