/*
 * Gives a ViewPager one Fragment per list entry. Page count and page order come straight from the
 * list it was given.
 */
package com.zentebex.lian.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：每页一个 Fragment
 */
public class FragmentsAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment attached yet,
        // so the list must keep the same fragment at each index.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
