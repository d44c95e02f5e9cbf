package com.quarenia.trade.modules.quotation.discovery.airdrop.record;

/**
 * What a paged list tells its screen: a pull to refresh, a scroll to the end, and the end of a
 * page load (with the number of items that page brought). Each screen overrides the ones it
 * needs; the others do nothing.
 */
public interface RefreshCallback {

    /** The user pulled the list down: load the first page again. */
    default void onRefresh() {
    }

    /** The list reached its end: load the next page. */
    default void onLoadMore() {
    }

    /** A page load finished with itemCount items: stop the refresh indicator. */
    default void stopRefreshing(int itemCount) {
    }
}
