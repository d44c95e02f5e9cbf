package com.quarenia.trade.base.component.recyclerView;

/**
 * What RecyclerViewWrapper reports: the list scrolled to its end (onLoadMore), a pull or the
 * network-error view's reload asked for fresh data (onRefresh), and a click on the empty view in
 * its status 4 (onEmptyViewClick).
 */
public interface RecyclerViewListener {

    void onLoadMore();

    void onRefresh();

    void onEmptyViewClick();
}
