/*
 * Supplies the time cells of a grid, one per string in the time list, all styled by the shared
 * code flag. When code is "1", a tap that passes the double-click filter and the network check
 * opens GvTimeDiaLog with the timess and timesf lists and the cell's current value. The dialog
 * callback writes the chosen value back into the time list and the cell. setCode changes the mode
 * for later getView calls, and existing cells keep their old style until they are rebuilt.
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

/**
 * 血糖时间适配器
 */
public class XtGridViewAdapter extends BaseAdapter {
    private Activity context;
    /**
     * time holds the displayed values and is changed in place by the dialog callback; timess and
     * timesf are only passed through to the dialog.
     */
    private List<String> time,timess,timesf ;
    private String code;
    public XtGridViewAdapter(Activity context,List<String> timess,List<String> timesf,List<String> time,String code) {
        this.context = context;
        this.timess = timess;
        this.timesf = timesf;
        this.time = time;
        this.code = code;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    @Override
    public int getCount() {
        return time.size();
    }
    @Override
    public Object getItem(int i) {
        return time.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View viewss;
        // A new row is inflated on every call and the recycled view argument is never used, so no
        // state carries over between calls.
        viewss = View.inflate(context, R.layout.time_item, null);
        TextView timeTv= viewss.findViewById(R.id.timeTv);
        timeTv.setText(time.get(position));
        // Code "1" gives the blood_xz background and any other code gives myf5. Only code "1"
        // makes a tap open the dialog.
        if (code.equals("1")){
            timeTv.setBackgroundResource(R.drawable.blood_xz);
        }else {
            timeTv.setBackgroundResource(R.drawable.myf5);
        }
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which isFastDoubleClick returns true are ignored. When no network is
                // available, a toast is shown and no dialog opens.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetAvailable(context)){
                        ToastUtil.show(context,"网络异常，请稍后尝试");
                    }else {
                        // code is read again at tap time, so a setCode call after binding changes
                        // whether the dialog opens even before the cell is redrawn.
                        if (code.equals("1")){
                            GvTimeDiaLog diaLog = new GvTimeDiaLog();
                            diaLog.GvDiaLog(context,timess, timesf, "1", time.get(position), new TiemInterface() {
                                @Override
                                public void tiemFace(String rsc) {
                                    // Updating both the list and the TextView keeps the cell and
                                    // getItem in agreement without a full refresh, using the
                                    // position captured when this cell was built.
                                    time.set(position,rsc);
                                    timeTv.setText(rsc);
                                }
                            });
                        }
                    }
                }
            }
        });
        return viewss;
    }
}
