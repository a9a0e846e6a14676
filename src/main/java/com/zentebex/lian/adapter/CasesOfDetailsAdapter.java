/*
 * Feeds a grid-style AdapterView one square-cropped ImageView per LocalMedia, loading each from
 * its path with Glide. It falls back to an error drawable when loading fails. Views are recycled
 * through convertView.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.util.ViewPageUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 病历详情的图片网格
 */
public class CasesOfDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMedia> list;

    public CasesOfDetailsAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the list each time, so items added to the shared list appear after the view is
        // told the data changed.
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
        // Casting convertView is valid only because every view this adapter creates is an
        // ImageView.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Fills the cell width and fixes the height at 80dp, converted to pixels for this
            // device.
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewPageUtil.dip2px(context, 80)));
        }
        // Reloads on every call, even for a recycled view, so the image always matches the current
        // position.
        Glide.with(context).load(list.get(position).getPath())
                .apply(new RequestOptions().error(R.drawable.zwt))
                .into(iv);
        return iv;
    }
}
