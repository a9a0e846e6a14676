/*
 * Shows the fall-alarm switch for the record whose id arrives in the intent, starting on only when
 * the fallingAlarm extra is "Y". A tap disables the switch, shows a loading dialog and posts the
 * id. Message 5 from the success callback flips the switch, closes the dialog and finishes the
 * screen. Error messages 1, 3 and 10001 just re-enable the switch and close the dialog through
 * IsCode.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TumbleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Mirrors the state the switch icon shows.
     */
    private boolean IS_CODE = true;
    private String id, fallingAlarm;
    private AlertDialog toLoad;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tumble;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        id = getIntent().getStringExtra("id");
        fallingAlarm = getIntent().getStringExtra("fallingAlarm");
        // Only the exact value "Y" counts as on; any other value shows off.
        if (fallingAlarm.equals("Y")) {
            IS_CODE = true;
            iv.setImageResource(R.drawable.icon_button_on);
        } else {
            IS_CODE = false;
            iv.setImageResource(R.drawable.icon_button_off);
        }
        title.setText("跌倒报警");
        IvFh.setOnClickListener(this);
        iv.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    IsCode();
                    ToastUtil.show(TumbleActivity.this, "网络不可用");
                    break;
                case 3:
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(TumbleActivity.this, message);
                    break;
                case 5:
                    // The request carries only the id, and the icon is flipped locally from its
                    // current state when the request succeeds.
                    if (IS_CODE) {
                        IS_CODE = false;
                        iv.setImageResource(R.drawable.icon_button_off);
                    } else {
                        IS_CODE = true;
                        iv.setImageResource(R.drawable.icon_button_on);
                    }
                    IsCode();
                    // The screen closes right after a successful change.
                    finish();
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(TumbleActivity.this, ms);
                    // Only this exact message clears the stored token and opens LandActivity.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(TumbleActivity.this, "");
                        Intent intent = new Intent(TumbleActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.iv:
                // A non-null toLoad marks a request in flight, so further taps are ignored until
                // IsCode clears it.
                if (toLoad==null) {
                    iv.setClickable(false);
                    toLoad= ToLoadUtil.ToLoadDialog(this);
                    ButtonCode();
                }
                break;
        }
    }

    /**
     * Re-enables the switch and closes the loading dialog. The try absorbs a null toLoad, so a
     * second call does no harm.
     */
    private void IsCode() {
        try {
            iv.setClickable(true);
            toLoad.dismiss();
            toLoad=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void ButtonCode() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("id", id));
        SendCodeUtil.SendCodeToKenPost(UrlData.SET_FALLING_ALARM, list,StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // The reply's message and content are ignored; any call of this callback counts as
                // success.
                handler.sendEmptyMessage(5);
            }
        });
    }

}
