/*
 * Binds each AssociatedAccountData to a row that shows its phone number, using ListBaseAdapter for
 * mDataList and the holder view lookup. Tapping the row reports the position through the
 * OnItemClickListeners callback.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.AssociatedAccountData;

public class AssociatedAccountAdapter extends ListBaseAdapter<AssociatedAccountData> {

    private OnItemClickListener mItemClickListener;
    private OnItemClickListeners mItemClickListeners;

    public AssociatedAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.associated_account_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final AssociatedAccountData item = mDataList.get(position);
        LinearLayout Li = holder.getView(R.id.Li);
        TextView phoneTv = holder.getView(R.id.phoneTv);
        phoneTv.setText(item.getPhone());
        Li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setItemClickListeners must be called before any
                // row can be tapped.
                mItemClickListeners.onItemClicks(position);
            }
        });
    }

    public void setItemClickListener(final OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public void setItemClickListeners(final OnItemClickListeners itemClickListeners) {
        this.mItemClickListeners = itemClickListeners;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public interface OnItemClickListeners {
        void onItemClicks(int position);
    }
}
