/*
 * Supplies CommonNavigator with the title count, one title per index and an indicator; when
 * getIndicator returns null, build adds no indicator.
 */
package com.zentebex.lian.magicindicator;

import android.content.Context;

/**
 * CommonNavigator 的适配器：标题个数、每个标题和指示器
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
