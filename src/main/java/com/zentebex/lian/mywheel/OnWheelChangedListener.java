/*
 * Called by WheelView after its current index changes, with the previous and new index.
 */
package com.zentebex.lian.mywheel;

/**
 * 滚轮选中项变化的回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
