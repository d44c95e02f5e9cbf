/*
 * Holds shared default composable lambdas, each a single instance across recompositions.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.runtime.Composable

/**
 * RefreshPagingColumn 默认使用的可组合内容
 */
object RefreshPagingColumnSingletons {
    /**
     * The refresh and retry defaults both call showLoadMoreItem, so they render identically.
     */
    val refreshIndicatorLambda: @Composable () -> Unit = {
        showLoadMoreItem()
    }

    val retryIndicatorLambda: @Composable () -> Unit = {
        showLoadMoreItem()
    }

    val loadingIndicatorLambda: @Composable () -> Unit = {
        showEmptyContent()
    }
}
