package com.zentebex.lian.magicindicator;

/**
 * 导航栏里的一个标题，随页面选中和滑动变化
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();

    /**
     * 离开选中位置，percent 从 0 到 1
     */
    void onLeave(float percent);

    /**
     * 进入选中位置，percent 从 0 到 1
     */
    void onEnter(float percent);
}
