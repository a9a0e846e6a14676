/*
 * Shows a full-screen wheel picker over the given strings, with the title chosen by code, and
 * returns the selected string through tiemInterface.tiemFace on confirm. The starting entry is
 * fixed by code rather than passed in. For "22" the wheel opens on "160", for "23" on "60", and
 * for any other code no starting position is set. All work is in the constructor; cancel and root
 * taps dismiss with no callback.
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

/**
 * 资料选择弹窗
 */
public class MyDataDiaLog {

    public MyDataDiaLog(final Activity activity, final List<String> list, String code, TiemInterface tiemInterface) {

        final AlertDialog dialog = new AlertDialog.Builder(activity,R.style.dialog).create();
        // show() precedes setContentView because AlertDialog installs its own layout on first
        // show; the setup below runs even if show() was skipped.
        if(!activity.isFinishing()){
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(R.layout.my_data_lialog);
        // Clears the input-method flag AlertDialog may set, so the window can work with the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        LinearLayout li=dialog.findViewById(R.id.li);
        li.setPadding(0,0,0, StatusBarUtil.getNavigationBarHeight(activity));
        TextView qxtv=dialog.findViewById(R.id.qxtv);
        TextView titleTv=dialog.findViewById(R.id.titleTv);
        TextView qrtv=dialog.findViewById(R.id.qrtv);
        final WheelView id_province=dialog.findViewById(R.id.id_province);
        id_province.setVisibleItems(5);
        // An unlisted code keeps the layout's default title. A null code throws
        // NullPointerException here, before any later check.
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
        }

        ArrayWheelAdapters arrayWheelAdapter = new ArrayWheelAdapters(activity, list);
        id_province.setViewAdapter(arrayWheelAdapter);
        // The default is found by value, so the list's contents decide the index. If code "22"
        // gets heights "100" to "200" in steps of 1, "160" is at index 60. The last match wins,
        // and with no match the wheel is set to 0.
        if (code.equals("22")){
            int db=0;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).equals("160")){
                    db=j;
                }
            }
            id_province.setCurrentItem(db);
        }else if (code.equals("23")){
            int db=0;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).equals("60")){
                    db=j;
                }
            }
            id_province.setCurrentItem(db);
        }
        // li fills the window, so tapping outside the picker controls cancels without a callback.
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
                // Reads the string at the wheel's current position and passes it on before
                // dismissing, so the caller sees the value while the dialog is still open.
                tiemInterface.tiemFace(list.get(id_province.getCurrentItem()));
                if(!activity.isFinishing()){
                    dialog.dismiss();
                }
            }
        });
    }
}
