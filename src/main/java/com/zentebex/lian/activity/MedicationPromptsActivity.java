/*
 * Sets up the add or edit medication reminder screen from the "code" intent extra. "1" gives the
 * add title and hides ckzl. Any other value gives the edit title and shows ckzl with the text
 * "删除". Only the back icon has a handled click, and it closes the screen.
 */
package com.zentebex.lian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;

// 编辑用药提醒
public class MedicationPromptsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.ckzl)
    TextView ckzl;
    @BindView(R.id.title)
    TextView title;


    /**
     * This holds the "code" extra read in afterCreate. It decides between add mode and edit mode.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_prompts;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // 沉浸式状态栏
        StatusBarUtil.MyWis(this);
        // 隐藏键盘
        EtHideUtil.setupUI(Li, MedicationPromptsActivity.this);
        // 标记跳转
        code = getIntent().getStringExtra("code");
        // 添加
        if (code.equals("1")) {
            // The "code" extra must be present: if it is null, the equals call throws a
            // NullPointerException before any title is set.
            title.setText("添加用药提醒");
            // INVISIBLE hides ckzl but keeps its space in the layout, unlike GONE.
            ckzl.setVisibility(View.INVISIBLE);
        } else {
            title.setText("编辑用药提醒");
            ckzl.setVisibility(View.VISIBLE);
            ckzl.setText("删除");
        }

        IvFh.setOnClickListener(this);

        // The ckzl listener is set even in add mode, where ckzl is hidden.
        ckzl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.IvFh:
                finish();
                break;
        }
    }


}
