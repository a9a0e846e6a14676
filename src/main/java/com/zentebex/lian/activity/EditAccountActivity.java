/*
 * Shows one linked account passed in as "item", with its nickname and phone, and a toggle for its
 * islocation flag. The field code mirrors that flag. afterCreate seeds it, and a tap on cb flips
 * it and the button image at once. IsChecked then sends the account's code to
 * SUB_ACCOUNT_LOCATION, and the handler re-enables cb and shows the reply message. Leaving by the
 * back arrow or the back key goes through IsFinish, which hands the current code back to the
 * caller as a RESULT_OK extra.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.AssociatedAccountData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.phoneEt)
    TextView phoneEt;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.cb)
    TextView cb;
    private AssociatedAccountData item;
    /**
     * Current islocation value, where 1 means on (icon_button_on). It is the value returned to the
     * caller, and each toggle keeps it equal to item's flag.
     */
    private int code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_account;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, this);
        // The launching Intent must carry a Serializable AssociatedAccountData under "item",
        // because item is used right away and by every later method.
        item = (AssociatedAccountData) getIntent().getSerializableExtra("item");
        title.setText("关联账号");
        code = item.getIslocation();
        // Only 1 counts as on; any other value shows the off image.
        if (item.getIslocation() == 1) {
            cb.setBackgroundResource(R.drawable.icon_button_on);
        } else {
            cb.setBackgroundResource(R.drawable.icon_button_off);
        }
        nameEt.setText(item.getNickname());
        phoneEt.setText(item.getPhone());
        IvFh.setOnClickListener(this);
        cb.setOnClickListener(this);
    }

    /**
     * Returns code as a string under the "code" extra with RESULT_OK, then closes. For example,
     * turning a flag of 1 off once returns "0". The result reflects the local toggle whether or
     * not the server reply has arrived.
     */
    private void IsFinish() {
        Intent intent = new Intent();
        intent.putExtra("code", String.valueOf(code)); // 将需要回传的值放入回传的Intent中
        setResult(RESULT_OK, intent);// 处理好需要回传的Intent之后，调用setResult()方法返回给上一个Activity

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through IsFinish and consumed with true, so the activity never
        // closes on back without setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IsFinish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                IsFinish();

                break;
            case R.id.cb:
                // The network is checked before anything is flipped, so an offline tap leaves
                // code, item and the image unchanged.
                if (isNetworkAvailable.isNetAvailable(this)) {
                    // cb stays unclickable until handler case 2 runs, which keeps a second tap
                    // from sending another request while one is in flight.
                    cb.setClickable(false);
                    // Toggle rule: 1 becomes 0, and any other value becomes 1. item is updated as
                    // well so it always matches code.
                    if (code == 1) {
                        code = 0;
                        item.setIslocation(code);
                        cb.setBackgroundResource(R.drawable.icon_button_off);
                    } else {
                        code = 1;
                        item.setIslocation(code);
                        cb.setBackgroundResource(R.drawable.icon_button_on);
                    }
                    IsChecked();
                } else {
                    cb.setClickable(true);
                    ToastUtil.show(this, "网络异常，请稍后尝试");
                }
                break;
            default:
                break;
        }
    }


    private void IsChecked() {
        List<HttpPostData> list = new ArrayList<>();
        // Only the account's code goes out, as the "id" parameter; the new on/off value is not
        // part of the request.
        list.add(new HttpPostData("id", item.getCode()));
        SendCodeUtil.SendCodeToKenPost(UrlData.SUB_ACCOUNT_LOCATION, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject content) {
                Message msa = Message.obtain();
                Bundle bundle = new Bundle();
                // what 2 is the only message this class posts itself; handleMessage uses it to
                // restore cb and show the server's message.
                msa.what = 2;
                bundle.putString("message", message);
                msa.setData(bundle);
                handler.sendMessage(msa);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // This class never posts cases 1, 3 and 10001 itself. They can only arrive from other
            // code given this handler, such as the SendCodeToKenPost call.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(EditAccountActivity.this, "网络不可用");
                    break;
                case 2:
                    cb.setClickable(true);
                    String messages = msg.getData().getString("message");
                    ToastUtil.show(EditAccountActivity.this, messages);

                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(EditAccountActivity.this, message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(EditAccountActivity.this, ms);
                    // Only this exact login-prompt text blanks the stored token and starts
                    // LandActivity; this activity itself stays open.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(EditAccountActivity.this, "");
                        Intent intent = new Intent(EditAccountActivity.this, LandActivity.class);
                        startActivity(intent);
                    }

                    break;
            }
        }
    };
}
