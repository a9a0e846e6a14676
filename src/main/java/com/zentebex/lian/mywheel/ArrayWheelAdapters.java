/*
 * Exposes a list as wheel rows: a count and a text per index, with a null list counting as empty
 * and null items shown as empty text.
 */
package com.zentebex.lian.mywheel;

import android.content.Context;

import java.util.List;

/**
 * 滚轮的数据：列表里的每一项显示为它的 toString()。列表不复制，之后对它的修改滚轮也会显示。
 */
public class ArrayWheelAdapters<T> {
    protected final Context context;
    private final List<T> items;

    public ArrayWheelAdapters(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public CharSequence getItemText(int index) {
        // The index is not checked here; WheelView wraps or filters indices before asking.
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
