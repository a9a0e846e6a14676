/*
 * Changes the user's password. The three input fields are checked locally, then posted with the
 * stored token through SendCodeUtil. On success the callback sends what 2 to the handler, which
 * closes the open activities through AppManager, clears the token and opens RegisterActivity. The
 * handler also shows toasts for the other message codes it receives, and it sends the user to
 * LandActivity when the message matches the login-required text.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.PolularUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.paswordTtj)
    EditText paswordTtj;
    @BindView(R.id.paswordEtx)
    EditText paswordEtx;
    @BindView(R.id.paswordEtxd)
    EditText paswordEtxd;
    @BindView(R.id.Land)
    Button Land;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("修改密码");
        IvFh.setOnClickListener(this);
        Land.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.Land:
                // Inputs are trimmed, so surrounding spaces never count toward emptiness, matching
                // or the format check.
                String paswordj = paswordTtj.getText().toString().trim();
                String paswordx = paswordEtx.getText().toString().trim();
                String paswordjq = paswordEtxd.getText().toString().trim();
                // Checks run in a fixed order and only the first failure is shown. For example,
                // old "abc", new "x1", confirm "x2" reports the mismatch before either format
                // check runs. The confirmation itself is never format-checked, because by then it
                // equals the new password.
                if (paswordj.equals("")) {
                    ToastUtil.show(ChangePasswordActivity.this, "请输入旧密码");
                    return;
                } else if (paswordx.equals("")) {
                    ToastUtil.show(ChangePasswordActivity.this, "请输入新密码");
                    return;
                } else if (paswordjq.equals("")) {
                    ToastUtil.show(ChangePasswordActivity.this, "请确认新密码");
                    return;
                } else if (!paswordx.equals(paswordjq)) {
                    ToastUtil.show(ChangePasswordActivity.this, "两次密码输入不一致，请重新输入");
                    return;
                } else if (!PolularUtil.isPassword(paswordj)) {
                    ToastUtil.show(ChangePasswordActivity.this, "旧密码格式不正确，请重新输入");
                    return;
                } else if (!PolularUtil.isPassword(paswordx)) {
                    ToastUtil.show(ChangePasswordActivity.this, "新密码格式不正确，请重新输入");
                    return;
                }
                

                // The confirmation is sent as new_pwd2 even though it has already been checked
                // against new_pwd locally.
                List<HttpPostData> list = new ArrayList<>();
                list.add(new HttpPostData("old_pwd", paswordj));
                list.add(new HttpPostData("new_pwd", paswordx));
                list.add(new HttpPostData("new_pwd2", paswordjq));
                SendCodeUtil.SendCodeToKenPost(UrlData.SEND_PASSWORD, list,
                        StorageData.getToken(ChangePasswordActivity.this), handler, new SendCodeInterface() {
                    @Override
                    public void Data(String message, JSONObject content) {
                        // The callback ignores the message and content it receives and only
                        // signals success, so the UI work happens on the handler's thread.
                        handler.sendEmptyMessage(2);
                    }
                });
                break;
        }
    }


    /**
     * Created while the activity is constructed, so it is already set when onClick passes it to
     * SendCodeUtil, which may also post other codes to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(ChangePasswordActivity.this, "网络不可用");
                    break;
                case 2:
                    // The AppManager call is wrapped so that a failure there still lets the token
                    // be cleared and RegisterActivity opened.
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The token is cleared before RegisterActivity starts, so the new screen sees
                    // no stored token.
                    StorageData.setToken(ChangePasswordActivity.this, "");
                    Intent intent = new Intent(ChangePasswordActivity.this, RegisterActivity.class);
                    // RegisterActivity receives "code" set to "2", and that screen reads it.
                    intent.putExtra("code", "2");
                    startActivity(intent);

                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(ChangePasswordActivity.this, message);
                    break;
                case 10001:
                    String msg3 = msg.getData().getString("message");
                    ToastUtil.show(ChangePasswordActivity.this, msg3);
                    // Only an exact match with this literal clears the token and opens
                    // LandActivity; this activity stays open underneath.
                    if (msg3.equals("请先登陆")) {
                        StorageData.setToken(ChangePasswordActivity.this, "");
                        Intent intents = new Intent(ChangePasswordActivity.this, LandActivity.class);
                        startActivity(intents);
                    }
                    break;
            }
        }
    };

}
