package com.quarenia.trade.utils.extensions

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.map

/**
 * Listen to [LazyList] scrolling to detect when the user reaches the bottom or end. When reaching the end of the [LazyList]
 * the [loadMore] callback is called.
 */
@SuppressLint("ComposableNaming")
@Composable
fun LazyListState.onBottomReached(
    emptyResult: Boolean = false,
    loadMore: () -> Unit,
) {
    // check the list after every scrolling change
    val shouldLoadMore = remember {
        // When nothing is laid out, emptyResult is used as the answer.
        derivedStateOf { isLastItemVisible(emptyResult) }
    }

    /*
    listen to scrolling changes of the list
    LaunchedEffect handles coroutine launching
    snapshotFlow listens to state changes, in this case it's derivedStateOf so recompositions don't happen
    */
    LaunchedEffect(Unit) {
        // map does not drop repeated true values, so every emission that reaches the collector
        // while the last item is visible calls loadMore.
        snapshotFlow {
            // use the totalItemsCount to re-emit when list data changes
            LoadMoreDataWrapper(
                totalItemsCount = layoutInfo.totalItemsCount,
                shouldLoadMore = shouldLoadMore.value
            )
        }
            .map { it.shouldLoadMore }
            .collect(LoadMoreCollector(loadMore))
    }
}

private fun LazyListState.isLastItemVisible(emptyResult: Boolean): Boolean {
    // emptyResult is the result to use if this list is Empty
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return emptyResult
    // For example, with 20 items and the last visible index at 19, this is true.
    return lastVisibleItem.index == layoutInfo.totalItemsCount - 1
}

// Estimates the scrolled distance from the average size of the visible items
fun LazyListState?.computeScrollOffset(): Int {
    // Returns 0 for a null state or when no items are laid out.
    if (this == null) return 0
    if (layoutInfo.visibleItemsInfo.isEmpty()) return 0
    val firstVisibleItem = layoutInfo.visibleItemsInfo.first()
    var firstVisibleOffset = firstVisibleItemScrollOffset
    // When the first visible index is 0, the result is just the first item's offset.
    if (firstVisibleItem.index > 0) {
        // Integer average of the visible sizes. For example, sizes 100, 120 and 140 give 120; with
        // first index 5 and offset 30 the result is 30 + 120 × 5 = 630.
        val averageSize =
            if (layoutInfo.visibleItemsInfo.isEmpty()) firstVisibleItem.size else layoutInfo.visibleItemsInfo.run { sumBy { it.size } / size }
        firstVisibleOffset += averageSize * firstVisibleItem.index
    }
    return firstVisibleOffset
}
