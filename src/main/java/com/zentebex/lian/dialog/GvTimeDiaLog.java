/*
 * Shows full-screen wheel pickers built on one shared layout. One method pairs an hour wheel with
 * a minute wheel and returns the joined text. The other hides the minute wheel and returns a
 * single item with its index, for medication settings. Each method shows the dialog, sizes and
 * fills its window, preselects from a text value, then waits for confirm, cancel or a tap on the
 * root container. The class has no fields; all state lives in the dialog and the wheels' current
 * items.
 */
package com.zentebex.lian.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.Interfaces.TiemTsInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.util.StatusBarUtil;

import java.util.List;

public class GvTimeDiaLog {
    /**
     * timess fills the sj wheel and timesf the fz wheel; num is the time text to preselect.
     */
    public void GvDiaLog(Activity activity, List<String> timess, List<String> timesf, String code, String num, TiemInterface tiemInterface) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        //加入透明状态栏
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
        //加载对话框布局
        dialog.getWindow().setContentView(R.layout.gv_time_dialog);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout li = dialog.findViewById(R.id.li);
        //加入导航栏的高度
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));
        TextView qxtv = dialog.findViewById(R.id.qxtv);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        TextView qrtv = dialog.findViewById(R.id.qrtv);
        WheelView sj = dialog.findViewById(R.id.sj);
        WheelView fz = dialog.findViewById(R.id.fz);
        sj.setVisibleItems(5);
        sj.setCyclic(true);
        fz.setVisibleItems(5);
        fz.setCyclic(true);
        switch (code) {
            case "1":
                titleTv.setText("选择时间");
                break;
        }


        ArrayWheelAdapters arrayWheelAdaptersj = new ArrayWheelAdapters<>(activity, timess);
        sj.setViewAdapter(arrayWheelAdaptersj);
        ArrayWheelAdapters arrayWheelAdapterfz = new ArrayWheelAdapters<>(activity, timesf);
        fz.setViewAdapter(arrayWheelAdapterfz);
        // Both indices default to 0, which is what the wheels show when num is null, too short or
        // matches no item.
        int sjdb = 0;
        int fzdb = 0;
        try {
            // For num "08时30分" the replacements give "08:30", so sjs is "08", fzs is "30", and the
            // loops look for "08时" and "30分". A one-digit hour such as "8时30分" gives sjs "8:",
            // which matches nothing and leaves the hour index at 0.
            String time = num.replace("时", ":").replace("分", "");

            String sjs = time.substring(0, 2);
            String fzs = time.substring(time.length() - 2, time.length());
            // Each loop keeps the last matching index, so duplicate items resolve to the later
            // one.
            for (int i = 0; i < timess.size(); i++) {
                if (timess.get(i).equals(sjs + "时")) {
                    sjdb = i;
                }
            }
            for (int i = 0; i < timesf.size(); i++) {
                if (timesf.get(i).equals(fzs + "分")) {
                    fzdb = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sj.setCurrentItem(sjdb);
        fz.setCurrentItem(fzdb);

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
                // The result joins the two selected items, so lists shaped like "08时" and "30分"
                // return "08时30分", the same form the parser above reads.
                tiemInterface.tiemFace(timess.get(sj.getCurrentItem()) + timesf.get(fz.getCurrentItem()));
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        });
    }


    /**
     * Single-wheel variant. code picks one of six titles, and num is matched exactly against
     * timess to choose the starting item.
     */
    public void AddMedicationDialog(Activity activity, List<String> timess, String code, String num, TiemTsInterface tiemInterface) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        if (!activity.isFinishing())
            dialog.show();
        //加入透明状态栏
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
        //加载对话框布局
        dialog.getWindow().setContentView(R.layout.gv_time_dialog);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout li = dialog.findViewById(R.id.li);
        //加入导航栏的高度
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));
        TextView qxtv = dialog.findViewById(R.id.qxtv);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        TextView qrtv = dialog.findViewById(R.id.qrtv);
        WheelView sj = dialog.findViewById(R.id.sj);
        WheelView fz = dialog.findViewById(R.id.fz);
        // With fz set to GONE only sj remains visible, so only timess matters here.
        fz.setVisibility(View.GONE);
        sj.setVisibleItems(5);
        sj.setCyclic(true);
        switch (code) {
            case "1":
                titleTv.setText("选择剂量单位");
                break;
            case "2":
                titleTv.setText("选择服用频次");
                break;
            case "3":
                titleTv.setText("选择服用次数");
                break;
            case "4":
                titleTv.setText("选择服用天数");
                break;
            case "5":
                titleTv.setText("选择提醒频次天数");
                break;
            case "6":
                titleTv.setText("选择提醒频次");
                break;
        }


        ArrayWheelAdapters arrayWheelAdaptersj = new ArrayWheelAdapters<>(activity, timess);
        sj.setViewAdapter(arrayWheelAdaptersj);


        int sjdb = 0;
        try {
            // Exact string match, last match wins; a null num matches nothing and leaves the index
            // at 0.
            for (int i = 0; i < timess.size(); i++) {
                if (timess.get(i).equals(num)) {
                    sjdb = i;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        sj.setCurrentItem(sjdb);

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
                // Passes both the selected text and its index, read at tap time.
                tiemInterface.tiemFace(timess.get(sj.getCurrentItem()), sj.getCurrentItem());
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        });
    }

}
