/*
 * Binds each CaseReportData to a row that shows the type label, hospital and seek time. The row
 * background is chosen from the item's type code.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.CaseReportData;

public class CaseReportAdapter extends ListBaseAdapter<CaseReportData> {

    public CaseReportAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.case_report_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        CaseReportData item = mDataList.get(position);
        LinearLayout Li = holder.getView(R.id.Li);
        TextView mzTv = holder.getView(R.id.mzTv);
        TextView yyTv = holder.getView(R.id.yyTv);
        TextView sjTv = holder.getView(R.id.sjTv);
        // Type "1" gets the lvbeijing background and any other value gets lanbeijing. Because the
        // background is set on every bind, a recycled holder never keeps the previous item's
        // color. getType() must not be null, or equals throws NullPointerException.
        if (item.getType().equals("1")){
            Li.setBackgroundResource(R.mipmap.lvbeijing);
        }else {
            Li.setBackgroundResource(R.mipmap.lanbeijing);
        }
        mzTv.setText(item.getTypeVal());
        yyTv.setText(item.getHospital());
        sjTv.setText(item.getSeek_time());
    }
}
