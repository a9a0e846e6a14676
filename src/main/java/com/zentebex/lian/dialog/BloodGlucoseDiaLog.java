/*
 * Shows a full-screen picker dialog with one wheel over a list of MoveData entries. On confirm it
 * reports the chosen entry's start date, end date and year-week value, plus its index, to a
 * BloodGlucoseInterfaces callback. The dialog is shown first, and only then is its window sized,
 * given the layout and wired up. The wheel's current item is the only selection state, and it is
 * read at the moment confirm is tapped.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.BloodGlucoseInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.BloodAdapter;
import com.zentebex.lian.data.MoveData;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.util.StatusBarUtil;

import java.util.List;

public class BloodGlucoseDiaLog {
    /**
     * Host activity. Its isFinishing check guards every show and dismiss, and it also supplies the
     * context for the adapter and for the navigation-bar height.
     */
    private Activity activity;

    public BloodGlucoseDiaLog(Activity activity) {
        this.activity = activity;
    }

    //zbDb 数据列表，code 1 日期列表，num 当前选中，bloodGlucoseInterfaces 回调
    public void BloodDiaLog(List<MoveData> zbDb, String code, int num, BloodGlucoseInterfaces bloodGlucoseInterfaces) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        // If the activity is finishing, the dialog is never shown, but the setup below still runs
        // on the unshown dialog.
        if (!activity.isFinishing())
            dialog.show();
        //加入透明状态栏
        StatusBarUtil.setTranslucentStatus(dialog);
        // Matching the parent in both directions makes the dialog a full-screen overlay; the
        // bottom padding on li below keeps its content clear of the navigation bar.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
        //加载对话框布局
        dialog.getWindow().setContentView(R.layout.my_data_lialog);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout li = dialog.findViewById(R.id.li);
        //加入导航栏的高度
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));
        TextView qxtv = dialog.findViewById(R.id.qxtv);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        TextView qrtv = dialog.findViewById(R.id.qrtv);
        WheelView id_province = dialog.findViewById(R.id.id_province);
        id_province.setVisibleItems(5);
        id_province.setCyclic(true);
        // Only code "1" sets a title; any other code keeps the title from the layout.
        switch (code) {
            case "1":
                titleTv.setText("请选择日期");
                break;
        }

        BloodAdapter arrayWheelAdapter = new BloodAdapter<>(activity, zbDb);
        id_province.setViewAdapter(arrayWheelAdapter);
        id_province.setCurrentItem(num);

        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        });

        qxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        });

        qrtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem is called for each value, all at tap time, so the four values
                // come from the same entry; an empty zbDb makes get throw here, since no index is
                // in bounds.
                bloodGlucoseInterfaces.BloodGlucose(zbDb.get(id_province.getCurrentItem()).getStart_date(), zbDb.get(id_province.getCurrentItem()).getEnd_date(), zbDb.get(id_province.getCurrentItem()).getYear_week(), id_province.getCurrentItem());
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        });
    }
}
