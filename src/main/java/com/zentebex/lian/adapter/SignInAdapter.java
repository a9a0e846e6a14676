/*
 * Draws a row of sign-in cells, one per goldData entry, each showing its coin reward and day and
 * switching icon and text color by sign-in state. The constructor measures the screen once and
 * fixes every cell's width at one seventh of the width left after 30dp; ViewBj applies that width
 * on each bind. getItemViewType gives position 0 its own type so its jb3V view is hidden, while
 * the last position hides jb4V. Cell taps go to the listener set with setItemClickListener.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.R;
import com.zentebex.lian.data.goldData;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<goldData> traceList;
    private Context context;
    /**
     * Cell width in pixels, computed once in the constructor and reused for every bind.
     */
    private final int itemWidth;

    private static final int TYPE_TOP = 0;//第一项
    private static final int TYPE_NORMAL = 1;//其他项

    public SignInAdapter(Context context, List<goldData> traceList) {
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int pd=SignInAdapter.dip2px(context,30);
        // Example: a 1080-pixel-wide screen at density 3 gives pd = 90, so itemWidth = (1080 - 90)
        // / 7 = 141 after integer division.
        itemWidth= (width-pd)/7;
        inflater = LayoutInflater.from(context);
        this.traceList=traceList;
    }
    /**
     * Multiplies dp by the display density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 30dp at density 2.75 gives 82.5 + 0.5 = 83.
     */
    public static int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.sign_in_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        ViewBj(viewHolder.Li);
        // Position 0 hides jb3V; every other position shows it.
        if (getItemViewType(position) == TYPE_TOP){
            //如果是第一项则隐藏jb3V
            viewHolder.jb3V.setVisibility(View.INVISIBLE);
        } else if(getItemViewType(position) == TYPE_NORMAL){
            viewHolder.jb3V.setVisibility(View.VISIBLE);
        }

        // The else branch restores jb4V because a holder last bound at the final position can be
        // reused for another position of the same view type.
        if (position == traceList.size()-1){
            viewHolder.jb4V.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.jb4V.setVisibility(View.VISIBLE);
        }

        goldData db=traceList.get(position);
        viewHolder.jbTv.setText("+"+db.getGold_coin());
        viewHolder.dayTv.setText(db.getDay());
        // Only the exact string "1" counts as signed in and gets the jinbi icon and the first text
        // color. Any other value gets the weiqiandao icon and the second color.
        if (db.getSign_in().equals("1")){
            viewHolder.jbIv.setImageResource(R.mipmap.jinbi);
            viewHolder.jbTv.setTextColor(Color.parseColor("#FFBA10"));
            viewHolder.dayTv.setTextColor(Color.parseColor("#FFBA10"));
        }else {
            viewHolder.jbIv.setImageResource(R.mipmap.weiqiandao);
            viewHolder.jbTv.setTextColor(Color.parseColor("#999999"));
            viewHolder.dayTv.setTextColor(Color.parseColor("#999999"));
        }

        viewHolder.Li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });
    }
    /**
     * Overwrites the width in Li's existing layout params with itemWidth and sets the params again
     * so the new width takes effect.
     */
    private void ViewBj(LinearLayout view){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width=itemWidth;

        view.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    /**
     * The type only separates the first position from the rest. Both types inflate the same
     * sign_in_item layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return TYPE_TOP;
        }else {
            return TYPE_NORMAL;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView jbTv, dayTv;
        private ImageView jbIv;
        private LinearLayout Li;
        private View jb3V,jb4V;

        public ViewHolder(View itemView) {
            super(itemView);
            //基座
            Li=itemView.findViewById(R.id.Li);
            jb3V=itemView.findViewById(R.id.jb3V);
            jb4V=itemView.findViewById(R.id.jb4V);
            //内容
            jbTv=itemView.findViewById(R.id.jbTv);
            dayTv=itemView.findViewById(R.id.dayTv);
            jbIv=itemView.findViewById(R.id.jbIv);
        }
    }

    /**
     * Receives the tapped cell's position; assigned through setItemClickListener.
     */
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
