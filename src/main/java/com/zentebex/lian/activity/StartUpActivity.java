/*
 * Splash screen that fetches an ad, shows it briefly and then moves to MainActivity if a token is
 * stored or to LandActivity if not. onCreate reads the token and requests ads for position "2".
 * Any reply, whether parsed or failed, makes handler wait 2 s on a worker thread and then post 9.
 * Code 9 shows the skip button and the first ad image, sets adReady and starts a 2-second timer
 * whose finish opens the next screen. Tapping skip after code 9 opens that screen at once.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getAdData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class StartUpActivity extends Activity implements View.OnClickListener {
    //获取广告
    private List<getAdData> adlist = new ArrayList<>();
    @BindView(R.id.Iv)
    ResizableImageView Iv;
    @BindView(R.id.CodeTv)
    TextView CodeTv;
    /**
     * Created by TimerUtil only when code 9 arrives and null before then, which is why onDestroy
     * and the skip tap check for null.
     */
    private CountDownTimer timer;
    /**
     * Empty when no token is stored or reading it threw. An empty value routes the user to
     * LandActivity.
     */
    private String toKen = "";
    /**
     * Skip taps are ignored until code 9 has run and set this.
     */
    private boolean adReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        ButterKnife.bind(this);
        adReady = false;
        try {
            toKen = StorageData.getToken(StartUpActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAd("2");
        CodeTv.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after the ad list is parsed, or when the ad request or its reply failed (1).
                // The 2 s wait happens on a separate thread so the main thread is not blocked, then
                // 9 is posted.
                case 1:
                case 8:
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(9);
                        }
                    }.start();
                    break;
                case 9:
                    // The user has already left the start screen: no timer, no next screen.
                    if (isFinishing()) {
                        break;
                    }
                    CodeTv.setVisibility(View.VISIBLE);
                    try {
                        // With an empty ad list, get(0) throws and is caught, so no image is
                        // loaded but the flag and the timer below still take effect.
                        Glide.with(StartUpActivity.this)
                                .load(adlist.get(0).getImg())
                                .apply(new RequestOptions())
                                .into(Iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adReady = true;
                    TimerUtil();
                    StartTimer();
                    break;
            }
        }
    };

    private void getAd(String position_id) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("position_id", position_id));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_AD, list, StorageData.getToken(StartUpActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                // On a parse error the ads parsed so far are kept, and 8 is still sent, so the skip
                // button and the timer start.
                try {
                    // Cleared first so a reply replaces the list instead of adding to it.
                    adlist.clear();
                    JSONArray content = jsonObject.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject db = content.getJSONObject(i);
                        String id = db.getString("id");
                        String name = db.getString("name");
                        String img = db.getString("img");
                        String url = db.getString("url");
                        String describe = db.getString("describe");
                        adlist.add(new getAdData(id, name, img, url, describe));
                    }
                    handler.sendEmptyMessage(8);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(8);
                }
            }
        });
    }

    /**
     * 计时器
     */
    public void TimerUtil() {
        // 2,000 ms with 1,000 ms ticks. The first tick fires right at start to show the skip
        // label, and onFinish runs about 2 s after code 9.
        timer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                CodeTv.setText("跳过");
            }

            @Override
            public void onFinish() {
                // A stored token opens MainActivity with code "1", and no token opens
                // LandActivity. Both paths finish the splash so Back does not return to it.
                if (!toKen.equals("")) {
                    Intent it = new Intent(StartUpActivity.this, MainActivity.class);
                    it.putExtra("code", "1");
                    startActivity(it);
                    finish();
                } else {
                    Intent it = new Intent(StartUpActivity.this, LandActivity.class);
                    startActivity(it);
                    finish();
                }
            }
        };
    }

    /**
     * TimerUtil must run first, otherwise timer is null.
     */
    public void StartTimer() {
        timer.start();
    }

    public void EndTimer() {
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving with Back while the timer runs: it must not open the next screen afterwards.
        if (timer != null) {
            EndTimer();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.CodeTv:
                // Before code 9, taps do nothing, so the ad wait cannot be skipped.
                if (adReady) {
                    if (!toKen.equals("")) {
                        // Cancelled before navigating so that onFinish cannot open a second
                        // screen.
                        if (timer != null) {
                            EndTimer();
                        }
                        Intent it = new Intent(StartUpActivity.this, MainActivity.class);
                        it.putExtra("code", "1");
                        startActivity(it);
                        finish();
                    } else {
                        // adReady is set just before the timer is created in the same main-thread
                        // step, so timer is not null whenever this branch runs.
                        if (timer != null) {
                            try {
                                EndTimer();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent it = new Intent(StartUpActivity.this, LandActivity.class);
                            startActivity(it);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
