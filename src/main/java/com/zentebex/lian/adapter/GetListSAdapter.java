/*
 * Binds getListData items to rows showing the title, source and staff name, plus a picture loaded
 * with Glide.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.getListData;

public class GetListSAdapter extends ListBaseAdapter<getListData> {
    private Context context;

    public GetListSAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        getListData db = mDataList.get(position);
        final TextView titleTv = holder.getView(R.id.titleTv);
        TextView sourceTv = holder.getView(R.id.sourceTv);
        TextView staff_nameTv = holder.getView(R.id.staff_nameTv);
        ImageView Iv = holder.getView(R.id.Iv);
        titleTv.setText(db.getTitle());
        sourceTv.setText(db.getSource());
        staff_nameTv.setText(db.getStaff_name());
        // Glide loads the picture into Iv asynchronously, with the request tied to the adapter's
        // context. If the load fails, the logos mipmap is shown instead.
        Glide.with(context).load(db.getPicture()).apply(new RequestOptions().error(R.mipmap.logos)).into(Iv);
    }
}
