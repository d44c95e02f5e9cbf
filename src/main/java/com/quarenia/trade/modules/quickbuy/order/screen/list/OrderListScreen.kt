/*
 * Renders a paged, filterable list of quick-buy orders. OrderListScreen collects the view model's
 * flows into Compose state and passes them to OrderListContent. OrderListContent picks a loading,
 * error, empty or list view and requests further pages when the bottom is reached. OrderListItem
 * draws one order as a card whose amounts swap between fiat and coin depending on whether the
 * order is a buy. The filter dialog uses two flags: showFilterDialog decides whether the dialog is
 * composed at all, filterDialogState is the state handed to the dialog, and two effects keep them
 * in step.
 */
package com.quarenia.trade.modules.quickbuy.order.screen.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.CardShape
import com.quarenia.composeui.theme.TagShape
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderItem
import com.quarenia.trade.modules.quickbuy.order.dialog.OrderFilterDialog
import com.quarenia.trade.modules.quickbuy.order.model.OrderFilterResult
import com.quarenia.trade.modules.quickbuy.order.model.QuickBuyOrderStatus
import com.quarenia.trade.modules.quickbuy.order.viewmodel.OrderListViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.paging.showEmptyContent
import com.quarenia.trade.widget.compose.paging.showErrorContent

/**
 * Screen entry point; it holds no list data itself, and every refresh, page load, retry and filter
 * change is forwarded to the view model.
 */
@Composable
fun OrderListScreen(
    onBack: () -> Unit,
    onItemClick: (DirectFiatOrderItem) -> Unit,
    viewModel: OrderListViewModel = viewModel(),
) {
    // Each flow is collected as Compose state, so an emission from any of them recomposes the
    // screen with the new value.
    val orderItems by viewModel.orderItemsFlow.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()
    val refreshing by viewModel.refreshingFlow.collectAsState()
    val loadingMore by viewModel.loadingMoreFlow.collectAsState()
    val hasMore by viewModel.hasMoreFlow.collectAsState()
    val errorMessage by viewModel.errorMessageFlow.collectAsState()
    val filterResult by viewModel.filterResultFlow.collectAsState()
    val filterOptions by viewModel.availableAssetsFlow.collectAsState()
    // Set to true only by the action bar's filter icon and back to false only by the second dialog
    // effect below.
    var showFilterDialog by remember { mutableStateOf(false) }

    // A non-null message is cleared once it is observed while items are present, so the key
    // returns to null and an identical later message fires this effect again; with no items it is
    // kept so the error view with retry stays visible.
    LaunchedEffect(errorMessage, orderItems.isEmpty()) {
        if (errorMessage != null && orderItems.isNotEmpty()) {
            viewModel.clearErrorMessage()
        }
    }

    // systemBarsPadding keeps the action bar and list out from under the status and navigation
    // bars.
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background).systemBarsPadding()) {
        CommonActionBar(
            title = stringResource(R.string.order_record),
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_filter_s24,
                    onClick = { showFilterDialog = true },
                )
            ),
        )
        // Pull-to-refresh and the error view's retry both call viewModel.refresh(), so a retry
        // behaves exactly like a refresh.
        OrderListContent(
            items = orderItems,
            isLoading = loading,
            isRefreshing = refreshing,
            isLoadingMore = loadingMore,
            hasMore = hasMore,
            errorMessage = errorMessage,
            filterResult = filterResult,
            onRefresh = { viewModel.refresh() },
            onLoadMore = { viewModel.loadMore() },
            onItemClick = onItemClick,
            onRetry = { viewModel.refresh() },
        )
    }

    // Separate state handed to the dialog; here it is set to false by the apply and cancel
    // callbacks, which starts the removal path in the effect below.
    val filterDialogState = remember { mutableStateOf(false) }

    // Opens the dialog state once the dialog is requested
    LaunchedEffect(showFilterDialog) {
        if (showFilterDialog) {
            filterDialogState.value = true
        }
    }
    // Removes the dialog once its state has been closed
    LaunchedEffect(filterDialogState.value) {
        // The showFilterDialog check keeps the first run, where both flags are false, from doing
        // anything. The sequence is: the icon sets showFilterDialog, the dialog is composed while
        // its state is still false, then the effect above sets it true. Once the state returns to
        // false, this effect clears showFilterDialog and the dialog leaves the composition.
        if (!filterDialogState.value && showFilterDialog) {
            showFilterDialog = false
        }
    }
    if (showFilterDialog) {
        // Arguments are positional: the fourth is an empty callback. The fifth applies the chosen
        // result through alterFilterResult and then closes the dialog, and the sixth only closes
        // it.
        OrderFilterDialog(
            filterDialogState,
            filterOptions,
            filterResult,
            {},
            {
                viewModel.alterFilterResult(it)
                filterDialogState.value = false
            },
            { filterDialogState.value = false },
        )
    }
}

