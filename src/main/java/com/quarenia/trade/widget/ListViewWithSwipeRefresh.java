/*
 * ListView that keeps a SwipeRefreshLayout reference supplied through its setter.
 */
package com.quarenia.trade.widget;

import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListViewWithSwipeRefresh extends ListView {

    @SuppressWarnings("unused")
    private SwipeRefreshLayout swipeRefresh;

    public void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    protected ListViewWithSwipeRefresh() {
        super(null);
    }

}
