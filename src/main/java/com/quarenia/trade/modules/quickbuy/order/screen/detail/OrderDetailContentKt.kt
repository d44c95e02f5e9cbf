/*
 * Renders the order detail screen from OrderDetailState. Loading and Empty show a centered
 * spinner, Error shows a message with retry, and Success shows a pull-to-refresh scrolling column.
 * In that column, isBuyOrder picks the buy or sell layout, and the callbacks go to whichever
 * layout renders.
 */
package com.quarenia.trade.modules.quickbuy.order.screen.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.quickbuy.order.model.OrderDetailState
import com.quarenia.trade.modules.quickbuy.order.model.resolveComposeText
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.paging.showErrorContent

/**
 * Order detail content.
 *
 * Layout:
 * - Loading: centered loading icon
 * - Error: error content with retry
 * - Success: pull-to-refresh scrollable column with
 *   - Buy Order: BuyOrderContent
 *   - Sell Order: SellOrderContent
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailContent(
    pageState: OrderDetailState,
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
    onRefresh: () -> Unit = {},
    onBackClick: () -> Unit,
    onTransferClick: () -> Unit,
    onBuyClick: () -> Unit,
    onContactBuyer: (String) -> Unit,
    onUploadPaymentProof: () -> Unit,
    onConfirmReceipt: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Empty is grouped with Loading, so both show the spinner rather than an empty screen.
    if (pageState is OrderDetailState.Loading || pageState is OrderDetailState.Empty) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            LoadingIcon(color = AppTheme.colors.loadingIndicatorColor)
        }

    } else if (pageState is OrderDetailState.Error) {
        // A message carried by the error state takes priority; when it is null, the generic
        // network error string is shown instead.
        val errorMessage = pageState.resourceMessage?.resolveComposeText()
            ?: stringResource(R.string.network_error_please_try_again_later)
        // onRetry is optional; when it is null, the retry click does nothing.
        showErrorContent(
            message = errorMessage,
            onRetryClick = { onRetry?.invoke() }
        )

    } else if (pageState is OrderDetailState.Success) {
        // Only this branch applies the caller's modifier, and the refresh indicator follows
        // isRefreshing, not pageState.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Buy orders receive the transfer callback, sell orders receive the buy and
                // confirm-receipt callbacks, and both receive the back, upload-proof and contact
                // callbacks.
                if (pageState.isBuyOrder()) {
                    BuyOrderContent(
                        pageState,
                        isLoadingMore,
                        onBackClick,
                        onUploadPaymentProof,
                        onTransferClick,
                        onContactBuyer
                    )
                } else {
                    // Arguments are positional and in a different order than for BuyOrderContent,
                    // so any change to either parameter list must be matched here.
                    SellOrderContent(
                        pageState,
                        isLoadingMore,
                        onBackClick,
                        onBuyClick,
                        onContactBuyer,
                        onUploadPaymentProof,
                        onConfirmReceipt
                    )
                }
            }
        }
    }
}
