/*
 * Draws an asset-history screen in Jetpack Compose from an AssetHistoryUIState.
 * AssetHistoryContent picks one view: a spinner, the empty view inside a pull-to-refresh box, a
 * tap-to-retry error, or a refreshable list with an optional slot above it. AssetHistoryList walks
 * the items in order, starts a sticky month header wherever the month text changes, and calls
 * onLoadMore when the list reaches its bottom. AssetHistoryItem draws one row: asset icon and
 * name, an optional balance tag, then time, balance and a change amount whose sign sets its prefix
 * and color.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.assethistory.screen

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryUIItem
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryUIState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.onBottomReached
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.widget.compose.common.assetIcon
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.uicommon.utils.StringResources

/**
 * Paints the full-width header on the screen background so that, when stuck at the top, rows
 * scrolling under it do not show through.
 */
@Composable
private fun AssetHistoryMonthHeader(monthDisplay: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.background),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            text = monthDisplay,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

/**
 * Shows exactly one view per state, chosen by the first matching branch below. Retry, refresh and
 * load-more are only passed on to the parts that trigger them.
 */
@Composable
fun AssetHistoryContent(
    state: AssetHistoryUIState,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    content: @Composable () -> Unit = {},
) {
    when {
        // The spinner needs both flags, so a first load that already has items falls through to
        // the later branches and shows the list with its data.
        state.isFirstLoading && state.items.isEmpty() -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIcon()
            }
        }

        // Empty is checked before error, so a state flagged as both shows the empty screen. The
        // refresh box holds the scrollable empty message, so the user can still pull to reload.
        state.isEmpty -> {
            PullToRefreshBox(
                modifier = Modifier.fillMaxSize(),
                isRefreshing = state.isPullRefreshing,
                onRefresh = onRefresh,
                content = AssetHistoryContentLambdas.scaffoldLambda,
            )
        }

        // The whole error view is clickable to retry. It is not wrapped in a refresh box, so here
        // the pull gesture does nothing.
        state.isError -> {
            ListEmpty(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableFastFilter(onClick = onRetry),
                iconRes = R.drawable.wifi_not_connect,
                text = stringResource(id = R.string.net_error_remind),
            )
        }

        else -> {
            PullToRefreshBox(
                modifier = Modifier.fillMaxSize(),
                isRefreshing = state.isPullRefreshing,
                onRefresh = onRefresh,
            ) {
                // content() sits in the Column outside the LazyColumn, so the slot stays in place
                // while only the list below it scrolls.
                Column(horizontalAlignment = Alignment.Start) {
                    content()
                    AssetHistoryList(
                        list = state.items,
                        onLoadMore = onLoadMore,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

@Composable
private fun AssetHistoryItem(model: AssetHistoryUIItem) {
    // itemValue is both the shown text and the input to the sign check below, so both see the same
    // formatted value.
    val itemValue = checkPreview("100.00") {
        // A null change becomes an empty string. In preview a fixed "100.00" is used instead.
        DecimalUtils.toPlainStringSafe(model.change ?: "")
    }

    // Signed amount text and its color, picked by the sign of the change
    val (itemValueAssetChange, assetChangeTextColor) = checkPreview(
        Pair(itemValue, AppTheme.colors.primary)
    ) {
        // The sign is read from the formatted string. For example, "5" becomes "+5" in the primary
        // color, while "-3" keeps its own minus and uses the danger color. Any other result, such
        // as zero, shows the text as is in the secondary color.
        val sign = DecimalUtils.signum(itemValue)
        when {
            sign > 0 -> "+$itemValue" to AppTheme.colors.primary
            sign < 0 -> itemValue to AppTheme.colors.danger
            else -> itemValue to AppTheme.colors.textSecondary
        }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterStart),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null asset falls back to an empty string for both the icon lookup and the
                    // name text.
                    assetIcon(model.asset ?: "", 20.dp)
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = model.asset ?: "",
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyLarge.medium(),
                    )

                    // The tag only appears when balanceDisplay has text. The elvis fallback below
                    // only satisfies the nullable type.
                    if (!model.balanceDisplay.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .wrapContentWidth()
                                .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            text = model.balanceDisplay ?: "",
                            color = AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.bodySmall,
                        )
                    }
                }
            }

            // The three label/value rows share one value style and the same 0.4/0.6 width split,
            // so their columns line up. Only the change row uses its own color.
            val valueStyle = AppTheme.typography.bodyMedium.medium()
            LabelValueItem(
                modifier = Modifier.padding(top = 12.dp),
                label = stringResource(R.string.time),
                labelStyle = AppTheme.typography.bodyMedium,
                labelColor = AppTheme.colors.textTertiary,
                labelWeight = 0.4f,
                value = model.timeDisplay,
                valueStyle = valueStyle,
                valueColor = AppTheme.colors.textSecondary,
                valueWeight = 0.6f,
            )
            LabelValueItem(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.perpetual_account_balance),
                labelStyle = AppTheme.typography.bodyMedium,
                labelColor = AppTheme.colors.textTertiary,
                labelWeight = 0.4f,
                value = model.balance ?: "",
                valueStyle = valueStyle,
                valueColor = AppTheme.colors.textSecondary,
                valueWeight = 0.6f,
            )
            LabelValueItem(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(R.string.asset_change),
                labelStyle = AppTheme.typography.bodyMedium,
                labelColor = AppTheme.colors.textTertiary,
                labelWeight = 0.4f,
                value = itemValueAssetChange,
                valueStyle = valueStyle,
                valueColor = assetChangeTextColor,
                valueWeight = 0.6f,
            )
        }
    }
}

