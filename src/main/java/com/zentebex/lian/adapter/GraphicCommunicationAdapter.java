/*
 * Renders a chat-style history of GraphicData items into graphic_item rows, each with a timestamp
 * and one of two sender blocks. A type of "1" selects the doctor block Li1, and any other value
 * selects the elderly-user block Li2; the unused block is set to GONE. Within the chosen block,
 * msg_type "1" shows the content as text. Otherwise the content is treated as an image URL loaded
 * by Glide, and tapping the image hands the same URL to MyLog.ImgShow. Data and row creation come
 * from ImListBaseAdapter.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.absAdapter.SuperViewHolder;
import com.zentebex.lian.data.GraphicData;
import com.zentebex.lian.dialog.MyLog;
import com.zentebex.lian.util.im.ImListBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

//图文交流展示
public class GraphicCommunicationAdapter extends ImListBaseAdapter<GraphicData> {

    /**
     * Used both for Glide loads and as the host context for the image viewer opened by
     * MyLog.ImgShow.
     */
    private Context context;

    public GraphicCommunicationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.graphic_item;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        final GraphicData item = mDataList.get(position);

        TextView timer1 = holder.getView(R.id.timer1);//时间
        LinearLayout Li1 = holder.getView(R.id.Li1);//医生布局
        CircleImageView ysCiv = holder.getView(R.id.ysCiv);//医生头像
        TextView ysTv = holder.getView(R.id.ysTv);//文字
        ImageView ysIv = holder.getView(R.id.ysIv);//图片
        FrameLayout Li2 = holder.getView(R.id.Li2);//老人布局
        TextView yhTv = holder.getView(R.id.yhTv);//文字
        ImageView yhIv = holder.getView(R.id.yhIv);//图片
        CircleImageView yhCiv = holder.getView(R.id.yhCiv);//老人头像

        timer1.setText(item.getCreate_time());//时间
        // Each branch sets the visibility of both containers, because a recycled row may still
        // show the other sender's layout.
        if (item.getType().equals("1")) {//不是医生就是老人
            Li1.setVisibility(View.VISIBLE);
            Li2.setVisibility(View.GONE);
            ysCiv.setVisibility(View.VISIBLE);
            // Any exception raised while choosing or loading the avatar falls back to the doctor
            // placeholder, so the row still shows a picture.
            try {
                if (item.getAvatar().equals("")) {
                    ysCiv.setImageResource(R.mipmap.yisheng);
                } else {
                    Glide.with(context).load(item.getAvatar()).apply(new RequestOptions().error(R.mipmap.yisheng)).into(ysCiv);
                }
            } catch (Exception e) {
                ysCiv.setImageResource(R.mipmap.yisheng);
                e.printStackTrace();
            }

            // The text and image views are toggled together so that a row shows exactly one of
            // them.
            if (item.getMsg_type().equals("1")) {//文字
                ysTv.setVisibility(View.VISIBLE);
                ysIv.setVisibility(View.GONE);
                ysTv.setText(item.getConten());
            } else {//图片
                ysTv.setVisibility(View.GONE);
                ysIv.setVisibility(View.VISIBLE);
                // If the load fails, the zwt drawable is shown instead of an empty view.
                Glide.with(context).load(item.getConten()).apply(new RequestOptions().error(R.drawable.zwt)).into(ysIv);

                // Because item is final, the listener opens the URL of the item that was bound to
                // this row when the listener was set.
                ysIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyLog().ImgShow(context, item.getConten());
                    }
                });
            }

        } else {//老人
            Li1.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            yhCiv.setVisibility(View.VISIBLE);
            // Same fallback as the doctor branch, but with the user placeholder touxiangas.
            try {
                if (item.getAvatar().equals("")) {
                    yhCiv.setImageResource(R.mipmap.touxiangas);
                } else {
                    Glide.with(context).load(item.getAvatar()).apply(new RequestOptions().error(R.mipmap.touxiangas)).into(yhCiv);
                }
            } catch (Exception e) {
                yhCiv.setImageResource(R.mipmap.touxiangas);
                e.printStackTrace();
            }


            if (item.getMsg_type().equals("1")) {//文字
                yhTv.setVisibility(View.VISIBLE);
                yhIv.setVisibility(View.GONE);
                yhTv.setText(item.getConten());
            } else {//图片
                yhTv.setVisibility(View.GONE);
                yhIv.setVisibility(View.VISIBLE);
                // Mirrors the doctor branch: zwt on failure, and a tap opens the same URL through
                // MyLog.ImgShow.
                Glide.with(context).load(item.getConten()).apply(new RequestOptions().error(R.drawable.zwt)).into(yhIv);

                yhIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyLog().ImgShow(context, item.getConten());
                    }
                });
            }

        }

    }
}
