/*
 * Callbacks a list uses to ask for a retry, a refresh or more items.
 */
package com.quarenia.trade.base.component.listview;

/**
 * 监听器
 */
public interface LoadListener {

    void onRetry();

    void onRefresh();

    void onLoadMore();
}
