/*
 * Shows a QR code page: avatar, name, battery, status and service expiry come from the
 * MyHealthData in the dbs extra, and a 200-pixel QR code encodes the imei read from StorageData.
 * ImData fetches an image over HTTP on a new thread and posts the bitmap as message 3. The handler
 * stores it and redraws the QR code with it through EncodingHandler.createCode, using the same
 * imei.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.data.MyHealthData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.paserTimeUtil;
import com.zentebex.lian.zxing_util.EncodingHandler;
import com.google.zxing.BarcodeFormat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyQeCodeActivity extends BaseActivity implements View.OnClickListener {
    private String imei;
    private MyHealthData healthData;
    private Bitmap bitmap;

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.dlTv)
    TextView dlTv;
    @BindView(R.id.tiemTv1)
    TextView tiemTv1;
    @BindView(R.id.codeIv)
    ImageView codeIv;
    @BindView(R.id.ztTv)
    TextView ztTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qe_code;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("我的二维码");
        imei = StorageData.getImei(this);
        healthData = (MyHealthData) getIntent().getSerializableExtra("dbs");
        try {
            // An empty avatar URL shows the default image directly; otherwise Glide loads the URL
            // and shows the same default on error.
            if (!healthData.getHeadimg().equals("")) {
                Glide.with(this).load(healthData.getHeadimg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(civ);
            } else {
                civ.setImageResource(R.mipmap.touxiang);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The QR content is the imei from StorageData, not a field of healthData; 200 is the
            // size passed to the encoder.
            Bitmap setqrb = EncodingHandler.createQRCode(imei, 200);
            codeIv.setImageBitmap(setqrb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameTv.setText(healthData.getName());
        // Battery is shown as a percentage, so 85 becomes "85%".
        dlTv.setText(healthData.getBattery() + "%");
        ztTv.setText(healthData.getStatusVal());
        try {
            // Status code "0" shows a not-yet-opened notice; otherwise service_time is parsed as a
            // long and formatted with the service status in brackets, and a non-numeric value
            // throws into the catch, leaving the line unset.
            if (healthData.getStatusCode().equals("0")) {
                tiemTv1.setText("暂未开通示例服务");
            } else {
                tiemTv1.setText("服务到期时间：" + paserTimeUtil.paserTimes(Long.parseLong(healthData.getService_time())) + "(" + healthData.getServiceStatus() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        IvFh.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
        }
    }

    /**
     * 获取网络图片数据
     */
    public void ImData(final String avater) {
        // Network I/O may not run on the main thread, so the fetch runs on a new thread and only
        // the bitmap is posted back.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL(avater);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setRequestMethod("GET");
                        // Five-second connect timeout; only a 200 reply is decoded, and any other
                        // code posts nothing.
                        connection.setConnectTimeout(5000);
                        if (connection.getResponseCode() == 200) {
                            InputStream inputStream = connection.getInputStream();
                            Bitmap bitmap;
                            try {
                                // decodeStream returns null for data it cannot decode, and that
                                // null is still posted to the handler.
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            } finally {
                                inputStream.close();
                            }
                            Message m = new Message();
                            m.what = 3;
                            m.obj = bitmap;
                            handler.sendMessage(m);
                        }
                    } finally {
                        // In finally so the connection is released even when decoding or posting
                        // throws.
                        connection.disconnect();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                // Kept in the field and also passed to createCode to build the new QR image.
                bitmap = (Bitmap) msg.obj;
                try {
                    Bitmap setqrb = EncodingHandler.createCode(imei, bitmap, BarcodeFormat.QR_CODE, 20);
                    codeIv.setImageBitmap(setqrb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
