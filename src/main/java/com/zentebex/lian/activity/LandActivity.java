/*
 * Runs the phone-number login screen: a user can ask for an SMS code, log in with that code, or
 * open RegisterActivity for registering or account login. Each button click goes through
 * PhoneUtil.PhoneCode with a mode (1 to send a code, 2 to log in) and a callback. The callback
 * posts the form to the server through SendCodeUtil, parses the JSON reply on the callback and
 * sends a numbered message to the handler. The handler then updates the UI. The handler and the
 * toLoad loading dialog are shared by both requests, and IsCode closes the dialog at the start of
 * every handled case from 1 to 4.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zentebex.lian.util.EditTextUtil;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.MyUtil;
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

// 登录页
public class LandActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These view fields are package-private so that LandActivity_ViewBinding can assign them. They
     * stay null until that binding has run.
     */
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.phon)
    EditText phon;
    @BindView(R.id.AgreementTv)
    TextView AgreementTv;
    @BindView(R.id.ObtainCode)
    Button ObtainCode;
    @BindView(R.id.EtCode)
    EditText EtCode;
    @BindView(R.id.Land)
    Button Land;
    @BindView(R.id.ZhLand)
    Button ZhLand;
    //加载中
    private AlertDialog toLoad;

    /**
     * The handler is created during field initialisation, so it posts to the activity's thread.
     * The JSON callbacks reach the UI only through it. The same handler is also passed to
     * SendCodeUtil, so that class can post messages here too.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes: 1 means no network, 2 means the SMS code was sent, 3 means failure with a
            // Bundle "message", and 4 means a successful login with MyData in msg.obj. Every case
            // first closes the loading dialog.
            switch (msg.what) {
                case 1:
                    IsCode();
                    ToastUtil.show(LandActivity.this, "网络不可用");
                    break;

                case 2:
                    IsCode();
                    ToastUtil.show(LandActivity.this, "验证码发送成功，请稍等");
                    // The countdown is started on the send button and the button is disabled, so
                    // the same number cannot be sent again while the timer runs.
                    new TimerUtil(ObtainCode).StartTimer();
                    ObtainCode.setEnabled(false);
                    // 开启键盘
                    EditTextUtil.showSoftInputFromWindow(LandActivity.this, EtCode);
                    break;
                case 3:
                    IsCode();
                    // This is the text that the login parser puts under the key "message" when
                    // parsing fails.
                    String message = msg.getData().getString("message");
                    ToastUtil.show(LandActivity.this, message);
                    break;
                case 4:
                    IsCode();
                    MyData dbs = (MyData) msg.obj;
                    // All six profile values are stored before MainActivity is started, so they
                    // are already saved when the next screen opens.
                    StorageData.setToken(LandActivity.this, dbs.getToken());
                    StorageData.setAvatar(LandActivity.this, dbs.getAvatar());
                    StorageData.setNickName(LandActivity.this, dbs.getNickname());
                    StorageData.setUserId(LandActivity.this, dbs.getUser_id());
                    StorageData.setUserName(LandActivity.this, dbs.getUsername());
                    StorageData.setIsbind(LandActivity.this, dbs.getIsbind());
                    // 登录成功后绑定推送用户
                    String uid = dbs.getUser_id();
                    // The push binding uses the user id from the reply that was just parsed, not
                    // one read back from storage.
                    new PushUtil(LandActivity.this, uid);

                    Intent it = new Intent(LandActivity.this, MainActivity.class);
                    it.putExtra("code", "1");
                    startActivity(it);
                    // Finishing removes the login screen, so pressing back in MainActivity does
                    // not return here.
                    LandActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_land;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // 沉浸式状态栏
        StatusBarUtil.MyWis(this);
//        隐藏底部虚拟按键
        MyUtil.MyData(this);

        register.setOnClickListener(this);
        ObtainCode.setOnClickListener(this);
        Land.setOnClickListener(this);
        ZhLand.setOnClickListener(this);
        // Li is the root layout of this screen, and it is passed together with this activity.
        EtHideUtil.setupUI(Li, LandActivity.this);
        new TextViewUtil(AgreementTv, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on create, and it gets the phone field, the code
        // field and both action buttons.
        PhoneUtil.QuickLogin(phon, EtCode, ObtainCode, Land);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // 注册
            case R.id.register:
                intent = new Intent(LandActivity.this, RegisterActivity.class);
                intent.putExtra("code", "1");
                startActivity(intent);
                break;

            // 发送验证码
            case R.id.ObtainCode:
                // Mode 1 means sending a code. toLoad can still be null here, because it is only
                // created in the login branch. IsCode copes with that case.
                PhoneUtil.PhoneCode(this, phon, EtCode, 1, toLoad, new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        // 参数
                        List<HttpPostData> data = new ArrayList<>();
                        data.add(new HttpPostData("username", phon.getText().toString()));
                        // The request type "1" goes with the phone number in the send-code
                        // request.
                        data.add(new HttpPostData("type", "1"));
                        SendCodeUtil.SendCodePost(UrlData.SENDSMS, data, handler, new SendCodeInterface() {
                            @Override
                            public void Data(String message, JSONObject jsonObject) {
                                // If the reply has no "content.yzm", code 2 is still posted to the
                                // handler, since the code was sent.
                                try {
                                    JSONObject db = jsonObject.getJSONObject("content");
                                    String yzm = db.getString("yzm");
                                    // Message.obtain takes a message from the shared pool instead
                                    // of creating a new one.
                                    Message msa = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    msa.what = 2;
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

            // 登录
            case R.id.Land:
                // The dialog is created lazily. Because IsCode sets it back to null, each login
                // attempt after a finished one builds a new dialog.
                if (toLoad == null) {
                    toLoad = ToLoadUtil.ToLoadDialog(this);
                }
                // Mode 2 means login. The typed phone number and code are sent together to
                // SEND_LOGIN_CODE.
                PhoneUtil.PhoneCode(this, phon, EtCode, 2, toLoad, new PhoneInterface() {
                    @Override
                    public void PhoneCode() {
                        List<HttpPostData> data = new ArrayList<>();
                        data.add(new HttpPostData("username", phon.getText().toString()));
                        data.add(new HttpPostData("code", EtCode.getText().toString()));
                        SendCodeUtil.SendCodePost(UrlData.SEND_LOGIN_CODE, data, handler, new SendCodeInterface() {
                            @Override
                            public void Data(String message, JSONObject jsonObject) {
                                // All six fields are required. If any one is missing, a
                                // JSONException is thrown, no code 4 is posted, code 3 closes the
                                // dialog with a failure toast and the user stays on this page.
                                try {
                                    JSONObject db = jsonObject.getJSONObject("content");
                                    String user_id = db.getString("user_id");
                                    String username = db.getString("username");
                                    String nickname = db.getString("nickname");
                                    String avatar = db.getString("avatar");
                                    String token = db.getString("token");
                                    String isbind = db.getString("isbind");
                                    MyData dbs = new MyData(user_id, username, nickname, avatar, token, isbind);
                                    // The parsed MyData travels as the message object to case 4,
                                    // which casts it back.
                                    Message msa = new Message();
                                    msa.what = 4;
                                    msa.obj = dbs;
                                    handler.sendMessage(msa);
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
                        });
                    }

                });

                break;
            // 账号登录
            case R.id.ZhLand:
                // Account login opens the same RegisterActivity as registering. Only the "code"
                // extra differs: "2" here and "1" for register.
                intent = new Intent(LandActivity.this, RegisterActivity.class);
                intent.putExtra("code", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * 关闭加载中
     */
    private void IsCode() {
        // The dialog is dismissed and the reference is dropped. If toLoad is null (for example
        // when a code was sent without an earlier login click, or when a second message arrives
        // after the dialog was dismissed), the resulting NullPointerException is caught and
        // logged, so calling this more than once does no harm.
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
