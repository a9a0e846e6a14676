/*
 * Shows the 血糖提醒 screen from activity_blood_et. afterCreate sets the status bar, the title and the
 * back-icon listener, and onClick finishes the activity when IvFh is tapped and ignores any other
 * view.
 */
package com.zentebex.lian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;

public class BloodEtActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_et;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("血糖提醒");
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
}
