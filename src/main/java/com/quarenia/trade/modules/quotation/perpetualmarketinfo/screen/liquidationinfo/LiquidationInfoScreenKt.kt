/*
 * Shows liquidation information for one perpetual market symbol: a liquidation-statistics title
 * with a 7/30-day selector, a bar chart of liquidation history, and a burst-order title with a
 * deal/undeal selector. All data arrives from LiquidationInfoViewModel as flows collected with
 * lifecycle awareness, and user choices go back through its setTimeRange and toggleFinishedTab
 * calls, which then update those flows. When isDemo is true only the title and chart parts are
 * drawn in a plain Column. Otherwise a LazyColumn adds the burst-order list, loads further pages
 * from the scroll position and shows a load-status footer. The chart is an MPAndroidChart BarChart
 * hosted through AndroidView, with its helper and marker view kept in the view's tag.
 */
@file:JvmName("LiquidationInfoScreenKt")

package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.liquidationinfo

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder
import com.quarenia.trade.model.perpetual.PerpetualLiquidationHistory
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualBarChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLiquidationStatisticsMarkerView
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common.OptionSelectionBottomSheet
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common.SelectableSectionTitle
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund.ContractInsuranceFundTouchListener
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.LiquidationInfoViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.LiquidationInfoViewModelFactory
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.utils.extensions.trimEndZero
import com.quarenia.trade.widget.compose.LoadStatusFooter
import com.quarenia.uicommon.extension.multiplyBy
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripZeros
import com.github.mikephil.charting.charts.BarChart

/**
 * Entry composable. A caller may pass its own view model (for example a test or preview);
 * otherwise one is created here. The two bottom sheets are controlled by local boolean state that
 * the section-title taps set to true.
 */
