/*
 * Lists the user's bound devices in haveto_equipment_item rows. Each row shows an avatar, a name,
 * a main/sub account tag, a service expiry line, a battery percentage and a status text. Data
 * comes from the inherited mDataList. Taps on the account area zhLi are passed out by position
 * through OnItemClickListener, which must be set with setItemClickListener before rows are tapped.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.HaveToEquipmentData;
import com.zentebex.lian.util.paserTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

//我的设备
public class HaveToEquipmentAdapter extends ListBaseAdapter<HaveToEquipmentData> {

    private Context context;

    public HaveToEquipmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.haveto_equipment_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final HaveToEquipmentData item = mDataList.get(position);

        LinearLayout zhLi = holder.getView(R.id.zhLi);//帐号区域
        CircleImageView cIv = holder.getView(R.id.cIv);//头像
        TextView nameTv = holder.getView(R.id.nameTv);//名字
        TextView codeTv = holder.getView(R.id.codeTv);//账号type
        TextView dayTv = holder.getView(R.id.dayTv);//服务到期时间
        TextView dlTv = holder.getView(R.id.dlTv);//电量
        TextView ztTv = holder.getView(R.id.ztTv);//状态

        // An empty headimg uses the bundled avatar. Otherwise Glide loads the URL, falling back to
        // the same avatar on error.
        if (item.getHeadimg().equals("")) {
            cIv.setImageResource(R.mipmap.touxiang);
        } else {
            Glide.with(context).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(cIv);
        }

        nameTv.setText(item.getName());
        //1为主账号，其他为子帐号
        int type = item.getType();
        // Only a type of 1 is labelled as the main account; every other value, including 0, gets
        // the sub-account label.
        codeTv.setText(type == 1 ? "(主账号)" : "(子账号)");

        // A statusCode of "0" shows a "service not opened" notice instead of an expiry date. Every
        // other code attempts the expiry line.
        if (item.getStatusCode().equals("0")) {
            dayTv.setText("暂未开通利安服务");
        } else {
            // If service_time is not numeric, the exception is caught and dayTv is cleared.
            try {
                // service_time is parsed as a long and formatted by paserTimeUtil.paserTimes, then
                // the service status text is appended in parentheses after the formatted date.
                dayTv.setText("服务到期时间：" + paserTimeUtil.paserTimes(Long.parseLong(item.getService_time())) + "(" + item.getServiceStatus() + ")");
            } catch (Exception e) {
                e.printStackTrace();
                dayTv.setText("");
            }
        }


        // The battery value gets a percent sign, so 85 becomes "85%".
        dlTv.setText(String.valueOf(item.getBattery()) + "%");
        ztTv.setText(item.getStatusVal());


        // The listener is replaced on every bind, so a reused row reports the position of its
        // current item.
        zhLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Assigned only through setItemClickListener and called when the zhLi area is tapped.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
