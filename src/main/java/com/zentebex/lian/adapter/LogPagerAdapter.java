/*
 * Shows one full-screen image per LocalMedia in a ViewPager. Each page creates its own ImageView,
 * adds it to the container, and returns it as the page key. destroyItem removes that same view.
 * Glide loads each path, showing an error drawable on failure.
 */
package com.zentebex.lian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 看大图：每页一张图片
 */
public class LogPagerAdapter extends PagerAdapter {
    private Context context;
    private List<LocalMedia> list;

    public LogPagerAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        // FIT_CENTER scales the whole image to fit the page without cropping.
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(list.get(position).getPath())
                .apply(new RequestOptions().error(R.drawable.zwt))
                .into(iv);
        // The view must be added to the container here. The pager does not add the returned object
        // itself.
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view that was returned as the key keeps the container from accumulating
        // pages as the user scrolls.
        container.removeView((View) object);
    }
}
