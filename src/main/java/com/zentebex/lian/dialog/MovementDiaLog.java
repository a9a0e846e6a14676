/*
 * Shows the same full-screen wheel picker with a fixed title, opening on the position num. On
 * confirm it reports the selected index, not the string, through moveInterface.Move, then
 * dismisses. Cancel and taps on the root layout only dismiss. Everything is done by one static
 * method, so the class is never instantiated.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.MoveInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.util.StatusBarUtil;

import java.util.List;

/** 运动日期选择弹窗
 *
 */
public class MovementDiaLog {
    public static void MovementDiaLog(final Activity activity, final List<String> list, int num, MoveInterface moveInterface){
        final AlertDialog dialog = new AlertDialog.Builder(activity,R.style.dialog).create();
        // show() must run before setContentView on the window; otherwise AlertDialog's own layout,
        // installed on first show, would replace the custom one.
        if(!activity.isFinishing()){
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(R.layout.my_data_lialog);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        LinearLayout li=dialog.findViewById(R.id.li);
        // Keeps the wheel clear of the navigation bar while the window fills the screen.
        li.setPadding(0,0,0, StatusBarUtil.getNavigationBarHeight(activity));
        TextView qxtv=dialog.findViewById(R.id.qxtv);
        TextView titleTv=dialog.findViewById(R.id.titleTv);
        TextView qrtv=dialog.findViewById(R.id.qrtv);
        final WheelView id_province=dialog.findViewById(R.id.id_province);
        // Unlike a cyclic wheel, this one stops at the first and last entries.
        id_province.setVisibleItems(5);
        titleTv.setText("请选择日期");

        ArrayWheelAdapters arrayWheelAdapter = new ArrayWheelAdapters(activity, list);
        id_province.setViewAdapter(arrayWheelAdapter);
        // The caller passes a position directly, and no lookup by value is done here.
        id_province.setCurrentItem(num);
        // The root layout covers the whole window, so tapping its empty area cancels.
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!activity.isFinishing()){
                    dialog.dismiss();
                }
            }
        });
        qxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!activity.isFinishing()){
                    dialog.dismiss();
                }
            }
        });
        qrtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is passed back, so the caller must map it into the same list it
                // supplied.
                moveInterface.Move(id_province.getCurrentItem());
                if(!activity.isFinishing()){
                    dialog.dismiss();
                }
            }
        });
    }
}
