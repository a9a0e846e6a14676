/*
 * Fills a RecyclerView with sleep entries and shows each entry's date in one of three alternative
 * sections chosen by its sleep value. For the values "0", "5" and "8", onBindViewHolder makes the
 * matching one of Li0, Li1 and Li2 visible and hides the other two. It puts the date, stripped of
 * one leading zero by Res, into that section's text view. The list passed to the constructor is
 * held by reference, so getItemCount follows its current size.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.R;
import com.zentebex.lian.data.SleepGetListData;

import java.util.List;

/**
 *  睡眠列表适配器
 */
public class SleepAdapter extends RecyclerView.Adapter<SleepAdapter.MyViewHolder> {
    private Context context;
    private final LayoutInflater mInflater;
    private List<SleepGetListData> list;

    public SleepAdapter(Context context, List<SleepGetListData> list) {
        this.context = context;
        this.list = list;
        this.mInflater=LayoutInflater.from(this.context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's XML layout parameters are not applied, and
        // RecyclerView assigns the item its default layout params instead.
        View view = mInflater.inflate(R.layout.sleep_item, null);
        return new MyViewHolder(view);
    }
    //去掉开头的"0"
    private String Res(String r){
        // Removes only the first character when it is "0": "07" becomes "7" and "007" becomes
        // "07". A string that does not start with "0" is returned as it is.
        String db="";
        if (r.startsWith("0")){
           db=r.substring(1,r.length());
           return db;
        }else {
            db=r;
            return db;
        }
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SleepGetListData db=list.get(position);
        // A sleep value outside these three matches no case, so the holder keeps the visibility
        // and text from its previous binding.
        switch (db.getSleep()){
            case "0":
                holder.Li0.setVisibility(View.VISIBLE);
                holder.Li1.setVisibility(View.GONE);
                holder.Li2.setVisibility(View.GONE);
                holder.Tv1.setText(Res(db.getDate()));
                break;
            case "5":
                holder.Li0.setVisibility(View.GONE);
                holder.Li1.setVisibility(View.VISIBLE);
                holder.Li2.setVisibility(View.GONE);
                holder.Tv2.setText(Res(db.getDate()));
                break;
            case "8":
                holder.Li0.setVisibility(View.GONE);
                holder.Li1.setVisibility(View.GONE);
                holder.Li2.setVisibility(View.VISIBLE);
                holder.Tv3.setText(Res(db.getDate()));
                break;
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final LinearLayout Li0;
        private final LinearLayout Li1;
        private final LinearLayout Li2;
        private final TextView Tv1;
        private final TextView Tv2;
        private final TextView Tv3;

        MyViewHolder(View itemView) {
            super(itemView);
            Li0=itemView.findViewById(R.id.Li0);
            Li1=itemView.findViewById(R.id.Li1);
            Li2=itemView.findViewById(R.id.Li2);
            Tv1=itemView.findViewById(R.id.Tv1);
            Tv2=itemView.findViewById(R.id.Tv2);
            Tv3=itemView.findViewById(R.id.Tv3);
        }
    }
}
