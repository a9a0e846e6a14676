/*
 * Renders voice messages as chat rows in messa_item. A type of "1" shows the left bubble Li1 with
 * an unread marker; any other type shows the right bubble Li2 with the sender's avatar. Each row's
 * duration label is the int returned by AmrPlayer.shiChang for the message content, followed by a
 * double-prime mark. Tapping the left play area hides the unread marker and reports through
 * OnItemClickListener. Tapping the right play area reports through OnItemClickListeners. Playback
 * itself is left to those listeners.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.MessaData;
import com.zentebex.lian.im.AmrPlayer;
import com.zentebex.lian.util.im.ImListBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

//我的消息
public class MessaAdapter extends ImListBaseAdapter<MessaData> {

    private Context context;

    public MessaAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.messa_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final MessaData item = mDataList.get(position);

        TextView timer1 = holder.getView(R.id.timer1);//时间
        LinearLayout Li1 = holder.getView(R.id.Li1);//左
        LinearLayout bfLi1 = holder.getView(R.id.bfLi1);//播放

        final ImageView wd1 = holder.getView(R.id.wd1);//阅读
        TextView data1 = holder.getView(R.id.data1);//时长

        LinearLayout Li2 = holder.getView(R.id.Li2);//右
        LinearLayout bfLi2 = holder.getView(R.id.bfLi2);//播放

        TextView data2 = holder.getView(R.id.data2);//时长
        CircleImageView civ2 = holder.getView(R.id.civ2);//头像

        timer1.setText(item.getCreate_time());
        // A new AmrPlayer is created on every bind just to compute this number. A result of 5, for
        // example, is shown as "5 ''".
        int sc = new AmrPlayer(context).shiChang(item.getConten());

        //0 未读 1已读
        String read = item.getRead();
        //1是左就是别人
        if (item.getType().equals("1")) {
            Li1.setVisibility(View.VISIBLE);
            Li2.setVisibility(View.GONE);
            data1.setText(String.valueOf(sc) + " \'\'");
            // A read value of "0" shows the marker. Anything else sets it to INVISIBLE, which
            // keeps its space so the bubble does not shift.
            if (read.equals("0")) {
                wd1.setVisibility(View.VISIBLE);
            } else {
                wd1.setVisibility(View.INVISIBLE);
            }
        } else {
            Li1.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            data2.setText(String.valueOf(sc) + " \'\'");
            // An empty headimg uses the bundled avatar. Otherwise Glide loads the URL and falls
            // back to the same avatar on error.
            if (item.getHeadimg().equals("")) {
                civ2.setImageResource(R.mipmap.touxiang);
            } else {
                Glide.with(context).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.touxiang)).into(civ2);
            }
        }


        // Listeners on both play areas are set on every bind, even though each row shows only one
        // of them.
        bfLi1.setOnClickListener(new View.OnClickListener() {//左播放
            @Override
            public void onClick(View v) {
                // Only the marker view is hidden here. The item's read field is left untouched, so
                // a later rebind uses whatever read value the data holds.
                wd1.setVisibility(View.INVISIBLE);
                mItemClickListener.onItemClick(position);
            }
        });

        bfLi2.setOnClickListener(new View.OnClickListener() {//右播放
            @Override
            public void onClick(View v) {
                mItemClickListeners.onItemClicks(position);
            }
        });
    }

    /**
     * Assigned through setItemClickListener and called from the left play area.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Assigned through setItemClickListeners and called from the right play area.
     */
    private OnItemClickListeners mItemClickListeners;

    public interface OnItemClickListeners {
        void onItemClicks(int position);
    }

    public void setItemClickListeners(OnItemClickListeners itemClickListeners) {
        mItemClickListeners = itemClickListeners;
    }
}
