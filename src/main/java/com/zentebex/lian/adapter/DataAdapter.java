/*
 * Binds MessageData items to message rows. The holder fetches views for two sides of a row, but
 * only the first side's time, avatar and text are filled from the item. All other views keep
 * whatever the layout or a recycled holder left in them.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MessageData;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataAdapter extends ListBaseAdapter<MessageData> {

    public DataAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        MessageData item = mDataList.get(position);
        TextView timer1 = holder.getView(R.id.timer1);
        LinearLayout Li1 = holder.getView(R.id.Li1);
        CircleImageView civ1 = holder.getView(R.id.civ1);
        TextView data1 = holder.getView(R.id.data1);
        LinearLayout yx1 = holder.getView(R.id.yx1);
        ImageView yxIv1 = holder.getView(R.id.yxIv1);
        TextView yxTv1 = holder.getView(R.id.yxTv1);
        TextView timer2 = holder.getView(R.id.timer2);
        LinearLayout Li2 = holder.getView(R.id.Li2);
        TextView yxTv2 = holder.getView(R.id.yxTv2);
        ImageView yxIv2 = holder.getView(R.id.yxIv2);
        CircleImageView civ2 = holder.getView(R.id.civ2);

        timer1.setText(item.getTimer());
        // The avatar is always the touxiang drawable, whatever the item holds.
        civ1.setImageResource(R.drawable.touxiang);
        data1.setText(item.getData());
    }
}
