/*
 * Posts the stored user id to UrlData.SEND_HEAR_RATES and then runs a 60-second countdown before
 * closing. A tap on clTv shows a loading dialog and sends the request through SendCodeUtil, whose
 * success callback posts 4 to handler to dismiss the dialog and start the timer. Each timer tick
 * increments code, shows the seconds left and posts 2 so that handler moves the progress ring.
 * When the countdown finishes, the display is reset and the screen closes. The Intent's "code"
 * extra is used as the title.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zentebex.lian.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开始监测请求倒数界面
 */
public class StartMeasuringActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tiemTv)
    TextView tiemTv;
    @BindView(R.id.clTv)
    TextView clTv;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    /**
     * Loading dialog created on a tap and dismissed and cleared by IsCode. It is null whenever no
     * dialog is showing.
     */
    private AlertDialog toLoad;

    /**
     * Number of ticks so far in the current countdown, used as the ring's progress value. It is
     * reset to 0 in onFinish.
     */
    private int code = 0 ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_measuring;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.setColor(StartMeasuringActivity.this, Color.parseColor("#02A54F"));
        String cod = getIntent().getStringExtra("code") ;
        title.setText(cod);
        IvFh.setOnClickListener(this);
        clTv.setOnClickListener(this);
    }

    /**
     * 1 and 3 dismiss the dialog and re-enable the button, and 10001 dismisses it too. 4 means
     * the request was accepted and starts the countdown. 2 updates the progress ring.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    clTv.setClickable(true);
                    IsCode();
                    ToastUtil.show(StartMeasuringActivity.this, "网络不可用");
                    break;
                case 10001:
                    IsCode();
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(StartMeasuringActivity.this, ms);
                    // Only this message also clears the stored token and opens LandActivity. Other
                    // messages are just shown.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(StartMeasuringActivity.this, "");
                        Intent intent = new Intent(StartMeasuringActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    clTv.setClickable(true);
                    IsCode();
                    String message = msg.getData().getString("message");
                    ToastUtil.show(StartMeasuringActivity.this, message);
                    break;
                case 4:
                    IsCode();
                    timer.start() ;
                    break;
                case 2:
                    roundProgressBar.setProgress(code);
                    break;
            }
        }
    };

    /**
     * A 60,000 ms countdown with 1,000 ms ticks, created with the activity but started only by
     * handler code 4.
     */
    private CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                code++;
                // The remaining seconds are rounded down; for example, 59,400 ms left shows 59.
                tiemTv.setText(String.valueOf(millisUntilFinished / 1000));
                // Set on every tick so no new request can start during the countdown. onFinish
                // enables it again.
                clTv.setClickable(false);
                // The ring is not set directly here; handler code 2 applies the new value of code.
                handler.sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            try {
                clTv.setClickable(true);
                tiemTv.setText("60");
                // Resets the counter and ring before finishing.
                code = 0 ;
                roundProgressBar.setProgress(code);
                finish() ;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    private void MyData() {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("id", StorageData.getId(StartMeasuringActivity.this)));
        // The callback does not read the reply; it only posts 4.
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_HEAR_RATES, list, StorageData.getToken(StartMeasuringActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.clTv:
                // If a previous request is still unanswered, its dialog is reused instead of
                // stacking another.
                if (toLoad == null) {
                    toLoad = ToLoadUtil.ToLoadDialog(this);
                }
                MyData();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the loading dialog and drops the reference. If toLoad is already null, for example
     * after a second reply, the resulting exception is caught and nothing else happens.
     */
    private void IsCode() {
        try {
            toLoad.dismiss();
            toLoad = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or finish runs after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
