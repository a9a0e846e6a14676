/*
 * Drives a RecyclerView grid of chosen images that can end with an "add" cell. Callers set the
 * list and the maximum, then notify the RecyclerView themselves, because the setters do not. Taps
 * on the add cell go to the listener from the constructor, and taps on images go to the optional
 * item listener.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.util.ViewPageUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格；未到 selectMax 张时最后一格是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to nine. While the list is shorter than this, one extra add cell is shown.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Replaces the reference without copying or notifying, so the caller must call
        // notifyDataSetChanged afterwards.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 images this returns 4, and position 3 is the add cell. With 9
        // images it returns 9 and no add cell appears. With an empty list and selectMax 0, it
        // returns 0.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last image is the add cell. When the list is full, that
        // index is never requested, so every item is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both cell kinds get a height of 90dp. The margins below are 4 raw pixels, not dp.
        int size = ViewPageUtil.dip2px(context, 90);
        View view;
        if (viewType == TYPE_ADD) {
            TextView tv = new TextView(context);
            tv.setText("添加图片");
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.color.backf0);
            view = tv;
        } else {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = iv;
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Listeners are set on every bind because holders are reused for other positions of
            // the same view type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            Glide.with(context).load(list.get(position).getPath())
                    .apply(new RequestOptions().error(R.drawable.zwt))
                    .into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Uses the holder's current adapter position rather than the bound
                        // position, so the index stays correct if items moved after binding. It
                        // can be RecyclerView.NO_POSITION, which is -1.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
