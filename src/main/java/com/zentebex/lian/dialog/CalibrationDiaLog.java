/*
 * Shows a full-screen single-wheel picker over a list of strings, titled for low or high pressure
 * by code, and hands the chosen string to a TiemInterface callback. It follows the same show,
 * size, fill and wire-up order as the blood-glucose picker but uses ArrayWheelAdapters. It keeps
 * no state beyond the dialog and the wheel's current item.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.util.StatusBarUtil;

import java.util.List;

public class CalibrationDiaLog {

    /**
     * list supplies both the wheel items and the returned value, so the callback receives exactly
     * the string the wheel showed; db is the index selected first.
     */
    public static void CalibrationLog(final Activity activity, List<String> list, String code, int db, TiemInterface tiemInterface) {

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        // When the activity is finishing, show is skipped but the window setup still proceeds.
        if (!activity.isFinishing())
            dialog.show();
        //加入透明状态栏
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
        //加载对话框布局
        dialog.getWindow().setContentView(R.layout.my_data_lialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM undoes the flag AlertDialog may set when its content has
        // no text field, giving the window its normal relation to the soft keyboard.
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
        // Code "4" titles the dialog for low pressure and "5" for high pressure; any other code
        // keeps the layout's title.
        switch (code) {
            case "4":
                titleTv.setText("请选择低压");
                break;
            case "5":
                titleTv.setText("请选择高压");
                break;
        }

        ArrayWheelAdapters arrayWheelAdapter = new ArrayWheelAdapters<>(activity, list);
        id_province.setViewAdapter(arrayWheelAdapter);
        id_province.setCurrentItem(db);

        // A tap on the root container or on the cancel text just closes the dialog without a
        // callback; only the confirm text reaches tiemInterface.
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
                tiemInterface.tiemFace(list.get(id_province.getCurrentItem()));
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        });
    }
}