@Composable
private fun AssetHistoryList(
    list: List<AssetHistoryUIItem>,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is remembered across recompositions, so the scroll position and the bottom
    // check survive as new pages are added.
    val listState = rememberLazyListState()
    listState.onBottomReached(false) { onLoadMore() }

    // Providing null for the overscroll configuration turns off the overscroll effect for this
    // list only.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            modifier = modifier,
            state = listState,
        ) {
            // The last header is a local in the list builder. It restarts at null each time the
            // builder runs and is compared only with the item just before. If months are
            // interleaved, one month gets several headers.
            var lastMonthHeader: String? = null

            list.forEachIndexed { index, model ->
                val isFirstItem = index == 0
                // Items in the same month as the current server time get the "this month" label
                // instead of their own monthDisplay. For example, two items from this month and
                // one from an earlier month give "this month", a divider, then that month's
                // header.
                val monthHeaderText = if (
                    TimeUtils.isSameMonth(
                        TimeUtils.getServerTimeSeconds(),
                        model.time,
                    )
                ) {
                    StringResources.getString(R.string.this_month)
                } else {
                    model.monthDisplay
                }

                val isNewHeader = monthHeaderText != lastMonthHeader
                if (isNewHeader) {
                    // The first group gets no divider above its header. Every later group is set
                    // off from the group before by a full-width divider.
                    if (!isFirstItem) {
                        // The index in the divider and header keys keeps them unique even when the
                        // same month text starts more than one group.
                        item(key = "header_divider_${monthHeaderText}_$index") {
                            HorizontalDivider()
                        }
                    }
                    stickyHeader(key = "header_${monthHeaderText}_$index") {
                        AssetHistoryMonthHeader(monthDisplay = monthHeaderText)
                    }
                    lastMonthHeader = monthHeaderText
                }

                // The index makes each key unique even when time, asset and business repeat.
                // Because of it, inserting items at the top changes the keys of every item after
                // them.
                item(key = "item_${index}_${model.time}_${model.asset}_${model.business}") {
                    // Items within the same month are separated by a thin divider
                    if (!isNewHeader && !isFirstItem) {
                        // This divider is inset and thinner than the full-width divider placed
                        // between month groups.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = AppTheme.colors.divider,
                        )
                    }
                    AssetHistoryItem(model = model)
                }
            }
        }
    }
}
