/*
 * Passes all four constructor arguments unchanged to GridLayoutManager and uses that class's
 * measuring and layout as they are.
 */
package com.zentebex.lian.util.glide;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局；RecyclerView 高度为 wrap_content 时按全部行量高，可放在滚动布局里
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
