/*
 * Feeds a list or grid of watch menu entries, turning each WatchMenusData into a row with its icon
 * and name. getView reuses a recycled row when one is offered, inflates a new one otherwise, and
 * then fills the row from the item at that position.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentebex.lian.R;
import com.zentebex.lian.data.WatchMenusData;

import java.util.List;

/**
 * 守护页的手表功能菜单：图标和名称
 */
public class WatchMenusAdapter extends BaseAdapter {
    private Context context;
    private List<WatchMenusData> list;

    public WatchMenusAdapter(Context context, List<WatchMenusData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has this layout, so only its contents are replaced. Inflating
        // with a null parent leaves attaching the row to the host view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.watch_menus_item, null);
        }
        ImageView iv = convertView.findViewById(R.id.iv);
        TextView tv = convertView.findViewById(R.id.tv);
        WatchMenusData db = list.get(position);
        Glide.with(context).load(db.getIcon()).into(iv);
        tv.setText(db.getName());
        return convertView;
    }
}
