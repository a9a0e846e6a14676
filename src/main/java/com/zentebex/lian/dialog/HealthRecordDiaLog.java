/*
 * Builds and shows a full-screen wheel picker over the given strings, all inside the constructor,
 * so the object keeps no state of its own. The title follows code, and the wheel opens on the
 * entry equal to num. Confirming hands the chosen string to tiemInterface.tiemFace and then closes
 * the dialog. Cancelling or tapping the root layout closes it with no callback.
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

/** 健康档案弹窗
 *
 */
public class HealthRecordDiaLog {
    public HealthRecordDiaLog(final Activity activity, final List<String> list, String code, String num, TiemInterface tiemInterface) {

        final AlertDialog dialog = new AlertDialog.Builder(activity,R.style.dialog).create();
        // show() must come before the window's setContentView, because AlertDialog installs its
        // own layout when first shown and would replace the custom one. The window setup below
        // still runs when the activity is finishing and show() is skipped.
        if(!activity.isFinishing()){
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(R.layout.my_data_lialog);
        // Clears the input-method flag AlertDialog may set, so this window can interact with the
        // soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        LinearLayout li=dialog.findViewById(R.id.li);
        // The window is full screen, so bottom padding equal to the navigation bar height keeps
        // the picker above that bar.
        li.setPadding(0,0,0, StatusBarUtil.getNavigationBarHeight(activity));
        TextView qxtv=dialog.findViewById(R.id.qxtv);
        TextView titleTv=dialog.findViewById(R.id.titleTv);
        TextView qrtv=dialog.findViewById(R.id.qrtv);
        final WheelView id_province=dialog.findViewById(R.id.id_province);
        id_province.setVisibleItems(5);
        // Five rows show at once, and the wheel wraps from the last entry back to the first.
        id_province.setCyclic(true);
        // Codes not listed here, such as "8", leave the layout's own title text. A null code
        // throws NullPointerException in a String switch.
        switch (code){
            case "1":
                titleTv.setText("请选择血型");
                break;
            case "2":
                titleTv.setText("请选择情况");
                break;
            case "3":
                titleTv.setText("请选择情况");
                break;
            case "4":
                titleTv.setText("请选择低压");
                break;
            case "5":
                titleTv.setText("请选择高压");
                break;
            case "6":
                titleTv.setText("请选择关系");
                break;
            case "7":
                titleTv.setText("请选择活动范围");
                break;
            case "11":
                titleTv.setText("请选择类型");
                break;
            case "12":
                titleTv.setText("请选择血型");
                break;
            case "13":
                titleTv.setText("请选择婚姻状况");
                break;
            case "14":
                titleTv.setText("请选择吸烟史");
                break;
            case "15":
                titleTv.setText("请选择生育状态");
                break;
            case "16":
                titleTv.setText("请选择饮酒史");
                break;
            case "17":
                titleTv.setText("请选择饮酒频率");
                break;
            case "18":
                titleTv.setText("请选择睡眠质量");
                break;
            case "19":
                titleTv.setText("请选择运动频率");
                break;
            case "20":
                titleTv.setText("请选择运动时长");
                break;
            case "21":
                titleTv.setText("请选择饮食结构");
                break;
            case "22":
                titleTv.setText("请选择身高");
                break;
            case "23":
                titleTv.setText("请选择体重");
                break;
            case "24":
                titleTv.setText("请选择年龄");
                break;
        }
        ArrayWheelAdapters arrayWheelAdapter = new ArrayWheelAdapters(activity, list);
        id_province.setViewAdapter(arrayWheelAdapter);
        // Scans the whole list, so the last match wins. For list ["A","B","A"] and num "A", db
        // ends as 2. With no match, or a null num, the wheel starts at 0.
        int db=0;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).equals(num)){
                db=j;
            }
        }
        id_province.setCurrentItem(db);
        // li is the full-screen root, so a tap anywhere outside a child that consumes clicks
        // dismisses the dialog without reporting a choice.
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
                // Reports the string at the wheel's current position rather than its index, and
                // does so before the dialog is dismissed.
                tiemInterface.tiemFace(list.get(id_province.getCurrentItem()));
                if(!activity.isFinishing()){
                    dialog.dismiss();
                }
            }
        });
    }
}
