/*
 * Shows FAQ entries as expandable rows. The title is always visible, while the answer text and the
 * arrow icon follow the item's isB() flag, which a tap on the row toggles. When isB() is true the
 * row is collapsed, with the answer hidden and the xiangxia icon shown.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.FaqData;

public class FqaAdapter extends ListBaseAdapter<FaqData> {

    public FqaAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fqa_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final FaqData item = mDataList.get(position);
        LinearLayout li = holder.getView(R.id.li);
        TextView title = holder.getView(R.id.title);
        final ImageView iv = holder.getView(R.id.iv);
        final TextView tv = holder.getView(R.id.tv);
        title.setText(item.getTitle());
        tv.setText(item.getFaq());
        // Visibility and icon are set from the stored flag on every bind. A recycled holder
        // therefore shows this item's state rather than the previous item's.
        tv.setVisibility(item.isB() ? View.GONE : View.VISIBLE);
        iv.setImageResource(item.isB() ? R.mipmap.xiangxia : R.mipmap.xiangxias);
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap flips the flag on the data item and updates the views directly, without
                // notifying the adapter. Because the flag lives in the item, the expanded state
                // survives scrolling and rebinding.
                boolean b = item.isB();
                if (b){
                    item.setB(false);
                    tv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.xiangxias);
                }else {
                    item.setB(true);
                    tv.setVisibility(View.GONE);
                    iv.setImageResource(R.mipmap.xiangxia);
                }
            }
        });
    }
}
