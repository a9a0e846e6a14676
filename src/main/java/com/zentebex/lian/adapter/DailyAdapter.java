/*
 * ListView adapter that lays out blood glucose readings as table rows. Each NewBloodGlucoseData
 * fills the time column and puts its blood sugar value into one of eight slots, chosen by its seat
 * code. TextColor then tints that slot's background from the item's color name. Only one slot per
 * row is filled, and the other seven keep their layout defaults.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.data.NewBloodGlucoseData;

import java.util.List;

public class DailyAdapter extends BaseAdapter {
    private Context context;
    private List<NewBloodGlucoseData> ldb;

    public DailyAdapter(Context context, List<NewBloodGlucoseData> ldb) {
        this.context = context;
        this.ldb = ldb;
    }

    @Override
    public int getCount() {
        return ldb.size();
    }

    @Override
    public Object getItem(int i) {
        return ldb.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated for every position and overwrites the passed-in view. Because
        // nothing is reused, no slot text or color carries over from another reading.
        view = View.inflate(context, R.layout.new_blood_glucose_item,null);
        final TextView timeTv = view.findViewById(R.id.timeTv);
        final TextView Tv1 = view.findViewById(R.id.Tv1);
        final TextView Tv2 = view.findViewById(R.id.Tv2);
        final TextView Tv3 = view.findViewById(R.id.Tv3);
        final TextView Tv4 = view.findViewById(R.id.Tv4);
        final TextView Tv5 = view.findViewById(R.id.Tv5);
        final TextView Tv6 = view.findViewById(R.id.Tv6);
        final TextView Tv7 = view.findViewById(R.id.Tv7);
        final TextView Tv8 = view.findViewById(R.id.Tv8);
        NewBloodGlucoseData item = ldb.get(position);
        timeTv.setText(item.getCreate_time());
        String color = item.getBg_color();
        // Seat codes "0" to "7" map to Tv1 to Tv8, so seat "3" writes the value into Tv4. Any
        // other code leaves all eight slots empty. A null seat throws NullPointerException in the
        // string switch.
        switch (item.getSeat()) {
            case "0":
                Tv1.setText(item.getBloodSugar());
                TextColor(Tv1,color);
                break;
            case "1":
                Tv2.setText(item.getBloodSugar());
                TextColor(Tv2,color);
                break;
            case "2":
                Tv3.setText(item.getBloodSugar());
                TextColor(Tv3,color);
                break;
            case "3":
                Tv4.setText(item.getBloodSugar());
                TextColor(Tv4,color);
                break;
            case "4":
                Tv5.setText(item.getBloodSugar());
                TextColor(Tv5,color);
                break;
            case "5":
                Tv6.setText(item.getBloodSugar());
                TextColor(Tv6,color);
                break;
            case "6":
                Tv7.setText(item.getBloodSugar());
                TextColor(Tv7,color);
                break;
            case "7":
                Tv8.setText(item.getBloodSugar());
                TextColor(Tv8,color);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Maps a color name to a fixed background: orange, green or red. Unknown names leave the
     * background unchanged, and a null name throws NullPointerException from the switch.
     */
    private void TextColor(TextView textView,String colors) {
        switch (colors){
            case "orange":
                textView.setBackgroundColor(Color.parseColor("#F5A367"));
                break;
            case "green":
                textView.setBackgroundColor(Color.parseColor("#67D098"));
                break;
            case "red":
                textView.setBackgroundColor(Color.parseColor("#EC5982"));
                break;
                default:
                    break;
        }
    }
}
