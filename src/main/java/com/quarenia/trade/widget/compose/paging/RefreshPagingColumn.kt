/*
 * Wraps a paged LazyColumn in a material3 PullToRefreshBox. In both overloads the spinner follows
 * the paging items' refresh load state, so it shows during any refresh of those items, not only
 * after a pull. The first overload leaves the refresh work to the caller's onRefresh. The second
 * calls items.refresh() itself, can turn the pull off and puts header and footer items around the
 * content.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * A paged column that a pull refreshes: the pull calls onRefresh, and the spinner shows while the
 * paged items refresh. content fills the column, given the list scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : Any> RefreshPagingColumn(
    items: LazyPagingItems<T>,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: (LazyListScope) -> Unit,
) {
    // The spinner shows only while the items' refresh state is Loading, so if onRefresh does not
    // refresh these items the pull shows no spinner.
    PullToRefreshBox(
        isRefreshing = items.loadState.refresh is LoadState.Loading,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize(),
    ) {
        // The items come from content alone; this overload adds no header or footer.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The list scope goes to content as a plain argument, not as a receiver.
            content(this)
        }
    }
}

/**
 * A paged column with a header and footer around content; with refreshEnabled a pull refreshes
 * the paged items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : Any> RefreshPagingColumn(
    modifier: Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    items: LazyPagingItems<T>,
    refreshEnabled: Boolean = true,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    content: LazyListScope.() -> Unit,
) {
    // The list is built once as a lambda so both branches below show the same column.
    val column: @Composable () -> Unit = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
        ) {
            // The header is item 0, so content items start at index 1 for any scroll call on
            // listState.
            item { header() }
            content()
            // The footer is always the last item, even when it is the empty default.
            item { footer() }
        }
    }
    // Without refresh the same modifier goes on a plain Box, so the layout stays the same but
    // there is no pull gesture.
    if (refreshEnabled) {
        // The pull calls items.refresh(), which sets the refresh state that drives the spinner.
        PullToRefreshBox(
            isRefreshing = items.loadState.refresh is LoadState.Loading,
            onRefresh = { items.refresh() },
            modifier = modifier,
        ) { column() }
    } else {
        androidx.compose.foundation.layout.Box(modifier = modifier) { column() }
    }
}
