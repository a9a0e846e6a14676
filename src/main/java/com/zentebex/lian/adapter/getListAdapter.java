/*
 * Binds a list of getListData records to rows of a list widget. Each row is inflated from
 * get_list_item and filled with the record's title, source and staff name. Its image is loaded
 * asynchronously by Glide from the record's picture, and the logos mipmap is shown if that load
 * fails. The list is held by reference, so changes the caller makes to it are seen on the next
 * count and row requests.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.data.getListData;

import java.util.List;

public class getListAdapter extends BaseAdapter {
    private List<getListData> list;
    private Context context;


    public getListAdapter(Context context, List<getListData> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and convertView is never reused, so no row views are
        // recycled.
        View view= View.inflate(context, R.layout.get_list_item,null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView sourceTv = view.findViewById(R.id.sourceTv);
        TextView staff_nameTv = view.findViewById(R.id.staff_nameTv);
        ImageView Iv = view.findViewById(R.id.Iv);
        getListData db =list.get(i);
        titleTv.setText(db.getTitle());
        sourceTv.setText(db.getSource());
        staff_nameTv.setText(db.getStaff_name());

        // Glide is tied to the context passed in, and the error image replaces only a failed load,
        // not a null picture value that loads nothing.
        Glide.with(context).load(db.getPicture()).apply(new RequestOptions().error(R.mipmap.logos)).into(Iv);
        return view;
    }





}
