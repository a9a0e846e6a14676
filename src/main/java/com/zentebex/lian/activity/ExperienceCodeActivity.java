/*
 * Acts as a branching screen for a device whose identifier arrives in the "imei" extra. One button
 * opens ServicePackageActivity and the other opens ExperienceCardActivity, and each passes on the
 * same imei; the back icon finishes the screen. Both button taps go through isFastDoubleClick, so
 * a quick double tap does not open two screens.
 */
package com.zentebex.lian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;

public class ExperienceCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gmTV)
    TextView gmTV;
    @BindView(R.id.jhTv)
    TextView jhTv;
    /**
     * Only forwarded to the next screen; if the extra is absent, null is passed on.
     */
    private String imei;
    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_code;
    }
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("服务激活");
        imei = getIntent().getStringExtra("imei");
        gmTV.setOnClickListener(this);
        IvFh.setOnClickListener(this);
        jhTv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.gmTV://购买
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    // The same imei extra is put on both Intents, so either path keeps working
                    // with the same device.
                    Intent intent = new Intent(ExperienceCodeActivity.this, ServicePackageActivity.class);
                    intent.putExtra("imei",imei);
                    startActivity(intent);
                }
                break;
            case R.id.jhTv://激活
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(ExperienceCodeActivity.this, ExperienceCardActivity.class);
                    // ExperienceCardActivity reads this extra, and after a successful redeem it
                    // asks AppManager to finish this activity as well.
                    intent.putExtra("imei",imei);
                    startActivity(intent);
                }
                break;
        }
    }
}