@Composable
fun LiquidationInfoScreen(
    symbol: String,
    modifier: Modifier = Modifier,
    isDemo: Boolean = false,
    marketType: Int = 1,
    viewModel: LiquidationInfoViewModel? = null
) {
    // The key is the symbol, so each symbol gets its own view model instance in the owner's store
    // instead of reusing the first one created; the factory receives symbol, isDemo and
    // marketType.
    val viewModel = viewModel
        ?: androidx.lifecycle.viewmodel.compose.viewModel<LiquidationInfoViewModel>(
            key = symbol,
            factory = LiquidationInfoViewModelFactory(symbol, isDemo, marketType)
        )
    // Remembered per symbol only, so the lookup runs again when the symbol changes; marketType 1
    // resolves through the demo market table, any other value through the online table.
    val market = remember(symbol) {
        if (marketType == 1) PerpetualMarketUtils.demoMarketByName(symbol) else PerpetualMarketUtils.onlineMarketByName(symbol)
    }
    val days by viewModel.timeRangeFlow.collectAsStateWithLifecycle()
    val isDeal by viewModel.finishedTabFlow.collectAsStateWithLifecycle()
    val liquidationHistory by viewModel.liquidationHistory.collectAsStateWithLifecycle()
    val showTimeSheet = remember { mutableStateOf(false) }
    val showTypeSheet = remember { mutableStateOf(false) }

    val sevenDaysLabel = stringResource(R.string.perpetual_market_data_7_day)
    val thirtyDaysLabel = stringResource(R.string.perpetual_market_data_30_day)
    val dealLabel = stringResource(R.string.order_status_deal)
    val undealLabel = stringResource(R.string.order_status_undeal)
    // Any value other than 30 shows the 7-day label, so days = 7 (or any unexpected value such as
    // 14) gives the seven-days text.
    val currentTimeLabel = if (days != 30) sevenDaysLabel else thirtyDaysLabel
    val currentTypeLabel = if (isDeal) dealLabel else undealLabel

    // In this mode the burst-order title is still drawn and tappable, but no order list, paging or
    // footer is composed.
    if (isDemo) {
        // 统计信息
        Column(modifier = modifier.fillMaxWidth()) {
            SelectableSectionTitle(
                Modifier.padding(top = 16.dp),
                stringResource(R.string.forced_liquidation_statistics),
                currentTimeLabel
            ) {
                showTimeSheet.value = true
            }
            LiquidationBarChart(
                newData = liquidationHistory,
                market = market,
                type = days
            )
            SelectableSectionTitle(
                Modifier.padding(top = 24.dp),
                stringResource(R.string.perpetual_burst_order),
                currentTypeLabel
            ) {
                showTypeSheet.value = true
            }
        }
    } else {
        // 爆仓单列表
        val burstOrders by viewModel.burstOrders.collectAsStateWithLifecycle()
        // loadingFlow is true once the last page has arrived.
        val isEndOfPage by viewModel.loadingFlow.collectAsStateWithLifecycle()
        val loadingStatus by viewModel
            .loadStateFlow
            .collectAsStateWithLifecycle()
        val listState = rememberLazyListState()

        // Keyed by symbol: switching symbols jumps the list back to the top and restarts the
        // paging watcher. snapshotFlow re-evaluates whenever the layout info, isEndOfPage or
        // loadingStatus state changes and emits only when the Boolean result changes, so loadMore
        // fires once per transition to true. For example, with three header items and 20 orders
        // there are 23 items, and the trigger needs index 22 visible, isEndOfPage false and
        // loadingStatus 0.
        LaunchedEffect(symbol) {
            listState.scrollToItem(0)
            // Loads the next page once the last item is visible and nothing is loading
            snapshotFlow {
                val layoutInfo = listState.layoutInfo
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null &&
                    lastVisibleItem.index == layoutInfo.totalItemsCount - 1 &&
                    !isEndOfPage &&
                    loadingStatus == 0
            }.collect { reachedEnd ->
                if (reachedEnd) viewModel.loadMore()
            }
        }

        // The footer appears only while a load status other than 0 is active, at least one order
        // is already shown and more pages remain; during the very first load the list is empty, so
        // the empty-state placeholder shows instead of the footer.
        val showLoadMore by remember {
            derivedStateOf {
                loadingStatus != 0 &&
                    burstOrders.isNotEmpty() &&
                    !isEndOfPage
            }
        }

        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState
        ) {
            // The three header rows are separate items, so they count toward totalItemsCount used
            // by the paging check above.
            item {
                SelectableSectionTitle(
                    Modifier.padding(top = 16.dp),
                    stringResource(R.string.forced_liquidation_statistics),
                    currentTimeLabel
                ) {
                    showTimeSheet.value = true
                }
            }
            item {
                LiquidationBarChart(
                    newData = liquidationHistory,
                    market = market,
                    type = days
                )
            }
            item {
                SelectableSectionTitle(
                    Modifier.padding(top = 24.dp, bottom = 16.dp),
                    stringResource(R.string.perpetual_burst_order),
                    currentTypeLabel
                ) {
                    showTypeSheet.value = true
                }
            }
            // Headers stay visible when there are no orders; only this placeholder row replaces
            // the list.
            if (burstOrders.isEmpty()) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 40.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = stringResource(R.string.double_dash_placeholder))
                    }
                }
            }
            // The index is part of the key so two orders with the same createTime and side still
            // get distinct keys, which LazyColumn requires.
            itemsIndexed(
                items = burstOrders,
                key = { index, item -> "${item.createTime}_${item.side}_$index" }
            ) { _, item ->
                LiquidationOrderItem(
                    modifier = Modifier.padding(bottom = 16.dp),
                    order = item,
                    market = market
                )
            }
            if (showLoadMore) {
                item {
                    // The footer gets the current load status and calls retry when its action is
                    // used.
                    LoadStatusFooter(loadingStatus) {
                        viewModel.retry()
                    }
                }
            }
        }
    }
    // The sheets sit outside both branches, so they work in demo and non-demo mode alike; each
    // receives the same MutableState that opened it.
    if (showTimeSheet.value) {
        OptionSelectionBottomSheet(
            showTimeSheet,
            stringResource(R.string.select_time),
            listOf(sevenDaysLabel, thirtyDaysLabel),
            currentTimeLabel
        ) { option ->
            val selectedDays = when (option) {
                sevenDaysLabel -> 7
                thirtyDaysLabel -> 30
                else -> 7
            }
            viewModel.setTimeRange(selectedDays, isDemo)
        }
    }
    if (showTypeSheet.value) {
        OptionSelectionBottomSheet(
            showTypeSheet,
            stringResource(R.string.select_transaction_type),
            listOf(dealLabel, undealLabel),
            currentTypeLabel
        ) {
            // The option passed to this callback is not read; it always flips the deal/undeal flag
            // through the view model.
            viewModel.toggleFinishedTab(isDemo)
        }
    }
}

/**
 * One bordered card per burst order with three rows: time and direction, price, and volume. Values
 * are formatted against the market's precision and units.
 */
