/*
 * Shows each saved medication reminder as three lines of text: the drug with its dose and meal
 * timing, the dosing frequency, and the reminder times. It is display-only, with no listeners;
 * ListBaseAdapter supplies mDataList and calls these methods.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MedicationData;
import com.zentebex.lian.util.AddAudioUtil;

//用药提醒
public class MedicationAdapter extends ListBaseAdapter<MedicationData> {

    private Context context;

    public MedicationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.medication_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final MedicationData item = mDataList.get(position);

        TextView drug_nameTv = holder.getView(R.id.drug_nameTv);//药品名称
        TextView periodTv = holder.getView(R.id.periodTv);//服药天数、服药次数
        TextView timesTv = holder.getView(R.id.timesTv);//提醒时间

        // AddAudioUtil.GetMeal turns the meal value into display text. For example, drug_num "2"
        // with unit "片" gives "name(2片/" followed by that meal text and a closing parenthesis.
        drug_nameTv.setText(item.getDrug_name() + "(" + item.getDrug_num() + item.getDrug_unit() + "/" + AddAudioUtil.GetMeal(item.getMeal()) + ")");
        // The period and the per-period count are joined around the day and times units. For
        // example, period "1" and period_nu "3" read as 3 times per 1 day.
        periodTv.setText("服药频次：" + item.getPeriod() + "天" + item.getPeriod_nu() + "次");
        timesTv.setText("提醒时间: " + item.getTimes());
    }
}
