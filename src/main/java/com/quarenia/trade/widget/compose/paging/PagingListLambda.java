/*
 * Captures every argument of a refreshable paged column call and replays it through invoke in the
 * constructor's order, followed by the composer and flags. These include layout settings, the list
 * state, the paged items, a refreshing flag with its callback, header, empty, loading, error and
 * footer slots, an item content function, an item key function and three int values.
 */
package com.quarenia.trade.widget.compose.paging;

import androidx.compose.foundation.layout.e;
import androidx.compose.foundation.layout.e3;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition entry that re-invokes RefreshPagingColumn.invokeRefreshPagingColumn with the captured arguments.
public final class PagingListLambda implements Function2 {
    public final n modifier;
    /**
     * The list state and paged items are kept as references, so a replay passes the same objects,
     * whose contents may have changed since construction.
     */
    public final LazyListState state;
    public final e3 contentPadding;
    public final e.m verticalArrangement;
    public final LazyPagingItems items;
    /**
     * Unlike those references, refreshing is a boolean fixed at construction, and a replay does
     * not pick up later changes to it.
     */
    public final boolean refreshing;
    public final Function0 onRefresh;
    public final Function2 header;
    public final Function2 emptyContent;
    public final Function2 loadingContent;
    public final Function2 errorContent;
    /**
     * itemContent is the only three-argument function; the slot functions take two arguments and
     * itemKey takes one.
     */
    public final Function3 itemContent;
    public final Function2 footer;
    public final Function1 itemKey;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PagingListLambda(n modifier, LazyListState state, e3 contentPadding, e.m verticalArrangement,
            LazyPagingItems items, boolean refreshing, Function0 onRefresh, Function2 header, Function2 emptyContent,
            Function2 loadingContent, Function2 errorContent, Function3 itemContent, Function2 footer,
            Function1 itemKey, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.items = items;
        this.refreshing = refreshing;
        this.onRefresh = onRefresh;
        this.header = header;
        this.emptyContent = emptyContent;
        this.loadingContent = loadingContent;
        this.errorContent = errorContent;
        this.itemContent = itemContent;
        this.footer = footer;
        this.itemKey = itemKey;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The seventeen captured values precede the composer and flags, which are cast from
        // Object, and the delegate's result is returned as is.
        return RefreshPagingColumn.invokeRefreshPagingColumn(modifier, state, contentPadding, verticalArrangement,
                items, refreshing, onRefresh, header, emptyContent, loadingContent, errorContent, itemContent, footer,
                itemKey, changed, changed1, defaults, (Composer) composer, (Integer) flags);
    }
}
