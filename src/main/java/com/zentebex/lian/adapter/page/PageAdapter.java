/*
 * Shows ad images in a ViewPager that seems endless. It reports Integer.MAX_VALUE pages whenever
 * there is at least one ad, and each page picks its ad by wrapping its position around the list
 * size. Each page is a fresh ImageView that is both added to the container and returned as the
 * page's key.
 */
package com.zentebex.lian.adapter.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.zentebex.lian.data.getAdData;

import java.util.List;

/**
 * 首页轮播图：页数很大，第 position 页显示 position % 广告数 的广告，可以一直向两边滑
 */
public class PageAdapter extends PagerAdapter {
    private Context context;
    private List<getAdData> list;

    public PageAdapter(Context context, List<getAdData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reporting zero pages for an empty list keeps the modulo in instantiateItem from dividing
        // by zero.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 ads, page 7 shows 7 % 3 = 1, the second ad. A failed load shows the banner
        // resource instead.
        Glide.with(context).load(list.get(position % list.size()).getImg())
                .apply(new RequestOptions().error(R.mipmap.banner))
                .into(iv);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
