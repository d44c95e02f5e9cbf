package com.quarenia.trade.base.component.listview;

/**
 * No-op load-more, retry and refresh handlers, so subclasses override only the callbacks they need.
 */
public class ListViewCallbackAdapter implements LoadListener {
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {

    }
}
