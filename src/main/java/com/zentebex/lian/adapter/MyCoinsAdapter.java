/*
 * Binds each MyCoinsData entry to a my_coins_item row, copying its description, creation time and
 * amount into three text views. ListBaseAdapter supplies the shared mDataList and the view holder.
 * This class only names the layout and fills the views for one position.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MyCoinsData;

/**
 * 我的金币
 */
public class MyCoinsAdapter extends ListBaseAdapter<MyCoinsData> {

    public MyCoinsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_coins_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The row reads from the base adapter's list, so position must be within that list's
        // current size.
        MyCoinsData item = mDataList.get(position);
        TextView describeTv=holder.getView(R.id.describeTv);
        TextView create_timeTv=holder.getView(R.id.create_timeTv);
        TextView numTv=holder.getView(R.id.numTv);

        describeTv.setText(item.getDescribe());
        create_timeTv.setText(item.getCreate_time());
        numTv.setText(item.getNum());
    }
}
