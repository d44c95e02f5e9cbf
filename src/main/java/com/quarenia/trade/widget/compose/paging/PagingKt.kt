/*
 * Renders a PagingState as a paged list: it collects the lazy paging items, then shows either a
 * fallback block, when nothing has loaded and no refresh is running, or a LazyColumn of the
 * optional header, a prepend status row, the items with dividers and an append status row.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.quarenia.trade.widget.compose.LoadStatusFooter

/**
 * 分页列表：无数据且未在刷新时显示 header 与空内容，否则显示带加载状态的列表
 */
@Composable
fun <UiData : Any, BackData : Any> Paging(
    state: PagingState<UiData, BackData>,
    modifier: Modifier = Modifier,
    itemDivider: @Composable () -> Unit = { PagingDivider() },
    loadingContent: @Composable () -> Unit = { PagingLoadingIndicator() },
    contentPadding: PaddingValues = PaddingValues(0.dp),
    header: (@Composable () -> Unit)? = null,
    itemContent: @Composable (UiData) -> Unit,
) {
    // The itemCount and loadState read below are observed state, so load progress recomposes this
    // function and can switch branches.
    val items = state.collectAsLazyPagingItems()

    Box(modifier = modifier) {
        // A refresh in Loading keeps the list branch even with zero items, so a first load shows
        // only the header and status rows; once refresh ends as NotLoading or Error with zero
        // items, the fallback branch is taken.
        if (items.itemCount == 0 && items.loadState.refresh !is LoadState.Loading) {
            // 空状态
            if (header != null) {
                // Column stacks the header above the fallback content, where Box alone would draw
                // them on top of each other.
                Column {
                    header()
                    loadingContent()
                }
            } else {
                loadingContent()
            }
        } else {
            // The list state comes from the PagingState rather than being remembered here, so the
            // scroll position belongs to that state object.
            val listState = state.requiredListState
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = contentPadding,
            ) {
                // Header
                header?.let { headerContent ->
                    item {
                        headerContent()
                    }
                }

                // 顶部加载（prepend）
                when (items.loadState.prepend) {
                    is LoadState.Loading -> {
                        item { PagingFooterIndicator() }
                    }

                    is LoadState.Error -> {
                        item {
                            LoadStatusFooter(2) {
                                items.retry()
                            }
                        }
                    }

                    else -> Unit
                }

                // 列表项
                items(
                    count = items.itemCount,
                    key = items.itemKey(state.keyMapper),
                    contentType = items.itemContentType(),
                ) { index ->
                    val item = items[index]
                    // Null entries are placeholders and draw nothing, not even a divider, while a
                    // divider follows every loaded item, including the last.
                    if (item != null) {
                        itemContent(item)
                        itemDivider()
                    }
                }

                // 底部加载（append）
                when (items.loadState.append) {
                    is LoadState.Loading -> {
                        item { PagingLoadingIndicator() }
                    }

                    is LoadState.Error -> {
                        item {
                            LoadStatusFooter(2) {
                                items.retry()
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
