/*
 * Shows one recharge record per row of recharge_record_item, putting a fixed label before the
 * creation time, payment type, number of days and service term. ListBaseAdapter provides the list
 * and the holder; this class only supplies the layout id and the per-row binding.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.RechargeRecordData;

/**
 * 充值记录
 */
public class RechargeRecordAdapter extends ListBaseAdapter<RechargeRecordData> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recharge_record_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RechargeRecordData item = mDataList.get(position);
        TextView czsjTv=holder.getView(R.id.czsjTv);
        TextView czfsTv=holder.getView(R.id.czfsTv);
        TextView cztsTv=holder.getView(R.id.cztsTv);
        TextView fwqxTv=holder.getView(R.id.fwqxTv);

        // Each value is appended to its label by string concatenation, so a null field appears as
        // the text "null".
        czsjTv.setText("充值时间："+item.getCreate_time());
        czfsTv.setText("充值方式："+item.getTypeVal());
        cztsTv.setText("充值天数："+item.getServiceDays());
        fwqxTv.setText("服务期限："+item.getServiceTerm());
    }
}
