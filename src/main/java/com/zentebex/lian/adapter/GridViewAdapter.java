/*
 * Shows a grid of editable reminder times for the medication form, with one time_item cell per
 * entry in the time list. A tap first passes a fast-repeat guard and a network check, then opens
 * GvTimeDiaLog with the option lists timess and timesf and the cell's current value. The chosen
 * value is written back in place into the caller's time list and onto the cell. The list's owner
 * therefore reads the edited times straight from its own list.
 */
package com.zentebex.lian.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.dialog.GvTimeDiaLog;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;

import java.util.List;

//填写用药提醒
public class GridViewAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Both option lists are passed unchanged to the dialog; this adapter never reads them itself.
     */
    private List<String> timess;
    private List<String> timesf;
    /**
     * Backing data shared with the caller. getCount, getItem and the dialog callback all use it,
     * so an edit here changes the caller's list.
     */
    private List<String> time;

    public GridViewAdapter(Activity context, List<String> timess, List<String> timesf, List<String> time) {
        this.context = context;
        this.timess = timess;
        this.timesf = timesf;
        this.time = time;
    }


    @Override
    public int getCount() {
        return time.size();
    }

    @Override
    public Object getItem(int position) {
        return time.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is not used, so each cell gets its
        // own TextView and listener.
        View view = View.inflate(context, R.layout.time_item, null);
        final TextView timeTv = view.findViewById(R.id.timeTv);
        timeTv.setText(time.get(position));

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When TextViewClickableUtil reports a fast repeat tap, the tap does nothing,
                // which keeps several dialogs from opening.
                if (!TextViewClickableUtil.isFastDoubleClick()) {//防止双击
                    if (!isNetworkAvailable.isNetAvailable(context))
                        ToastUtil.show(context, "网络异常，请稍后尝试");
                    else
                        new GvTimeDiaLog().GvDiaLog(context, timess, timesf, "1", time.get(position), new TiemInterface() {
                            @Override
                            public void tiemFace(String rsc) {
                                // The result is written into both the list and the cell, so the
                                // two stay in step without calling notifyDataSetChanged.
                                time.set(position, rsc);
                                timeTv.setText(rsc);
                            }
                        });

                }
            }
        });

        return view;
    }
}
