/*
 * Packs the five values the search result tab row needs into a two-argument function object, so a
 * Compose caller that supplies only a composer and a change mask can still render the row with
 * them.
 */
package com.quarenia.trade.modules.search;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c6;
import androidx.compose.runtime.snapshots.e0;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SearchResultContentLambda implements Function2 {
    public final e0 snapshotList;
    public final SearchViewModel viewModel;
    public final CoroutineScope coroutineScope;
    public final PagerState pagerState;
    public final c6 listState;

    public SearchResultContentLambda(e0 snapshotList, SearchViewModel viewModel, CoroutineScope coroutineScope, PagerState pagerState, c6 listState) {
        this.snapshotList = snapshotList;
        this.viewModel = viewModel;
        this.coroutineScope = coroutineScope;
        this.pagerState = pagerState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both raw arguments are cast before tabRowItems runs, so a call with anything other than
        // a Composer and an Integer fails with ClassCastException.
        return SearchResultContentKt.tabRowItems(this.snapshotList, this.viewModel, this.coroutineScope, this.pagerState, this.listState, (Composer) composer, (Integer) changed);
    }
}
