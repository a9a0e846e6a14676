/*
 * Renders the device list: each HaveToEquipmentData row gets an avatar, a name, an account role, a
 * battery percentage, a status text and a service line, all bound from the base adapter's
 * mDataList. Taps on a row's container are forwarded by position to the listener registered
 * through setItemClickListener. That listener is the only way the host learns which row was
 * tapped.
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

/**
 * 我的设备
 */
public class MyListAdapter extends ListBaseAdapter<HaveToEquipmentData> {

    private OnItemClickListener mItemClickListener;

    private Context context;

    public MyListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        HaveToEquipmentData item = mDataList.get(position);
        LinearLayout li=holder.getView(R.id.li);
        CircleImageView civ=holder.getView(R.id.cIv);
        TextView nameTv=holder.getView(R.id.nameTv);
        TextView codeTv=holder.getView(R.id.codeTv);
        TextView dlTv=holder.getView(R.id.dlTv);
        TextView ztTv=holder.getView(R.id.ztTv);
        TextView dayTv=holder.getView(R.id.dayTv);

        // An empty head image string shows the bundled default avatar directly. Otherwise Glide
        // loads the address and falls back to the same default when loading fails.
        if (item.getHeadimg().equals("")){
            civ.setImageResource(R.mipmap.touxiang);
        }else {
            Glide.with(context)
                    .load(item.getHeadimg())
                    .apply(new RequestOptions().error(R.mipmap.touxiang))//异常时候显示的图片
                    .into(civ);
        }
        nameTv.setText(item.getName());
        // Type 1 labels the row as the main account; any other value labels it a sub-account.
        codeTv.setText(item.getType()==1
                ?"(主账号)"
                :"(子账号)");

        // Status code "0" shows the not-yet-opened text. Any other code parses service_time with
        // Long.parseLong and formats it through paserTimes, then appends the service status in
        // parentheses. service_time must therefore hold a numeric string there, or
        // NumberFormatException is thrown.
        if (item.getStatusCode().equals("0")){
            dayTv.setText("暂未开通示例服务");
        }else {
            dayTv.setText("服务到期时间："+paserTimeUtil.paserTimes(Long.parseLong(item.getService_time()))+"("+item.getServiceStatus()+")");
        }
        dlTv.setText(item.getBattery()+"%");
        ztTv.setText(item.getStatusVal());
        // The click handler captures the position from bind time and passes that index back to the
        // listener.
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


}
