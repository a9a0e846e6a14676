/*
 * Connects a ViewPager to a MagicIndicator by registering a page change listener that relays
 * scroll and selection calls, then syncs the indicator to the current page once.
 */
package com.zentebex.lian.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 把 MagicIndicator 绑到 ViewPager 上：翻页和滑动都交给导航栏
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            // Scroll state changes are not relayed.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener only fires on later changes, so the current page is pushed right away; if
        // no navigator is set yet, MagicIndicator drops this call.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
