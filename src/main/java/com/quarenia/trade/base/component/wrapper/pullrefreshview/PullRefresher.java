/*
 * Abstracts pull-to-refresh control so callers need not hold a SwipeRefreshLayout, though the
 * listener type still comes from it.
 */
package com.quarenia.trade.base.component.wrapper.pullrefreshview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface PullRefresher {
    void setEnabled(boolean enabled);

    void stopRefreshing();

    boolean isRefreshing();

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener);
}
