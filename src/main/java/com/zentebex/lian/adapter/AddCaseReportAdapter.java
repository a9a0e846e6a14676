/*
 * ListView adapter that shows each AddCaseReportData as a square tile, with the side set to a
 * quarter of the screen width in dp after 45 dp are taken off. getView builds a new row on every
 * call and fills the two image views from the item's two bitmaps. The item's isB() state then
 * decides whether the overlay shows an animated GIF, the text view instead, or nothing. Four
 * optional callbacks, registered through the setters, receive the row position when the frame,
 * either image or the text view is tapped.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentebex.lian.R;
import com.zentebex.lian.data.AddCaseReportData;
import com.zentebex.lian.util.ViewPageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AddCaseReportAdapter extends BaseAdapter {
    private Context context;
    private List<AddCaseReportData> list;
    private List<String> listurl;
    private OnItemClickListener mItemClickListener;
    private OnItemClickListenerLi mItemClickListenerLi;
    private OnItemClickListenerIv mItemClickListenerIv;
    private OnItemClickListenertv mItemClickListenertv;
    /**
     * When this is 2, getView sets the zwt placeholder drawable on the main image before anything
     * else.
     */
    private int displayMode;
    /**
     * Tile side in dp, not pixels; getView converts it with dip2px for each row.
     */
    private final int screenWidth;

    public AddCaseReportAdapter(Context context, List<AddCaseReportData> list,int displayMode) {
        this.displayMode = displayMode;
        this.context = context;
        this.list = list;
        listurl = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        float density = dm.density;
        // Converts the pixel width to dp, removes 45 dp and splits the rest by four. For example,
        // 1080 px at density 3 gives 360 dp, and (360 - 45) / 4 gives 78 dp per tile after integer
        // truncation.
        screenWidth = (int) (width / density - 45) / 4;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so no views are reused.
        // Listeners are attached again each time with this call's position.
        View view = View.inflate(context, R.layout.add_case_report_item, null);
        FrameLayout fl = view.findViewById(R.id.fl);
        final ImageView iv = view.findViewById(R.id.iv);
        final ImageView sciv = view.findViewById(R.id.sciv);
        final LinearLayout barLi = view.findViewById(R.id.barLi);
        final GifImageView barIv = view.findViewById(R.id.barIv);
        LinearLayout tv = view.findViewById(R.id.tv);
        // Width and height get the same pixel value, which keeps the frame square.
        fl.getLayoutParams().width = ViewPageUtil.dip2px(context, screenWidth);
        fl.getLayoutParams().height = ViewPageUtil.dip2px(context, screenWidth);
        AddCaseReportData db = list.get(position);
        if (displayMode == 2){
            iv.setImageResource(R.drawable.zwt);
        }
        // A non-null getBitmapa() means the item has an image. The main view then gets
        // getBitmap(), sciv gets getBitmapa(), and the overlay shows the started GIF. Without it,
        // both images and the overlay are hidden.
        if (db.getBitmapa() != null) {
            iv.setImageResource(R.drawable.zwt);
            iv.setImageBitmap(db.getBitmap());
            sciv.setImageBitmap(db.getBitmapa());
            barLi.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifDrawable = new GifDrawable(context.getResources(), R.drawable.imagelog);
                barIv.setImageDrawable(gifDrawable);
                gifDrawable.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            iv.setVisibility(View.GONE);
            sciv.setVisibility(View.GONE);
            barLi.setVisibility(View.GONE);
        }
        // Overrides the overlay visibility chosen above. A value of 0 keeps the overlay only when
        // there is an image, and 1 always hides it. A value of 2 shows the overlay with the GIF
        // hidden and the text view shown. Any other value leaves the earlier state as it is.
        switch (db.isB()) {
            case 0:
                if (db.getBitmapa() != null) {
                    barLi.setVisibility(View.VISIBLE);
                } else {
                    barLi.setVisibility(View.GONE);
                }
                break;
            case 1:
                barLi.setVisibility(View.GONE);
                break;
            case 2:
                if (db.getBitmapa() != null) {
                    barLi.setVisibility(View.VISIBLE);
                    barIv.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    barLi.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Each handler passes the position captured in this getView call, and does nothing while
        // its listener is unset.
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        sciv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListenerLi != null) {
                    mItemClickListenerLi.onItemClickLi(position);
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListenerIv != null) {
                    mItemClickListenerIv.onItemClickIv(position);
                }
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListenertv != null) {
                    mItemClickListenertv.onItemClicktv(position);
                }
            }
        });
        return view;
    }

    public void setItemClickListenertv(OnItemClickListenertv itemClickListenertv) {
        mItemClickListenertv = itemClickListenertv;
    }

    public interface OnItemClickListenertv {
        void onItemClicktv(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemClickListeneriLi(OnItemClickListenerLi itemClickListener) {
        mItemClickListenerLi = itemClickListener;
    }

    public void setItemClickListeneriIv(OnItemClickListenerIv itemClickListener) {
        mItemClickListenerIv = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListenerLi {
        void onItemClickLi(int position);
    }

    public interface OnItemClickListenerIv {
        void onItemClickIv(int position);
    }
}
