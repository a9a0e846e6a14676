/*
 * Indicator driven by CommonNavigator, which passes it title bounds on each layout and scroll
 * progress from onPageScrolled.
 */
package com.zentebex.lian.magicindicator;

import android.graphics.Rect;

import java.util.List;

/**
 * 标题下方的指示器
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);

    /**
     * 每个标题在导航栏里的位置
     */
    void onPositionDataProvide(List<Rect> titlePositions);
}
