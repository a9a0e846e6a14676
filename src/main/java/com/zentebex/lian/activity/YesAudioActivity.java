/*
 * Success screen after a reminder is saved: the "res" extra picks the title and message text, and
 * both the back icon and the confirm button close the screen.
 */
package com.zentebex.lian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;

public  class YesAudioActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.IvFh)ImageView IvFh;
    @BindView(R.id.qdBt)Button qdBt;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.cgTv)TextView cgTv;
    @BindView(R.id.tsTv)TextView tsTv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_yes_audio;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.parseColor("#0E162D"));
        // "res" must be present, because equals is called on it; "1" shows the medication-reminder
        // texts, and any other value shows the blood-glucose-reminder texts.
        if(getIntent().getStringExtra("res").equals("1")){
            title.setText("用药提醒");
            cgTv.setText("用药提醒设置成功");
            tsTv.setText("手表将根据所设置的时间提醒用药");
        }else{
            title.setText("血糖提醒");
            cgTv.setText("血糖提醒设置成功");
            tsTv.setText("手表将根据所设置的时间提醒血糖测量");
        }
        IvFh.setOnClickListener(this);
        qdBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IvFh:finish();break;
            case R.id.qdBt:finish();break;
        }
    }
}
