/*
 * Lists weekly report periods by writing each MoveData's start and end dates into the single text
 * view of daily_paper_item. ListBaseAdapter provides the list and the holder.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MoveData;

/**
 * 周报
 */
public class WeeklyPaperAdapter extends ListBaseAdapter<MoveData> {

    public WeeklyPaperAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_paper_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        MoveData item = mDataList.get(position);
        TextView mzTv=holder.getView(R.id.Tv);
        // Start A and end B are shown as "A至B", with no spaces.
        mzTv.setText(item.getStart_date()+"至"+item.getEnd_date());
    }
}
