/*
 * Shows a shared article in an X5WebView with its like count, and opens a share dialog.
 * afterCreate reads the title, article id, share texts and URL from the intent, decodes the logo
 * bitmap used as the share thumbnail, requests the like state and loads the URL. getArticles sends
 * handler code 2 with the count and status, which become the like icon and text. sendLike sends
 * code 4 when its request answers, and code 4 calls getArticles again, so the display follows the
 * server after each like.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ShareWebDiaLod;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.zentebex.lian.view.X5WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>@PackageName:com.zentebex.lian.activity</p>
 * <p>@ClassName:ShareWebActivity</p>
 * <p>@Description: 分享文章</p>
 */

public class ShareWebActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.IvFx)
    ImageView IvFx;

    @BindView(R.id.webView)
    X5WebView webView;

    @BindView(R.id.dzLi)
    LinearLayout dzLi;

    @BindView(R.id.dzIv)
    ImageView dzIv;

    @BindView(R.id.dzTv)
    TextView dzTv;

    @BindView(R.id.FxLi)
    LinearLayout FxLi;

    /**
     * Article id, the only field sent in both the like-state request and the like request.
     */
    private String id;
    private String share_title;
    private String share_text;
    private String share_url;
    /**
     * Decoded once from the logo resource and reused as the thumbnail each time the share dialog
     * opens.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_web;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        Intent intent = getIntent();
        String titles = intent.getStringExtra("title");
        id=intent.getStringExtra("id");
        share_title=intent.getStringExtra("share_title");
        share_text=intent.getStringExtra("share_text");
        share_url=intent.getStringExtra("url");
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logoas, null);
        title.setText(titles);

        // Started before the page loads; the like bar fills in whenever the response arrives.
        getArticles();

        webView.loadUrl(share_url);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        IvFh.setOnClickListener(this);
        IvFx.setOnClickListener(this);
        FxLi.setOnClickListener(this);
        dzLi.setOnClickListener(this);
    }

    /**
     * Bound to the main looper because it is built with the no-argument constructor on the main
     * thread. Codes: 1 network unavailable, 2 like state, 3 error text, 4 like sent, 10001 login
     * message. This class itself posts only 2 and 4.
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler handler=new android.os.Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.show(ShareWebActivity.this,"网络不可用");
                    break;
                case 2://获取文章点赞数
                    String count=msg.getData().getString("count");
                    String status=msg.getData().getString("status");
                    // Status "2" is drawn as not liked, with the dianzan icon and grey text. Any
                    // other value is drawn as liked, with the xuanzhong icon and red text. The
                    // count is shown as given, so "12" becomes 点赞(12).
                    if(status.equals("2")){
                        dzIv.setImageResource(R.mipmap.dianzan);
                        dzTv.setTextColor(Color.parseColor("#666666"));
                    }else{
                        dzIv.setImageResource(R.mipmap.xuanzhong);
                        dzTv.setTextColor(Color.parseColor("#F01A0A"));
                    }
                    dzTv.setText("点赞("+count+")");
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(ShareWebActivity.this, message);
                    break;
                case 4://点赞
                    // Re-reads count and status instead of changing them locally, so the bar shows
                    // the server's numbers.
                    getArticles();
                    break;
                case 10001://请先登录
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(ShareWebActivity.this, ms);
                    // Only this exact text clears the saved token and opens LandActivity; other
                    // messages are only shown.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(ShareWebActivity.this, "");
                        Intent intent = new Intent(ShareWebActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Loading an empty URL before destroy stops the page, and both steps run before
        // super.onDestroy. The null check covers a webView that is no longer bound.
        if (webView != null) {
            webView.loadUrl("");
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * 获取文章点赞
     * id 文章ID
     */
    private void getArticles(){
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("id",id));
        SendCodeUtil.SendCodeToKenPost(UrlData.GET_ARTICLES, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject data) {
                try {
                    // A missing key only logs the stack trace. No message is sent, so the like bar
                    // keeps its previous state.
                    JSONObject db=data.getJSONObject("content");
                    String count=db.getString("count");
                    String status=db.getString("status");
                    Message msa=Message.obtain();
                    Bundle bundle=new Bundle();
                    msa.what=2;
                    bundle.putString("count",count);
                    bundle.putString("status",status);
                    msa.setData(bundle);
                    handler.sendMessage(msa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:
                finish();
                break;
            // The share icon and the share bar open the same dialog with the same arguments.
            case R.id.IvFx:
                new ShareWebDiaLod().SignOutLog(this,share_title,share_text,share_url,bitmap);
                break;
            case R.id.dzLi:
                sendLike();
                break;
            case R.id.FxLi:
                new ShareWebDiaLod().SignOutLog(this,share_title,share_text,share_url,bitmap);
                break;
        }
    }

    /**
     * 点赞
     * id 文章ID
     */
    private void sendLike(){
        List<HttpPostData> list=new ArrayList<>();
        list.add(new HttpPostData("id",id));
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_LIKE, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject data) {
                // The response body and message are ignored; any answer that reaches this callback
                // triggers a refresh.
                handler.sendEmptyMessage(4);
            }
        });
    }

}
