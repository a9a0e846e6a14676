/*
 * Binds each recharge order into a medical_record_item row. The row labels the order number,
 * device IMEI, days purchased and order time, then styles a status badge. There is no click
 * handling; ListBaseAdapter supplies the data and calls these two methods.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MedicalRecordData;

//充值订单记录
public class MedicalRecordAdapter extends ListBaseAdapter<MedicalRecordData> {

    public MedicalRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_record_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final MedicalRecordData item = mDataList.get(position);

        TextView czsjTv = holder.getView(R.id.czsjTv);//订单编号
        TextView czfsTv = holder.getView(R.id.czfsTv);//充值设备
        TextView cztsTv = holder.getView(R.id.cztsTv);//充值天数
        TextView fwqxTv = holder.getView(R.id.fwqxTv);//下单时间
        TextView codeTv = holder.getView(R.id.codeTv);//状态

        // Each value is prefixed with its own label and shown as the data gives it, with no
        // formatting.
        czsjTv.setText("订单编号：" + item.getOrderno());
        czfsTv.setText("充值设备：" + item.getImei());
        cztsTv.setText("充值天数：" + item.getService_days());
        fwqxTv.setText("下单时间：" + item.getCreate_time());
        // Each of the three known status strings picks its own background drawable and label.
        // Status strings other than "0", "1" and "2" leave the badge untouched.
        if (item.getStatus().equals("0")) {//状态 0 待付款 1已完成 2已经取消
            codeTv.setBackgroundResource(R.drawable.recordh5);
            codeTv.setText("待支付");
        } else if (item.getStatus().equals("1")) {
            codeTv.setBackgroundResource(R.drawable.recordl5);
            codeTv.setText("已完成");
        } else if (item.getStatus().equals("2")) {
            codeTv.setBackgroundResource(R.drawable.recordhui5);
            codeTv.setText("已取消");
        }
    }
}
