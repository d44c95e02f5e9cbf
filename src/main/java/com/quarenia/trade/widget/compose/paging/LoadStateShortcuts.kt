package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.widget.compose.common.LoadingIcon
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

/** The thin line between the rows of a paged list. */
@Composable
fun PagingDivider() {
    androidx.compose.material3.HorizontalDivider(
        thickness = 0.5.dp,
        color = com.quarenia.composeui.theme.AppTheme.colors.divider,
    )
}

/** The spinner shown in place of a paged list while its first page loads. */
@Composable
fun PagingLoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIcon()
    }
}

/** The row shown at an end of a paged list while more rows load. */
@Composable
fun PagingFooterIndicator() = LoadMoreItem()

/** The loading row of a list (shown while more rows load). */
@Composable
fun LoadStateItem() = LoadMoreItem()
