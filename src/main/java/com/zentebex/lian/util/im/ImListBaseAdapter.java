/*
 * Extends the list adapter with a way to prepend a batch of items.
 */
package com.zentebex.lian.util.im;

import android.content.Context;

import com.zentebex.lian.adapter.absAdapter.ListBaseAdapter;

import java.util.Collection;

/**
 * 聊天列表适配器基类：新消息 addAll 加在末尾，下拉加载的更早一页 addAlla 插在最前面
 */
public abstract class ImListBaseAdapter<T> extends ListBaseAdapter<T> {

    public ImListBaseAdapter(Context context) {
        super(context);
    }

    /**
     * 插到列表头部（历史消息）
     */
    public void addAlla(Collection<T> list) {
        // addAll returns false for an empty collection, so no change is announced then. Otherwise
        // the new rows are positions 0 through size minus one.
        if (mDataList.addAll(0, list)) {
            notifyItemRangeInserted(0, list.size());
        }
    }
}
