/*
 * Opens the page whose address and title come from the intent's "url" and "title" extras in an
 * X5WebView, with a back button that closes the screen.
 */
package com.zentebex.lian.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.view.X5WebView;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        Intent intent=getIntent();
        String titles=intent.getStringExtra("title");
        String url=intent.getStringExtra("url");
        title.setText(titles);
        webView.loadUrl(url);
        // The window uses a translucent pixel format, and the web content always shows the
        // overscroll effect.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        IvFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView!=null){
            // The page is cleared with an empty load and the view destroyed here, before the base
            // class's own onDestroy runs.
            webView.loadUrl("");
            webView.destroy();
        }
        super.onDestroy();
    }
}
