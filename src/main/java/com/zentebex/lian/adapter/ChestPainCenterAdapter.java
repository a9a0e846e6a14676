/*
 * Lists ChestPainDatas entries, each showing the hospital name and a line that joins distance and
 * address. Taps on the dhIm icon are reported through OnItemClickListener with the row position,
 * and the caller looks up the item itself.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.ChestPainDatas;

public class ChestPainCenterAdapter extends ListBaseAdapter<ChestPainDatas> {

    private OnItemClickListener mItemClickListener;
    private Context context;

    public ChestPainCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chest_pain_center_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ChestPainDatas item = mDataList.get(position);
        TextView yyTv = holder.getView(R.id.yyTv);
        TextView dzTv = holder.getView(R.id.dzTv);
        ImageView dhIm = holder.getView(R.id.dhIm);
        yyTv.setText(item.getHospital());
        // Plain string concatenation, so a distance of "1.2" and an address of "X" give "1.2 | X".
        // Any units must already be part of the distance value.
        dzTv.setText(item.getDistance()+" | "+item.getAddress());
        dhIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check, so setItemClickListener must be called before any icon is tapped.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    public void setItemClickListener(final OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
