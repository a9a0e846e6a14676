/*
 * Backs a list with the passed ArrayList itself rather than a copy, so changes to that list appear
 * after notifyDataSetChanged; getView reuses rows and sets the text colour again on every bind.
 */
package com.zentebex.lian.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentebex.lian.R;

import java.util.ArrayList;

/**
 * 切换账号列表：每行一个设备，当前设备（id 为 position；不知 id 时为 -1，按名字 dbs）的一行用蓝色
 */
public class SwitchAccountAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HaveToEquipmentData> account;
    private String dbs;
    private int position;

    public SwitchAccountAdapter(Context context, ArrayList<HaveToEquipmentData> account, String dbs, int position) {
        this.context = context;
        this.account = account;
        this.dbs = dbs;
        this.position = position;
    }

    @Override
    public int getCount() {
        return account.size();
    }

    @Override
    public Object getItem(int i) {
        return account.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row position doubles as the item id, so ids do not stay with a device if the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Rows are recycled; the colour is set in both branches below, so a reused row never keeps
        // the previous device's colour.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        TextView tv = convertView.findViewById(android.R.id.text1);
        HaveToEquipmentData db = account.get(i);
        tv.setText(db.getName());
        // A device matches by id first, and the name comparison with dbs applies only when
        // position is -1. Example: position 7 marks the device whose id is 7; position -1 with dbs
        // "Watch A" marks the row named "Watch A".
        if (db.getId() == position || (position == -1 && db.getName().equals(dbs))) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.lan));
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.color3));
        }
        return convertView;
    }
}
