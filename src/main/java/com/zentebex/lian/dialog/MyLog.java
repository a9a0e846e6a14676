/*
 * Shows images in full-screen dialogs. logs pages through a list of LocalMedia with a
 * "current/total" counter, starting at position x. ImgShow loads one image by Glide from a string
 * source. Both first check the network, but a failed check only shows a toast and the dialog still
 * opens. Both cast context to Activity, so callers must pass an Activity. In each dialog a plain
 * tap closes it: in logs a tap without swiping or the back icon, in ImgShow a tap on the image.
 */
package com.zentebex.lian.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.LogPagerAdapter;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MyLog {

    @SuppressLint("ClickableViewAccessibility")
    public void logs(final Context context, final List<LocalMedia> ims, final int x){
        // The network check only warns and does not return, so the dialog is built either way.
        if (!isNetworkAvailable.isNetworkAvailabla(context)){
            ToastUtil.show(context,"网络异常，请稍后尝试");
        }
        final AlertDialog dialog = new AlertDialog.Builder(context,R.style.MyDialog).create();
        // Casting assumes context is an Activity; any other Context throws ClassCastException.
        if(!((Activity)context).isFinishing()){
            dialog.show();
        }

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(R.layout.logpageitem);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageView tvfh=dialog.findViewById(R.id.tvfh);
        final TextView tv=dialog.findViewById(R.id.title);
        final ViewPager vp=dialog.findViewById(R.id.vp);
        // A limit equal to the image count keeps every page created once alive, so swiping back
        // does not rebuild pages.
        vp.setOffscreenPageLimit(ims.size());
        // The counter is 1-based: x = 0 with 5 images shows "1/5".
        tv.setText(String.valueOf(x+1)+"/"+String.valueOf(ims.size()));
        LogPagerAdapter adapter=new LogPagerAdapter(context,ims);
        vp.setAdapter(adapter);
        vp.setCurrentItem(x);
        // A tap without swiping closes the dialog
        vp.setOnTouchListener(new View.OnTouchListener() {
            // touchFlag 0 means the gesture still counts as a tap, and -1 means it became a drag.
            // x and y hold the ACTION_DOWN point and hide the outer x parameter inside this
            // listener.
            int touchFlag=0;
            float x=0;
            float y=0;
            @Override
            public boolean onTouch(View view, MotionEvent ev) {

                try {
                    ViewConfiguration config = ViewConfiguration.get(context);
                    // Uses the paging slop, scaled for screen density, as the distance below which
                    // horizontal movement is not treated as a swipe.
                    int mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(config);
                    int action = ev.getAction();
                    switch (action){
                        case MotionEvent.ACTION_DOWN:
                            touchFlag=0;
                            x=ev.getX();
                            y=ev.getY();

                            break;
                        case MotionEvent.ACTION_MOVE:
                            float xDiff=Math.abs(ev.getX()-x);
                            float yDiff=Math.abs(ev.getY()-y);
                            // Each move is measured from the down point, so only the last move
                            // decides. A move stays a tap only if it is under the slop
                            // horizontally and not more vertical than horizontal. With slop 16, dx
                            // 5 and dy 3 keeps 0, while dx 5 and dy 8 gives -1.
                            if (xDiff < mTouchSlop && xDiff >= yDiff) {
                                touchFlag=0;
                            }else{
                                touchFlag=-1;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (touchFlag==0){
                                dialog.dismiss();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets ViewPager still receive every event, so swipes change pages
                // while taps are detected here.
                return false;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the counter in step with the page after a swipe, using the same 1-based
                // form.
                tv.setText(String.valueOf(i+1)+"/"+String.valueOf(ims.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tvfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows one image full screen. Glide loads it from ims, and tapping the image closes the
     * dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void ImgShow(final Context context, String ims){
        if (!isNetworkAvailable.isNetworkAvailabla(context)){
            ToastUtil.show(context,"网络异常，请稍后尝试");
        }
        final AlertDialog dialog = new AlertDialog.Builder(context,R.style.MyDialog).create();
        // This cast likewise requires an Activity as context.
        if(!((Activity)context).isFinishing()){
            dialog.show();
        }

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(R.layout.glide_donghua);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ImageView tuimageView=dialog.findViewById(R.id.tuimageView);
        // If Glide's load fails, the zwt drawable is shown instead, so the dialog never stays
        // blank.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.zwt);
        Glide.with(context)
                .load(ims)
                .apply(options)
                .into(tuimageView);
        // The image is the only tap target here, so this click is the only way shown to close the
        // dialog.
        tuimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!((Activity)context).isFinishing()){
                    dialog.dismiss();
                }
            }
        });
    }


}
