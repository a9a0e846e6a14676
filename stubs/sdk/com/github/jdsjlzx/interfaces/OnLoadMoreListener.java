/*
 * Stand-in for LRecyclerView's listener (com.github.jdsjlzx), which no registry serves:
 * only the member that the app calls.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
