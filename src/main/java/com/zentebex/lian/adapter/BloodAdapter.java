/*
 * Supplies the label for each weekly wheel item from a list of MoveData.
 */
package com.zentebex.lian.adapter;

import android.content.Context;

import com.zentebex.lian.data.MoveData;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;

import java.util.List;

/**
 * 周报滚轮：每项显示“开始日期至结束日期”
 */
public class BloodAdapter<T extends MoveData> extends ArrayWheelAdapters<T> {
    private List<T> list;

    public BloodAdapter(Context context, List<T> list) {
        super(context, list);
        // Keeps its own reference to the list passed to the superclass, so later changes to that
        // list show up in getItemText.
        this.list = list;
    }

    @Override
    public CharSequence getItemText(int index) {
        T db = list.get(index);
        // For an item with start A and end B, this returns "A至B". An index outside the list throws
        // IndexOutOfBoundsException.
        return db.getStart_date() + "至" + db.getEnd_date();
    }
}
