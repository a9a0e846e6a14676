/*
 * Backs an AdapterView of contacts; each row shows name, relation in parentheses and phone number.
 * getView reuses a recycled row when one is passed in and keeps that row's child views in a
 * ViewHolder stored as its tag. Each row reports two kinds of tap by position. A tap on the Li
 * container goes to OnItemClickListener, and a tap on the bj view goes to OnItemClickListeners,
 * each registered through its own setter.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.R;
import com.zentebex.lian.data.TelePhoneData;

import java.util.ArrayList;

public class TelePhoneAdapter extends BaseAdapter {

    private OnItemClickListener mItemClickListener;
    private OnItemClickListeners mItemClickListeners;
    private Context context;
    private ArrayList<TelePhoneData> newList;

    public TelePhoneAdapter(Context context,ArrayList<TelePhoneData> newList){
        this.context=context;
        this.newList=newList;
    }

    @Override
    public int getCount() {
        return newList.size();
    }

    @Override
    public Object getItem(int i) {
        return newList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means a fresh row is inflated and its lookups are cached in the tag. A
        // recycled row reads that cached holder back, so the tag of every row built here carries a
        // ViewHolder.
        if (view==null){
            holder=new ViewHolder();
            view=View.inflate(context,R.layout.tele_phone_item,null);
            holder.Li=view.findViewById(R.id.Li);
            holder.name=view.findViewById(R.id.name);
            holder.bj=view.findViewById(R.id.bj);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        TelePhoneData db=newList.get(i);
        // Example: name a, relation b and phone c are shown as "a(b)c", with no spaces between
        // them.
        holder.name.setText( db.getName()+"("+db.getRelation()+")"+db.getPhone());

        // Both listeners are reattached on every call, so a recycled row reports its new position
        // i instead of the one it was first built for.
        holder.Li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(i);
            }
        });

        holder.bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListeners.onItemClicks(i);
            }
        });
        return view;
    }
    private class ViewHolder{
        TextView name,bj;
        LinearLayout Li;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListeners {
        void onItemClicks(int position);
    }

    public void setItemClickListeners(OnItemClickListeners itemClickListeners) {
        mItemClickListeners = itemClickListeners;
    }

}