/**
 * Chooses one view from the flags, so the order of the when branches matters. A loading flag with
 * an empty list shows the spinner even if an error is set. An error is shown only while the list
 * is empty. With items present, the list is shown whatever isLoading or errorMessage hold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OrderListContent(
    items: List<DirectFiatOrderItem>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    errorMessage: String?,
    filterResult: OrderFilterResult = OrderFilterResult(),
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemClick: (DirectFiatOrderItem) -> Unit,
    onRetry: () -> Unit,
) {
    // A new filter starts with a fresh list state
    key(filterResult) {
        // Created inside key(filterResult), so changing the filter discards the old scroll
        // position and the new list starts at the top.
        val listState = rememberLazyListState()
        // The bottom-reached hook is installed only while more pages exist and none is loading.
        // Reaching the end during a page load therefore cannot queue a second loadMore call.
        if (hasMore && !isLoadingMore) {
            listState.onBottomReached(false, onLoadMore)
        }
        when {
            // First load or reload with nothing to show yet: a centred spinner fills the space.
            isLoading && items.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingIcon(color = AppTheme.colors.primary)
                }
            }

            // The error view is reached only with an empty list; its retry triggers a refresh.
            errorMessage != null && items.isEmpty() -> {
                showErrorContent(errorMessage, onRetry = onRetry)
            }

            // Not loading, no error and no items means the query returned nothing, so the
            // no-records message is shown.
            items.isEmpty() -> {
                showEmptyContent(stringResource(R.string.fiat_currency_no_records))
            }

            else -> {
                // Pull-to-refresh wraps only the non-empty list; the empty and error views offer
                // no pull gesture, and the error view relies on its retry button.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier.fillMaxSize()
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                    ) {
                        // Items are keyed by id, so ids must be unique within the list; LazyColumn
                        // rejects duplicate keys at runtime.
                        itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
                            OrderListItem(item = item, onItemClick = { onItemClick(item) })
                            // The divider with its spacing goes only between items. For three
                            // items, dividers follow index 0 and 1 and none follows the last item.
                            if (index < items.size - 1) {
                                Spacer(modifier = Modifier.height(16.dp))
                                HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.divider)
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One order card; the whole card is the click target and it calls onItemClick with no argument,
 * leaving the caller to know which item was bound.
 */
@Composable
private fun OrderListItem(item: DirectFiatOrderItem, onItemClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickableFastFilter { onItemClick() },
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tag background uses the primary colour for buy orders and the sell colour
                    // for every other order; the label below follows the same isBuyOrder test.
                    Box(
                        modifier = Modifier
                            .background(
                                if (item.isBuyOrder()) AppTheme.colors.primary else AppTheme.colors.sell,
                                TagShape
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(if (item.isBuyOrder()) R.string.trade_type_buy else R.string.trade_type_sell),
                            color = AppTheme.colors.textOnColor,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.caption.medium(),
                        )
                    }
                    Text(text = item.asset, color = AppTheme.colors.text, style = AppTheme.typography.title.medium())
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Status comparisons ignore case, so "pending" or "Pending" both match
                    // PENDING. CREATED and PENDING use the warning colour and FINISHED uses
                    // success. Any other value, including an unknown one, uses the tertiary text
                    // colour.
                    Text(
                        text = stringResource(QuickBuyOrderStatus.getDisplayTextResId(item.status)),
                        color = when {
                            (item.status.equals(QuickBuyOrderStatus.CREATED.status, true) || item.status.equals(QuickBuyOrderStatus.PENDING.status, true)) -> AppTheme.colors.warning
                            item.status.equals(QuickBuyOrderStatus.FINISHED.status, true) -> AppTheme.colors.success
                            else -> AppTheme.colors.textTertiary
                        },
                        style = AppTheme.typography.body,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = AppTheme.colors.textSecondary
                    )
                }
            }
            // Detail rows: total, price and estimated receipt, each a label on the left and an
            // amount with its unit on the right.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(R.string.invest_account_total_assets), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The total shows what the user pays. For a buy that is fiatTotalAmount
                        // with fiatCurrency, and for a sell it is coinAmount with asset. The
                        // estimated-receipt row mirrors this, so a buy receives coinAmount in
                        // asset.
                        Text(text = if (item.isBuyOrder()) item.fiatTotalAmount else item.coinAmount, color = AppTheme.colors.text, style = AppTheme.typography.body.medium())
                        Text(text = if (item.isBuyOrder()) item.fiatCurrency else item.asset, color = AppTheme.colors.text, style = AppTheme.typography.body.medium())
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(R.string.price), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Price is always shown in the fiat currency, whichever side the order is
                        // on.
                        Text(text = item.price, color = AppTheme.colors.text, style = AppTheme.typography.body.medium())
                        Text(text = item.fiatCurrency, color = AppTheme.colors.text, style = AppTheme.typography.body.medium())
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(R.string.quick_buy_estimated_receipt_label), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Opposite pairing to the total row: a sell receives fiatTotalAmount in
                        // fiatCurrency, and a buy receives coinAmount in asset.
                        Text(text = if (item.isBuyOrder()) item.coinAmount else item.fiatTotalAmount, color = AppTheme.colors.text, style = AppTheme.typography.body.medium())
                        Text(text = if (item.isBuyOrder()) item.asset else item.fiatCurrency, color = AppTheme.colors.text, style = AppTheme.typography.body.medium())
                    }
                }
            }
        }
    }
}
