/*
 * Binds system messages to message_sy_item rows, showing each item's small-type label, creation
 * time and content text exactly as given. It is display-only; ListBaseAdapter supplies mDataList
 * and calls getLayoutId and onBindItemHolder.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MessageSyData;

/*消息适配器*/
public class MessageSyAdapter extends ListBaseAdapter<MessageSyData> {

    public MessageSyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_sy_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final MessageSyData item = mDataList.get(position);

        TextView tv = holder.getView(R.id.tv);//小的消息标题
        TextView timer1 = holder.getView(R.id.timer1);//时间
        TextView data1 = holder.getView(R.id.data1);//内容

        // All three values are set as plain strings, with no formatting or empty-value fallback.
        tv.setText(item.getSmall_type_val());
        timer1.setText(item.getCreate_time());
        data1.setText(item.getContent());
    }
}
