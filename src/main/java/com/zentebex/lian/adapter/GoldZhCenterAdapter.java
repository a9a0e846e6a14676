/*
 * Binds each gold-coin task record from the inherited mDataList into a gold_zh_center_item row.
 * Each row shows an avatar, a title, a "+reward" label, a progress bar with done/total counters,
 * and a status button. ListBaseAdapter supplies the list and calls getLayoutId and
 * onBindItemHolder for each row. The only outward path is the click interface, and its listener
 * must be registered through setItemClickListener before the button of an unfinished task is
 * tapped, because onClick calls it directly.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.GoldZhCenterData;

import de.hdodenhof.circleimageview.CircleImageView;

//金币任务中心
public class GoldZhCenterAdapter extends ListBaseAdapter<GoldZhCenterData> {

    /**
     * Kept for Glide.with, so that image loads are tied to this context.
     */
    private Context context;

    public GoldZhCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gold_zh_center_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final GoldZhCenterData item = mDataList.get(position);

        CircleImageView cIv = holder.getView(R.id.cIv);//头像
        TextView titleTv = holder.getView(R.id.titleTv);//标题
        TextView jbTv = holder.getView(R.id.jbTv);//奖励金币
        ProgressBar progress_bar_healthy = holder.getView(R.id.progress_bar_healthy);//进度条
        TextView numTv1 = holder.getView(R.id.numTv1);//已完成
        TextView numTv2 = holder.getView(R.id.numTv2);//总量
        TextView wcTv = holder.getView(R.id.wcTv);//完成状态按钮

        // An empty image string shows the bundled avatar without any network load. A non-empty one
        // goes through Glide, whose error option shows the same avatar if the load fails.
        if (item.getImg().equals("")) {
            cIv.setImageResource(R.mipmap.touxiang);
        } else {
            Glide.with(context).load(item.getImg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(cIv);
        }
        titleTv.setText(item.getTitles());
        jbTv.setText("+" + item.getNum());

        // Both values arrive as strings and are parsed so the bar can be scaled. For example,
        // count "10" and okcount "3" set the bar's max to 10 and its progress to 3, and the
        // counters read "3" and "/10".
        int count = Integer.parseInt(item.getCount());
        int okcount = Integer.parseInt(item.getOkcount());
        progress_bar_healthy.setMax(count);//总量
        progress_bar_healthy.setProgress(okcount);//已完成
        // The counters show the raw strings, not the parsed ints, so the text matches exactly what
        // the data held.
        numTv1.setText(item.getOkcount());
        numTv2.setText("/" + item.getCount());

        // Only status "0" counts as unfinished: white text, and a tap reports the position. Any
        // other value shows the greyed done state and clears any listener left from reuse.
        if (item.getStatus().equals("0")) {
            wcTv.setBackgroundResource(R.drawable.wwc_sh);
            wcTv.setTextColor(Color.parseColor("#ffffff"));
            wcTv.setText("去完成");

            wcTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else {
            wcTv.setBackgroundResource(R.drawable.ywc_sh);
            wcTv.setTextColor(Color.parseColor("#666666"));
            wcTv.setText("已完成");
            wcTv.setOnClickListener(null);
        }

    }


    /**
     * Assigned only through setItemClickListener. It is read when the status button of an
     * unfinished row is tapped.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
