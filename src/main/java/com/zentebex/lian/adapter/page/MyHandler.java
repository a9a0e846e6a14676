/*
 * Auto-advances a ViewPager. startAuto posts this runnable on the handler after 3000 ms, and each
 * run moves one page forward and reposts itself, until stopAuto removes the pending post.
 */
package com.zentebex.lian.adapter.page;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

public class MyHandler extends Handler implements Runnable {
    private ViewPager mViewpager;

    public MyHandler(ViewPager Viewpager) {
        this.mViewpager = Viewpager;
    }

    @Override
    public void run() {
        mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
        postDelayed(this, 3000);
    }

    public void startAuto() {
        // Removing first keeps a single pending post even when startAuto is called repeatedly.
        removeCallbacks(this);
        postDelayed(this, 3000);//3秒转换一次
    }

    public void stopAuto() {
        removeCallbacks(this);
    }
}
