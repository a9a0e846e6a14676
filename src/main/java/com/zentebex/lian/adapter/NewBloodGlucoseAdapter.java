/*
 * Lays out one blood glucose reading per row as a time plus eight column cells, and the reading's
 * seat picks the single cell that shows its value. onBindItemHolder first blanks every cell, then
 * writes the value into the chosen cell and lets TextColor tint that cell from the reading's
 * bg_color name. The reset before the switch matters because row views are reused: without it, a
 * cell filled for an earlier reading would keep its text and background.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.NewBloodGlucoseData;

/**
 * 血糖列表
 */
public class NewBloodGlucoseAdapter extends ListBaseAdapter<NewBloodGlucoseData> {

    public NewBloodGlucoseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_blood_glucose_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        NewBloodGlucoseData item = mDataList.get(position);
        TextView timeTv=holder.getView(R.id.timeTv);
        TextView Tv1=holder.getView(R.id.Tv1);
        TextView Tv2=holder.getView(R.id.Tv2);
        TextView Tv3=holder.getView(R.id.Tv3);
        TextView Tv4=holder.getView(R.id.Tv4);
        TextView Tv5=holder.getView(R.id.Tv5);
        TextView Tv6=holder.getView(R.id.Tv6);
        TextView Tv7=holder.getView(R.id.Tv7);
        TextView Tv8=holder.getView(R.id.Tv8);
        timeTv.setText(item.getCreate_time());
        // bg_color is read once and passed to TextColor only for the seat that matched.
        String colors=item.getBg_color();
        // Seat "0" to "7" maps to Tv1 to Tv8. Any other seat fills no column, so every column stays
        // empty.
        for (TextView tv : new TextView[]{Tv1, Tv2, Tv3, Tv4, Tv5, Tv6, Tv7, Tv8}) {
            tv.setText("");
            tv.setBackgroundColor(Color.TRANSPARENT);
        }
        // Example: seat "3" with colors "green" puts the value in Tv4 and gives it the green
        // background, while Tv1 to Tv3 and Tv5 to Tv8 stay blank and transparent from the reset
        // loop. A null seat makes the string switch throw NullPointerException.
        switch (item.getSeat()){
            case "0":
                Tv1.setText(item.getBloodSugar());
                TextColor(Tv1,colors);
                break;
            case "1":
                Tv2.setText(item.getBloodSugar());
                TextColor(Tv2,colors);
                break;
            case "2":
                Tv3.setText(item.getBloodSugar());
                TextColor(Tv3,colors);
                break;
            case "3":
                Tv4.setText(item.getBloodSugar());
                TextColor(Tv4,colors);
                break;
            case "4":
                Tv5.setText(item.getBloodSugar());
                TextColor(Tv5,colors);
                break;
            case "5":
                Tv6.setText(item.getBloodSugar());
                TextColor(Tv6,colors);
                break;
            case "6":
                Tv7.setText(item.getBloodSugar());
                TextColor(Tv7,colors);
                break;
            case "7":
                Tv8.setText(item.getBloodSugar());
                TextColor(Tv8,colors);
                break;
        }
    }
    //依据颜色改变背景
    private void TextColor(TextView text,String colors){
        // Only the names orange, green and red change the background. Any other name leaves the
        // transparent background set by the reset loop in onBindItemHolder. A null colors value
        // makes the string switch throw NullPointerException.
        switch (colors){
            case "orange"://橙色
                text.setBackgroundColor(Color.parseColor("#F5A367"));
                break;
            case "green"://绿色
                text.setBackgroundColor(Color.parseColor("#67D098"));
                break;
            case "red"://红色
                text.setBackgroundColor(Color.parseColor("#EC5982"));
                break;
        }
    }
}
