/*
 * Shows a notice screen before recording and passes the reminder details it was started with on to
 * the next screen. afterCreate reads the "code" extra and, depending on whether it equals "1",
 * copies one of two sets of extras into fields. onClick later forwards those same fields, so the
 * branch taken at start decides both what is stored and which activity opens: code "1" leads to
 * SoundStudioActivity with the drug fields, and any other value leads to XtLyActivity with period,
 * period_num, times and switchs.
 */
package com.zentebex.lian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;

/**
 * 注意事项
 */
public class AnnouncementsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.endBt)
    Button endBt;
    @BindView(R.id.title)
    TextView title;
    /**
     * Holds the "code" extra; "1" selects the medication path in both afterCreate and onClick, and
     * any other value selects the alternative path.
     */
    private String code;
    private String id;
    private String drug_name;
    private String meal;
    private String drug_num;
    private String drug_unit;
    private String period;
    private String period_num;
    private String day;
    private String times;
    /**
     * Filled only on the non-"1" path, so it stays null when code is "1".
     */
    private String switchs;


    @Override
    public int getLayoutId() {
        return R.layout.activity_announcements;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("录制注意事项");
        //传过来的值
        code = getIntent().getStringExtra("code");
        // The keys read in each branch must match the keys onClick forwards for the same branch;
        // for code "1" that is the nine values from id through times.
        if (code.equals("1")) {
            id = getIntent().getStringExtra("id");
            drug_name = getIntent().getStringExtra("drug_name");
            meal = getIntent().getStringExtra("meal");
            drug_num = getIntent().getStringExtra("drug_num");
            drug_unit = getIntent().getStringExtra("drug_unit");
            period = getIntent().getStringExtra("period");
            period_num = getIntent().getStringExtra("period_num");
            day = getIntent().getStringExtra("day");
            times = getIntent().getStringExtra("times");
        } else {
            period = getIntent().getStringExtra("period");
            period_num = getIntent().getStringExtra("period_num");
            times = getIntent().getStringExtra("times");
            switchs = getIntent().getStringExtra("switchs");
        }
        //点击事件
        IvFh.setOnClickListener(this);
        endBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.endBt:
                // Forwarding happens only when isFastDoubleClick returns false and a network is
                // available; otherwise the tap either does nothing or shows a toast, and this
                // screen stays open.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    //是否有网络
                    if (!isNetworkAvailable.isNetAvailable(this)) {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    } else {
                        // Checks the same code value captured in afterCreate, so the extras sent
                        // out are the ones that were read in.
                        if (code.equals("1")) {
                            Intent intent = new Intent(this, SoundStudioActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("drug_name", drug_name);
                            intent.putExtra("meal", meal);
                            intent.putExtra("drug_num", drug_num);
                            intent.putExtra("drug_unit", drug_unit);
                            intent.putExtra("period", period);
                            intent.putExtra("period_num", period_num);
                            intent.putExtra("day", day);
                            intent.putExtra("times", times);
                            startActivity(intent);
                            // Finishing after the start removes this notice from the back stack,
                            // so Back on the next screen does not return here.
                            finish();
                        } else {
                            Intent intent = new Intent(this, XtLyActivity.class);
                            intent.putExtra("period", period);
                            intent.putExtra("period_num", period_num);
                            intent.putExtra("times", times);
                            intent.putExtra("switchs", switchs);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
        }
    }
}
