/*
 * Shows a list of plain strings, one per row, writing each string into the row's Tv text view
 * through the ListBaseAdapter holder.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;

public class DailyPaperAdapter extends ListBaseAdapter<String> {

    public DailyPaperAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_paper_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        String item = mDataList.get(position);
        TextView mzTv = holder.getView(R.id.Tv);
        mzTv.setText(item);
    }
}
