/*
 * Shows an about screen: getLayoutId names the layout, and afterCreate sets the title, shows the
 * installed version name and registers this activity as click listener for the back icon and two
 * text links. onClick either finishes the activity or opens WebActivity with a display title and a
 * UrlData address.
 */
package com.zentebex.lian.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.util.StatusBarUtil;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.VersionTv)
    TextView VersionTv;
    @BindView(R.id.ysTv)
    TextView ysTv;
    @BindView(R.id.zcTv)
    TextView zcTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("关于我们");
        // Reads this app's own package info; a NameNotFoundException is only printed, so the
        // version label keeps its layout text.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            // No space is inserted, so a version name of 2.0 shows as "Version2.0".
            VersionTv.setText("Version" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        //设置监听
        IvFh.setOnClickListener(this);
        ysTv.setOnClickListener(this);
        zcTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each link case builds its own Intent to WebActivity, carrying the page title under
        // "title" and a UrlData constant under "url".
        switch (view.getId()){
            case R.id.IvFh:
                finish();
                break;
            case R.id.ysTv://用户服务协议
                intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("title","用户服务协议");
                intent.putExtra("url", UrlData.YHXY);
                startActivity(intent);
                break;
            case R.id.zcTv://法律声明
                intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("title","法律声明及隐私权政策");
                intent.putExtra("url", UrlData.FLSM);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
