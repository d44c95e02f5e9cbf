package com.quarenia.trade.widget.compose.paging

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R

/** The empty, error and load-more states under the names screens call them by. */
@Composable
fun showEmptyContent(content: String = stringResource(id = R.string.no_data)) =
    LoadEmptyContent(text = content)

/** The error state; a tap on it runs onRetry (or onRetryClick). */
@Composable
fun showErrorContent(
    message: String = stringResource(id = R.string.network_error_please_try_again_later),
    onRetry: (() -> Unit)? = null,
    onRetryClick: (() -> Unit)? = null,
) = LoadErrorContent(text = message, onRetry = { (onRetry ?: onRetryClick)?.invoke() })

@Composable
fun showLoadMoreItem() = LoadMoreItem()
