/*
 * Implements PullRefresher by delegating each call to the SwipeRefreshLayout given at
 * construction.
 */
package com.quarenia.trade.base.component.wrapper.pullrefreshview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshWrapper implements PullRefresher {
    private final SwipeRefreshLayout swipeLayout;

    public SwipeRefreshWrapper(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void setEnabled(boolean enabled) {
        swipeLayout.setEnabled(enabled);
    }

    /**
     * Only stopping is exposed, as setRefreshing(false). The layout starts its own spinner when
     * the user pulls, and then calls the listener set below.
     */
    @Override
    public void stopRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public boolean isRefreshing() {
        return swipeLayout.isRefreshing();
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeLayout.setOnRefreshListener(onRefreshListener);
    }
}