@Composable
private fun LiquidationOrderItem(
    modifier: Modifier = Modifier,
    order: PerpetualBurstOrder,
    market: PerpetualMarketInfo
) {
    // In Android Studio previews fixed sample strings replace the time, price and volume, because
    // those values depend on formatting helpers and real order data.
    val isPreview = LocalInspectionMode.current
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .border(0.5.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
                .padding(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text =
                    if (isPreview) {
                        "2025-07-16 10:41:59"
                    } else {
                        // createTime is a string of epoch milliseconds; a null or non-numeric
                        // value becomes 0L and is formatted as that instant.
                        TimeUtils.formatMillis(order.createTime?.toLongOrNull() ?: 0L, "yyyy-MM-dd HH:mm:ss")
                    },
                color = AppTheme.colors.text,
                style = AppTheme.typography.caption
            )
            // side 1 is shown as a forced sell in the sell color; every other side value,
            // including null, is shown as a forced buy in the buy color.
            Text(
                text =
                    if (order.side == 1) {
                        stringResource(R.string.perpetual_force_flat_order_sell)
                    } else {
                        stringResource(R.string.perpetual_force_flat_order_buy)
                    },
                modifier = Modifier.weight(1F).padding(start = 8.dp),
                color = if (order.side == 1) AppTheme.colors.sell else AppTheme.colors.buy,
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.transaction_price),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
            Text(
                text =
                    if (isPreview) {
                        "12345"
                    } else {
                        // The price is rounded down (never up) to the market's moneyPrec decimals,
                        // then trailing zeros are removed.
                        order.price.roundDown(market.moneyPrec).trimEndZero()
                    },
                modifier = Modifier.weight(1F).padding(start = 8.dp),
                color = AppTheme.colors.text,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.transaction_volume),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
            // market.type 1 shows the amount directly in stock units. Other types show the
            // contract count plus an approximate stock value of amount × price, rounded down to 4
            // decimals with zeros stripped; for example amount 3 at price 25000.5 gives 75001.5.
            Text(
                text =
                    if (isPreview) {
                        "123 BTC"
                    } else if (market.type == 1) {
                        stringResource(
                            R.string.space_middle,
                            order.amount.toDisplayString(),
                            market.stock
                        )
                    } else {
                        val contractAmount = stringResource(
                            R.string.space_middle,
                            order.amount ?: stringResource(R.string.double_dash_placeholder),
                            stringResource(R.string.contract_unit)
                        )
                        val stockAmount = order.amount
                            ?.multiplyBy(order.price)
                            ?.roundDown(4)
                            ?.stripZeros()
                            ?: "0"
                        stringResource(
                            R.string.approximately_first_to_second,
                            contractAmount,
                            stringResource(R.string.space_middle, stockAmount, market.stock)
                        )
                    },
                modifier = Modifier.weight(1F).padding(start = 8.dp),
                color = AppTheme.colors.text,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * Draws the liquidation bar chart and its legend. type is the day range from the view model and
 * only selects the period string passed to the chart helper.
 */
@Composable
private fun LiquidationBarChart(
    newData: List<PerpetualLiquidationHistory>,
    market: PerpetualMarketInfo,
    type: Int
) {
    val isPreview = LocalInspectionMode.current
    Column(modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
        // Inspection mode cannot construct the chart view, so a labelled surface box stands in for
        // it.
        if (isPreview) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .background(AppTheme.colors.surface),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.kline_floating_window_chart, "Preview"),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.title
                )
            }
        } else {
            // Recomputed only when a different newData list arrives; each history entry is
            // converted to the chart's bar data before it reaches the helper.
            val barChartData by remember(newData) {
                derivedStateOf { newData.map { it.convertToLiquidationBarChartData() }.toMutableList() }
            }
            val period by remember(type) {
                // Only 30 maps to "30d"; every other value, including 7, maps to "7d".
                derivedStateOf { if (type == 30) "30d" else "7d" }
            }

            // factory runs once per view instance, while update runs again whenever the values it
            // reads change, so new data and period reach the existing chart without rebuilding it.
            AndroidView(
                factory = { context ->
                    val barChart = BarChart(context).apply {
                        // MATCH_PARENT layout params let the chart fill the 265dp-high AndroidView
                        // box set below.
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    val markerView = PerpetualLiquidationStatisticsMarkerView(context, barChart, if (market.type == 1) market.stock else market.money)
                    val helper = PerpetualBarChartHelper(context, null, barChart, markerView, 1)
                    barChart.setOnTouchListener(ContractInsuranceFundTouchListener(barChart))
                    // The helper and marker view are kept on the chart for later updates
                    barChart.tag = Pair(helper, markerView)
                    barChart
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(265.dp),
                update = { chart ->
                    val pair = chart.tag as? Pair<*, *>
                    val helper = pair?.first as? PerpetualBarChartHelper
                    val markerView = pair?.second as? PerpetualLiquidationStatisticsMarkerView
                    markerView?.currencyUnit2 = if (market.type == 1) market.stock else market.money
                    helper?.updateChart(period, barChartData)
                }
            )
            // The legend is drawn under the chart only outside preview mode.
            LiquidationBottomOfChart(market)
        }
    }
}

/**
 * Legend row under the chart: two equally weighted halves with a 28dp gap, the buy swatch
 * right-aligned in the left half and the sell swatch left-aligned in the right half, so the pair
 * centers on the row.
 */
@Composable
private fun LiquidationBottomOfChart(market: PerpetualMarketInfo) {
    // The bracketed unit uses stock for market type 1 and money otherwise, and is appended to both
    // legend labels.
    val unit = stringResource(R.string.brackets_with_placeholder, if (market.type == 1) market.stock else market.money)
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1F),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(8.dp).height(8.dp).background(AppTheme.colors.buy))
            Spacer(Modifier.width(4.dp))
            // Each label is capped at 200dp so a long localized string cannot push the other half
            // out of the row.
            Text(
                text = stringResource(R.string.space_middle, stringResource(R.string.perpetual_force_flat_order_buy), unit),
                modifier = Modifier.widthIn(max = 200.dp),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.caption
            )
        }
        Spacer(Modifier.width(28.dp))
        Row(
            modifier = Modifier.weight(1F),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(8.dp).height(8.dp).background(AppTheme.colors.sell))
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.space_middle, stringResource(R.string.perpetual_force_flat_order_sell), unit),
                modifier = Modifier.widthIn(max = 200.dp),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.caption
            )
        }
    }
}
