/*
 * Lists medication reminders by name and time, and each row has two separate tap targets. The row
 * area Li reports through OnItemClickListener, and the edit label bjTv reports through
 * OnItemClickListeners. Each listener is held in its own field and must be set with its own setter
 * before its view is tapped, since each onClick calls it directly.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MedicationToRemindData;

//用药提醒展示
public class MedicationToRemindAdapter extends ListBaseAdapter<MedicationToRemindData> {


    public MedicationToRemindAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medication_to_remind_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final MedicationToRemindData item = mDataList.get(position);

        LinearLayout Li = holder.getView(R.id.Li);//点击区域
        TextView nameTv = holder.getView(R.id.nameTv);//药的名字
        TextView timeTv = holder.getView(R.id.timeTv);//药物时间
        TextView bjTv = holder.getView(R.id.bjTv);//编辑表示

        nameTv.setText(item.getName());
        timeTv.setText(item.getTime());

        // The position is captured at bind time, and the listener is replaced on every bind, so a
        // reused row reports its current position.
        Li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

        // Kept separate from Li's listener so the caller can tell an edit tap apart from a tap on
        // the row itself.
        bjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListeners.onItemClicks(position);
            }
        });

    }

    /**
     * Assigned through setItemClickListener and called when the Li area is tapped.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Assigned through setItemClickListeners and called when the bjTv label is tapped.
     */
    private OnItemClickListeners mItemClickListeners;

    public interface OnItemClickListeners {
        void onItemClicks(int position);
    }

    public void setItemClickListeners(OnItemClickListeners itemClickListeners) {
        mItemClickListeners = itemClickListeners;
    }
}
