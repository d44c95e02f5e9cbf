package com.quarenia.trade.base.component.recyclerView;

/**
 * No-op RecyclerViewListener, so subclasses override only the callbacks they need.
 */
public class EmptyLoadListener implements RecyclerViewListener {

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onEmptyViewClick() {
    }
}
