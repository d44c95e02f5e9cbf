/*
 * Renders the perpetual grid strategy order screen: a two-page pager of current and history lists,
 * each fed by a paging flow from StrategyOrderRecordModel. Each loaded row picks a current or
 * history card by its status. The card derives its asset labels and decimal precision from the
 * online market info, then formats profits, prices and elapsed time. User actions flow out in two
 * ways: some flip local flags that compose bottom sheets, and others call back into the model,
 * usually followed by refreshAll. Taps elsewhere open the strategy detail activity or MainActivity
 * with copied parameters.
 */
package com.quarenia.trade.modules.perpetual.strategy.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.composeui.widget.tabrow.ScrollableTabRowItem
import com.quarenia.trade.base.model.Quadruple
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.model.perpetual.strategy.StrategyGridStatus
import com.quarenia.trade.model.perpetual.strategy.toCopyParamsDate
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.strategy.detail.PerpetualStrategyDetailActivity
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyOrderRecordModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.composeForceLtr
import com.quarenia.trade.utils.extensions.profitColor
import com.quarenia.trade.utils.extensions.toDisplayNumber
import com.quarenia.trade.utils.extensions.compose.noRippleClickable
import com.quarenia.trade.utils.extensions.compose.previewSafe
import com.quarenia.trade.utils.extensions.compose.clickableWithRipple
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.compose.Countdown
import com.quarenia.trade.widget.compose.LabelContentItem
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.LabelValueVerticalItem
import com.quarenia.trade.widget.compose.common.CommonCheck
import com.quarenia.trade.widget.compose.common.TextWithEndIcon
import com.quarenia.trade.widget.compose.paging.RefreshPagingColumn
import com.quarenia.uicommon.extension.addDecimal
import com.quarenia.uicommon.extension.isNonZeroDecimal
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isValidDecimal
import com.quarenia.uicommon.extension.roundScale
import com.quarenia.uicommon.extension.scaleDown
import com.quarenia.uicommon.extension.stripZeros
import com.quarenia.uicommon.extension.toPercentValue
import com.quarenia.uicommon.extension.withSign
import kotlinx.coroutines.launch

/**
 * Top-level screen. A header row holds the two tabs and a record icon, a thin divider sits below
 * it, and the pager fills the rest. Every row on both pages reports its tap-through through
 * onCloseSheet, and the icon only forwards to onClickOrderStatusChange.
 */
@Composable
fun StrategyListContent(
    model: StrategyOrderRecordModel = viewModel(),
    onClickOrderStatusChange: () -> Unit = {},
    onCloseSheet: (StrategyGridOrder) -> Unit = {}
) {
    // Both lists are collected here, above the pager, so each LazyPagingItems belongs to this
    // composition. It is not recreated when the pager disposes an off-screen page and later
    // composes it again.
    val currentStrategyList = model.currentPagingData.collectAsLazyPagingItems()
    val historyStrategyList = model.historyPagingData.collectAsLazyPagingItems()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // There are exactly two pages: index 0 is the current list and index 1 is the history
        // list. The tabs list below and the when in the pager must keep this same order.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { 2 }
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
        ) {
            // The tab titles follow page order, and forEachIndexed below relies on that order to
            // map each title's index to a page.
            val tabs = listOf(
                stringResource(R.string.perpetual_strategy_grid_current_strategy),
                stringResource(R.string.perpetual_strategy_grid_history_strategy)
            )

            // A composition-bound scope is needed because animateScrollToPage suspends and a click
            // handler cannot suspend. The scope is cancelled when this composable leaves
            // composition.
            val scope = rememberCoroutineScope()

            // The selected tab is read from pagerState.currentPage, so swiping the pager also
            // moves the highlight. weight(1f) gives the tab row whatever width the trailing icon
            // leaves free.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Bottom),
            ) {
                tabs.forEachIndexed { index, title ->
                    ScrollableTabRowItem(
                        name = title,
                        isSelected = pagerState.currentPage == index,
                        modifier = Modifier
                            .height(32.dp)
                            .clickable {
                                // The scroll is launched and not awaited, so the counter calls
                                // below run at once on the click, before the page animation ends.
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                }

                                // Each tab records its own pair of counters, a plain one and a
                                // unique one. Both tabs run this on every click, even when the
                                // tapped tab is already selected.
                                if (index == 0) {
                                    MetricsUtil.recordCounter(1690)
                                    MetricsUtil.recordUniqueCounter(1691)
                                } else {
                                    MetricsUtil.recordCounter(1692)
                                    MetricsUtil.recordUniqueCounter(1693)
                                }
                            }
                    )
                }
            }

            // Modifier order matters here. The outer end padding sits outside the tap area, the
            // 32dp box is clickable, and the inner 6dp padding shrinks only the drawn glyph, to 32
            // - 2 × 6 = 20dp.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_list_record_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(32.dp)
                    .align(Alignment.CenterVertically)
                    .clickableWithRipple {
                        onClickOrderStatusChange()
                    }
                    .padding(6.dp),
                tint = AppTheme.colors.textTertiary
            )
        }
        // A 0.5dp divider separates the header row from the pages.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
        // page 0 shows the current list; any other page, which with pageCount 2 means only page 1,
        // shows the history list. Both lists share the same onCloseSheet callback.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize(),
        ) { page ->
            when (page) {
                0 -> {
                    StrategyGridOrderList(
                        items = currentStrategyList,
                        onClickOrderItem = onCloseSheet
                    )
                }

                else -> {
                    StrategyGridOrderList(
                        items = historyStrategyList,
                        onClickOrderItem = onCloseSheet
                    )
                }
            }
        }
    }
}

/**
 * Renders one paged strategy list with an optional filter header, dispatching each loaded row to a
 * current or history card. With the default argument, viewModel() returns the same instance the
 * caller got, as long as both use the same ViewModelStoreOwner and no key. Filter toggles and
 * refreshes therefore act on the model that produced the items passed in.
 */
@Composable
fun StrategyGridOrderList(
    items: LazyPagingItems<StrategyGridOrder>,
    showFilterState: Boolean = true,
    model: StrategyOrderRecordModel = viewModel(),
    listState: LazyListState = rememberLazyListState(),
    onClickOrderItem: (StrategyGridOrder) -> Unit = { _ -> }
) {
    // The checkbox state is mirrored from marketFilterFlow and never set locally. collectAsState
    // recomposes the header whenever the model emits a new value.
    val showSelectSymbolTip by model.marketFilterFlow.collectAsState()
    // The filter only applies when the model has a market to filter by.
    val showSelectSymbol = model.market != null
    // showTip starts false and turns true only once the refresh state is observed not to be
    // Loading. It gates the extra item appended after the rows, so that item never appears before
    // the first load settles.
    var showTip by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so collection starts once and does not restart if a different items object is
    // passed later. snapshotFlow re-emits when either the refresh state or the item count changes,
    // but only the refresh state decides the new showTip value.
    LaunchedEffect(Unit) {
        snapshotFlow { items.loadState.refresh to items.itemCount }
            .collect {
                showTip = it.first !is LoadState.Loading
            }
    }

    // Arguments are passed positionally: modifier, list state, content padding, 12dp spacing
    // between rows, the paging items and a false flag. Their order has to match
    // RefreshPagingColumn's parameter list.
    RefreshPagingColumn(
        Modifier.fillMaxSize(),
        listState,
        PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp),
        items,
        false,
        header = {
            if (showFilterState && showSelectSymbol) {
                // This header row is composed only when the caller allows the filter
                // (showFilterState) and the model has a market to filter by.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onCheckedChange ignores the new checked value. It flips the model's filter
                    // first and then calls refreshAll, so the reload is requested after the flag
                    // has changed; the checkbox catches up through marketFilterFlow.
                    CommonCheck(
                        checked = showSelectSymbolTip,
                        onCheckedChange = {
                            model.toggleMarketFilter()
                            model.refreshAll()
                        },
                        modifier = Modifier
                            .padding(2.dp)
                            .size(14.dp),
                        checkedPainter = painterResource(R.drawable.ic_checkbox_checked_s16),
                        uncheckedPainter = painterResource(R.drawable.ic_checkbox_uncheck_s14),
                        checkedTint = AppTheme.colors.textPrimary,
                        uncheckedTint = AppTheme.colors.textPrimary
                    )

                    // The label sits beside the checkbox but has no click handler of its own, so
                    // only the 14dp check toggles the filter.
                    Text(
                        text = stringResource(R.string.hide_other_market),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body
                    )
                }
            }
        },
        footer = {},
        content = {
            // No rows are shown while the list is refreshing
            this.items(
                count = if (items.loadState.refresh is LoadState.Loading) 0 else items.itemCount
            ) { index ->
                val strategyData = items[index]

                // items[index] returns null for positions whose data has not loaded yet. Such rows
                // compose nothing, and reading the index also lets Paging know which range to load
                // next.
                if (strategyData != null) {
                    // Only CREATED and RUNNING orders get the current card with its action
                    // buttons. Every other status, TERMINATING included, falls through to the
                    // history card.
                    if (strategyData.status == StrategyGridStatus.CREATED || strategyData.status == StrategyGridStatus.RUNNING) {
                        // Callback wiring: a TP/SL confirm goes to updateTakeProfitStopLoss with
                        // no refresh. A margin adjustment calls updateOrderField and then
                        // refreshAll, and a termination confirm only refreshes. The header icon
                        // hands the order to onClickOrderItem, and tapping the card body opens the
                        // detail activity with the order id.
                        StrategyCurrentStrategyItem(
                            strategyGridOrder = strategyData,
                            onFilterChange = { action, symbol ->
                                model.updateTakeProfitStopLoss(strategyData, action, symbol)
                            },
                            onFilterClear = { action ->
                                model.updateOrderField(strategyData, action)
                                model.refreshAll()
                            },
                            onChangeStatus = {
                                model.refreshAll()
                            },
                            onClickOrderItem = {
                                onClickOrderItem(strategyData)
                            },
                            onClickItem = { context ->
                                PerpetualStrategyDetailActivity.start(context, strategyData.id)
                            }
                        )
                    } else {
                        // isDetail takes showFilterState, so in a list without the filter header
                        // the status tag of an ended strategy stays visible. The header icon here
                        // reports the order through onClose, and the card tap opens the detail
                        // activity.
                        StrategyHistoryStrategyItem(
                            strategyGridOrder = strategyData,
                            isDetail = showFilterState,
                            onClose = {
                                onClickOrderItem(strategyData)
                            },
                            onClickOrderItem = { context ->
                                PerpetualStrategyDetailActivity.start(context, strategyData.id)
                            }
                        )
                    }
                }
            }
            if (showTip && items.itemCount <= 0 && items.loadState.refresh !is LoadState.Loading) {
                // This item is appended only after a non-loading refresh state has been seen and
                // the list holds no items.
                this.item { }
            }
        }
    )
}

/**
 * Card for a strategy not in CREATED or RUNNING: a header, a block of figures, a copy-parameters
 * button and a divider. A tap anywhere outside the button calls onClickOrderItem with the
 * LocalContext captured at the top.
 */
@Composable
private fun StrategyHistoryStrategyItem(
    strategyGridOrder: StrategyGridOrder,
    isDetail: Boolean = true,
    onClose: () -> Unit = {},
    onClickOrderItem: (Context) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .noRippleClickable {
                onClickOrderItem(context)
            }) {
        // The third positional argument is StrategyItemHeader's onAdjust, so the header icon on
        // this card runs onClose.
        StrategyItemHeader(strategyGridOrder, isDetail, {
            onClose()
        })
        // The figure rows are emitted straight into this Column, because
        // StrategyHistoryItemContent has no container of its own.
        StrategyHistoryItemContent(strategyGridOrder)
        // The button builds its launch data with toCopyParamsDate and passes it to
        // MainActivity.jumpToPerpetualStrategy. Its own click handler takes the tap, so the
        // surrounding Column's detail navigation does not also run.
        FillButton(
            stringResource(R.string.perpetual_strategy_grid_copy_parameters),
            {
                MainActivity.jumpToPerpetualStrategy(
                    context,
                    strategyGridOrder.toCopyParamsDate()
                )
            },
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            AppTheme.typography.body.medium(),
            FillButtonStyles.primaryColorBlock(),
            ButtonSize.small()
        )
        // The divider closes each card, and its 16dp top and 4dp bottom padding add to the list's
        // 12dp row spacing.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 4.dp)
                .fillMaxWidth(),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
    }
}

/**
 * Emits the figure rows for an ended strategy directly into the caller's Column: total profit with
 * rate, deposit margin, grid count, price range and entry price. It computes no totals of its own
 * except margin, which it gets by adding the open and reserved amounts.
 */
@Composable
private fun StrategyHistoryItemContent(strategyGridOrder: StrategyGridOrder) {
    // The market precision slot is discarded with an underscore, because no figure on this card is
    // scaled by it. previewSafe gets a fixed fallback quadruple, and the block derives the live
    // values from the online market.
    val (feeAsset, assets, _, stockPrecision) = previewSafe(Quadruple("USDT", "USDT", 8, 8)) {
        val perpetualMarketInfo = PerpetualMarketUtils.onlineMarketByName(strategyGridOrder.market)

        if (perpetualMarketInfo != null) {
            val feeAsset = perpetualMarketInfo.money
            // The fee asset is always the market's money. The profit and margin asset is money for
            // stock contracts and stock otherwise, so both label units and stock precision follow
            // this choice.
            val assets = if (perpetualMarketInfo.isStockContract()) {
                perpetualMarketInfo.money
            } else {
                perpetualMarketInfo.stock
            }
            val marketPrecision = PerpetualMarketUtils.moneyPrecision(perpetualMarketInfo)
            // stockPrecision is looked up for whichever asset was picked as assets, not
            // necessarily the market's stock asset.
            val stockPrecision = PerpetualAssetsManager.getPrecision(assets)
            Quadruple(
                feeAsset,
                assets,
                marketPrecision,
                stockPrecision
            )
        } else {
            // If the market name is not found online, both asset labels come out empty and both
            // precisions fall back to 8 decimals.
            Quadruple(
                "",
                "",
                8,
                8
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        LabelContentItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.total_profit_with_unit, assets),
            labelStyle = AppTheme.typography.body,
            spacing = 4.dp,
            content = {
                Text(
                    text = buildAnnotatedString {
                        // The profit amount is cut to stockPrecision, trailing zeros are stripped,
                        // an explicit sign is added and the result goes through composeForceLtr.
                        // It is drawn at 14sp, against 16sp on the current card.
                        withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                            append(
                                strategyGridOrder.totalProfit
                                    .scaleDown(stockPrecision)
                                    .stripZeros()
                                    .withSign()
                                    .composeForceLtr()
                            )
                        }

                        // The rate is appended only when totalProfitRate is a valid decimal. It is
                        // converted to a percent value, rounded to 2 places, stripped and signed,
                        // and on this card composeForceLtr wraps only the number before it goes
                        // into the bracket resource.
                        if (strategyGridOrder.totalProfitRate.isValidDecimal()) {
                            withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)) {
                                append(
                                    stringResource(
                                        R.string.percent_brackets_with_placeholder,
                                        strategyGridOrder.totalProfitRate
                                            .toPercentValue()
                                            .roundScale(2)
                                            .stripZeros()
                                            .withSign()
                                            .composeForceLtr()
                                    )
                                )
                            }
                        }
                    },
                    color = strategyGridOrder.totalProfit.profitColor(),
                    style = AppTheme.typography.title.medium()
                )
            }
        )

        // The right-hand column is not weighted, so it takes its natural width and the profit
        // item's weight(1f) takes the remainder.
        Column(
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = "${stringResource(R.string.perpetual_strategy_grid_deposit_margin)} ${
                    stringResource(
                        R.string.brackets_with_placeholder,
                        assets
                    )
                }",
                color = AppTheme.colors.textTertiary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body,
            )
            Spacer(Modifier.height(4.dp))
            // The deposit margin is the decimal sum of the open and reserved margin amounts, shown
            // as addDecimal returns it, without scaling or zero stripping.
            Text(
                text = strategyGridOrder.openMarginAmount.addDecimal(strategyGridOrder.reservedMarginAmount),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodyLarge.medium()
            )
        }
    }

    Row(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        LabelValueItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.spot_grid_count),
            labelStyle = AppTheme.typography.body,
            value = strategyGridOrder.gridCount,
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp
        )

        // In inspection mode the raw strings are shown, because toDisplayNumber is skipped there.
        // Otherwise both bounds are reformatted for display.
        val lowestPrice = if (!LocalInspectionMode.current) {
            strategyGridOrder.lowestPrice.toDisplayNumber()
        } else {
            strategyGridOrder.lowestPrice
        }
        val highestPrice = if (!LocalInspectionMode.current) {
            strategyGridOrder.highestPrice.toDisplayNumber()
        } else {
            strategyGridOrder.highestPrice
        }

        // The price range is labelled in the fee asset. Both bounds go into the single-dash
        // placeholder resource, lowest first.
        LabelValueVerticalItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.price_range_with_unit, feeAsset),
            labelStyle = AppTheme.typography.body,
            value = stringResource(
                R.string.single_dash_placeholder,
                lowestPrice,
                highestPrice
            ),
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp,
            textAlign = TextAlign.End
        )
    }

    Row(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        // A null entry price stays null and is shown as an empty value. Only a present price is
        // stripped and, outside inspection mode, formatted with toDisplayNumber.
        val entryPrice = strategyGridOrder.entryPrice?.let {
            if (!LocalInspectionMode.current) it.stripZeros().toDisplayNumber() else it
        }
        LabelValueVerticalItem(
            modifier = Modifier.weight(1f),
            label = "${stringResource(R.string.perpetual_strategy_grid_open_price)} ${
                stringResource(
                    R.string.brackets_with_placeholder,
                    feeAsset
                )
            }",
            labelStyle = AppTheme.typography.body,
            value = entryPrice ?: "",
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Card for a CREATED or RUNNING strategy: a header, live figures, three action buttons and up to
 * four bottom sheets. Five local flags decide which sheets are composed. Every model change leaves
 * through the callbacks, so this card holds no order data of its own.
 */
@Composable
private fun StrategyCurrentStrategyItem(
    strategyGridOrder: StrategyGridOrder,
    onFilterChange: (String, String) -> Unit,
    onFilterClear: (String) -> Unit,
    onChangeStatus: () -> Unit,
    onClickOrderItem: () -> Unit,
    onClickItem: (Context) -> Unit
) {
    // Each flag gates one sheet; showTip drives the termination sheet. The flags are remembered
    // per list item, so they reset when the row leaves composition, for example when it is
    // scrolled away.
    val showParamsSheet = remember {
        mutableStateOf(false)
    }

    val showTip = remember {
        mutableStateOf(false)
    }

    val showMenu = remember {
        mutableStateOf(false)
    }

    val showTreatySetSheet = remember {
        mutableStateOf(false)
    }

    val showMarginSheet = remember {
        mutableStateOf(false)
    }

    // The context is captured once here and used by the card tap and by the copy-parameters action
    // in the menu.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .noRippleClickable {
                onClickItem(context)
            }
    ) {
        // The header uses its default isDetail of true, and its icon, when shown, forwards to
        // onClickOrderItem.
        StrategyItemHeader(
            strategyGridOrder = strategyGridOrder,
            onAdjust = {
                onClickOrderItem()
            }
        )
        // Tapping the margin figure sets the same flag as the menu's first action, so both paths
        // open one margin sheet.
        StrategyCurrentItemContent(
            strategyGridOrder = strategyGridOrder,
            onAdjustMargin = {
                showMarginSheet.value = true
            }
        )

        // Button mapping: TP/SL opens the params sheet, the terminate button goes through
        // onClickMarginIcon to showTip and the termination sheet, and the operation button opens
        // the menu. The first two also record counter pairs.
        StrategyCurrentItemBottom(
            onTpSets = {
                showParamsSheet.value = true
                MetricsUtil.recordCounter(1684)
                MetricsUtil.recordUniqueCounter(1685)
            },
            onClickMarginIcon = {
                showTip.value = true
                MetricsUtil.recordCounter(1688)
                MetricsUtil.recordUniqueCounter(1689)
            },
            onClickMore = {
                showMenu.value = true
            }
        )
    }

    // The sheets are composed after the Column as siblings, and only while their flag is true.
    // Each receives the MutableState itself rather than a Boolean, which lets it reset the flag.
    if (showParamsSheet.value) {
        // Missing take-profit and stop-loss prices are passed as empty strings. The sheet's
        // (action, symbol) confirm goes to onFilterChange, which the list sends to
        // updateTakeProfitStopLoss.
        StrategyTakeProfitStopLossBottomSheet(
            showBottomSheet = showParamsSheet,
            takeProfitPrice = strategyGridOrder.takeProfitPrice ?: "",
            stopLossPrice = strategyGridOrder.stopLossPrice ?: "",
            market = strategyGridOrder.market,
            side = strategyGridOrder.direction,
            gridId = strategyGridOrder.id,
            onConfirm = onFilterChange
        )
    }

    if (showMenu.value) {
        // Arguments are positional: the flag, the order status, then three actions in the order
        // margin adjust, trigger-price preset and copy parameters. That order has to match
        // StrategyOrderOperationBottomSheet's parameters.
        StrategyOrderOperationBottomSheet(
            showMenu,
            strategyGridOrder.status,
            {
                showMarginSheet.value = true
                MetricsUtil.recordCounter(1682)
                MetricsUtil.recordUniqueCounter(1683)
            },
            {
                showTreatySetSheet.value = true
                MetricsUtil.recordCounter(1680)
                MetricsUtil.recordUniqueCounter(1681)
            },
            {
                // Copying parameters from the menu uses the same toCopyParamsDate path as the
                // history card's button, and then records its own counter pair.
                MainActivity.jumpToPerpetualStrategy(
                    context,
                    strategyGridOrder.toCopyParamsDate()
                )
                MetricsUtil.recordCounter(1686)
                MetricsUtil.recordUniqueCounter(1687)
            }
        )
    }

    if (showTip.value) {
        // A confirmed termination only calls onChangeStatus, which in the list is refreshAll. Any
        // status change shows up after the reload.
        StrategyTerminationStrategyBottomSheet(
            showBottomSheet = showTip,
            market = strategyGridOrder.market,
            gridId = strategyGridOrder.id,
            onConfirm = {
                onChangeStatus()
            }
        )
    }

    if (showMarginSheet.value) {
        // The open and reserved margins are passed separately, so the sheet sees both parts of the
        // total shown on the card. Its result goes to onFilterClear, which updates the order field
        // and then refreshes.
        StrategyAdjustReservedMarginBottomSheet(
            showBottomSheet = showMarginSheet,
            openMargin = strategyGridOrder.openMarginAmount,
            reservedMargin = strategyGridOrder.reservedMarginAmount,
            market = strategyGridOrder.market,
            gridId = strategyGridOrder.id,
            onAdjustMargin = onFilterClear
        )
    }

    if (showTreatySetSheet.value) {
        // A missing trigger price becomes an empty string. This sheet gets no confirm callback, so
        // nothing here refreshes the list after it closes.
        StrategyPresetTriggerPriceBottomSheet(
            showBottomSheet = showTreatySetSheet,
            market = strategyGridOrder.market,
            triggerPrice = strategyGridOrder.triggerPrice ?: "",
            gridId = strategyGridOrder.id
        )
    }
}

/**
 * Lays out three equal action buttons and the card's closing divider; each button only invokes its
 * callback.
 */
@Composable
private fun StrategyCurrentItemBottom(
    onTpSets: () -> Unit,
    onClickMarginIcon: () -> Unit,
    onClickMore: () -> Unit,
) {
    // IntrinsicSize.Min with fillMaxHeight on each button makes all three as tall as the tallest
    // label needs. Equal weights split the width, so a 328dp row gives each button (328 - 2 × 8) /
    // 3 = 104dp.
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .height(IntrinsicSize.Min)
    ) {
        FillButton(
            stringResource(R.string.perpetual_take_profit_stop_loss),
            {
                onTpSets()
            },
            Modifier
                .weight(1f)
                .fillMaxHeight(),
            AppTheme.typography.body.medium(),
            FillButtonStyles.primaryColorBlock(),
            ButtonSize.small()
        )

        Spacer(Modifier.width(8.dp))

        FillButton(
            stringResource(R.string.terminate),
            {
                onClickMarginIcon()
            },
            Modifier
                .weight(1f)
                .fillMaxHeight(),
            AppTheme.typography.body.medium(),
            FillButtonStyles.primaryColorBlock(),
            ButtonSize.small()
        )

        Spacer(Modifier.width(8.dp))

        FillButton(
            stringResource(R.string.operation),
            {
                onClickMore()
            },
            Modifier
                .weight(1f)
                .fillMaxHeight(),
            AppTheme.typography.body.medium(),
            FillButtonStyles.primaryColorBlock(),
            ButtonSize.small()
        )
    }

    // The divider follows the buttons here rather than the card Column, because
    // StrategyCurrentItemContent and this row are emitted into the same parent.
    HorizontalDivider(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 4.dp)
            .fillMaxWidth(),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider
    )
}

/**
 * Emits the figure rows for a running strategy: total profit with rate, a tappable deposit margin,
 * grid and unrealized profit, liquidation price, price range, grid count and TP/SL. It derives
 * assets and precisions the same way as the history card and uses all four values.
 */
@Composable
private fun StrategyCurrentItemContent(
    strategyGridOrder: StrategyGridOrder,
    onAdjustMargin: () -> Unit = {},
) {
    // marketPrecision is used only for the liquidation price. The profit figures use
    // stockPrecision, the precision of the asset chosen below.
    val (feeAsset, assets, marketPrecision, stockPrecision) = previewSafe(Quadruple("USDT", "USDT", 8, 8)) {
        val perpetualMarketInfo = PerpetualMarketUtils.onlineMarketByName(strategyGridOrder.market)

        if (perpetualMarketInfo != null) {
            val feeAsset = perpetualMarketInfo.money
            val assets = if (perpetualMarketInfo.isStockContract()) {
                perpetualMarketInfo.money
            } else {
                perpetualMarketInfo.stock
            }
            val marketPrecision = PerpetualMarketUtils.moneyPrecision(perpetualMarketInfo)
            val stockPrecision = PerpetualAssetsManager.getPrecision(assets)
            Quadruple(
                feeAsset,
                assets,
                marketPrecision,
                stockPrecision
            )
        } else {
            Quadruple(
                "",
                "",
                8,
                8
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        LabelContentItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.total_profit_with_unit, assets),
            labelStyle = AppTheme.typography.body,
            spacing = 4.dp,
            content = {
                Text(
                    text = buildAnnotatedString {
                        // The profit amount is drawn at 16sp here, 2sp larger than on the history
                        // card.
                        withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)) {
                            append(
                                strategyGridOrder.totalProfit
                                    .scaleDown(stockPrecision)
                                    .stripZeros()
                                    .withSign()
                                    .composeForceLtr()
                            )
                        }

                        // Unlike the history card, composeForceLtr here wraps the whole bracketed
                        // percent string produced by the resource, not just the number.
                        if (strategyGridOrder.totalProfitRate.isValidDecimal()) {
                            withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)) {
                                append(
                                    stringResource(
                                        R.string.percent_brackets_with_placeholder,
                                        strategyGridOrder.totalProfitRate
                                            .toPercentValue()
                                            .roundScale(2)
                                            .stripZeros()
                                            .withSign()
                                    ).composeForceLtr()
                                )
                            }
                        }
                    },
                    color = strategyGridOrder.totalProfit.profitColor(),
                    style = AppTheme.typography.title.medium()
                )
            }
        )

        Column(
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = "${stringResource(R.string.perpetual_strategy_grid_deposit_margin)} ${
                    stringResource(
                        R.string.brackets_with_placeholder,
                        assets
                    )
                }",
                color = AppTheme.colors.textTertiary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body
            )
            Spacer(Modifier.height(4.dp))
            // The summed margin is zero-stripped, and tapping the text or its icon calls
            // onAdjustMargin to open the margin sheet.
            TextWithEndIcon(
                modifier = Modifier.noRippleClickable {
                    onAdjustMargin()
                },
                text = strategyGridOrder.openMarginAmount
                    .addDecimal(strategyGridOrder.reservedMarginAmount)
                    .stripZeros(),
                style = AppTheme.typography.bodyLarge.medium(),
                color = AppTheme.colors.textPrimary,
                iconModifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp),
                painter = painterResource(R.drawable.ic_uniform_stroke_adjust_s24),
                iconTint = AppTheme.colors.textPrimary
            )
        }
    }

    Row(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        // The grid profit is scaled, stripped, signed and wrapped, and falls back to "0" when the
        // chain yields an empty string. Its color comes from the sign of the raw gridProfit.
        val gridProfit = strategyGridOrder.gridProfit
            .scaleDown(stockPrecision)
            .stripZeros()
            .withSign()
            .composeForceLtr()
            .ifEmpty { "0" }

        LabelValueItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.spot_gird_profit_with_unit, assets),
            labelStyle = AppTheme.typography.body,
            value = gridProfit,
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = strategyGridOrder.gridProfit.profitColor(),
            spacing = 4.dp
        )

        // A positive value goes into the positive_with_placeholder resource unsigned. A zero or
        // negative value is shown as scaled and stripped, with "0" as the empty fallback, and
        // withSign is not applied on either path.
        val unrealizedProfit = if (strategyGridOrder.unrealizedProfit.isPositive()) {
            stringResource(
                R.string.positive_with_placeholder,
                strategyGridOrder.unrealizedProfit
                    .scaleDown(stockPrecision)
                    .stripZeros()
            ).composeForceLtr()
        } else {
            strategyGridOrder.unrealizedProfit
                .scaleDown(stockPrecision)
                .stripZeros()
                .composeForceLtr()
                .ifEmpty { "0" }
        }

        LabelValueVerticalItem(
            modifier = Modifier.weight(1f),
            label = "${stringResource(R.string.unpaired_profit)} ${
                stringResource(
                    R.string.brackets_with_placeholder,
                    assets
                )
            }",
            labelStyle = AppTheme.typography.body,
            value = unrealizedProfit,
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = strategyGridOrder.unrealizedProfit.profitColor(),
            spacing = 4.dp,
            textAlign = TextAlign.End
        )
    }

    Row(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        // A missing positionInfo or liquidation price shows the double-dash placeholder. A present
        // price is shown raw only in inspection mode.
        val liquidationPrice = strategyGridOrder.positionInfo?.liquidationPrice?.let { price ->
            if (!LocalInspectionMode.current) {
                // This is an exact string comparison: only the literal "Infinity" maps to the
                // positive-infinity label, and every other value is scaled to marketPrecision and
                // formatted.
                if (price == "Infinity") {
                    stringResource(R.string.positive_infinity)
                } else {
                    price.scaleDown(marketPrecision).stripZeros().toDisplayNumber()
                }
            } else {
                price
            }
        } ?: stringResource(R.string.double_dash_placeholder)

        LabelValueItem(
            modifier = Modifier.weight(1f),
            label = "${stringResource(R.string.est_liq_price)} ${
                stringResource(
                    R.string.brackets_with_placeholder,
                    feeAsset
                )
            }",
            labelStyle = AppTheme.typography.body,
            value = liquidationPrice,
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp
        )

        // The bounds are formatted the same way as on the history card, and raw strings are kept
        // in inspection mode.
        val lowestPrice = if (!LocalInspectionMode.current) {
            strategyGridOrder.lowestPrice.toDisplayNumber()
        } else {
            strategyGridOrder.lowestPrice
        }
        val highestPrice = if (!LocalInspectionMode.current) {
            strategyGridOrder.highestPrice.toDisplayNumber()
        } else {
            strategyGridOrder.highestPrice
        }

        LabelValueVerticalItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.price_range_with_unit, feeAsset),
            labelStyle = AppTheme.typography.body,
            value = stringResource(
                R.string.single_dash_placeholder,
                lowestPrice,
                highestPrice
            ),
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp,
            textAlign = TextAlign.End
        )
    }

    Row(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        LabelValueItem(
            modifier = Modifier.weight(1f),
            label = stringResource(R.string.spot_grid_count),
            labelStyle = AppTheme.typography.body,
            value = strategyGridOrder.gridCount,
            valueStyle = AppTheme.typography.body.medium(),
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp
        )

        LabelContentItem(
            modifier = Modifier.weight(1f),
            label = "${stringResource(R.string.perpetual_take_profit_stop_loss)} ${
                stringResource(
                    R.string.brackets_with_placeholder,
                    feeAsset
                )
            }",
            labelStyle = AppTheme.typography.body,
            spacing = 4.dp,
            textAlign = TextAlign.End,
            content = {
                Text(
                    text = buildAnnotatedString {
                        // If both prices are null or empty, a single placeholder is shown.
                        // Otherwise each side shows its price only when it is a non-zero decimal;
                        // for example a take-profit of "0" with a stop-loss of 25000 renders as
                        // placeholder | 25000, the latter in the sell color.
                        if (strategyGridOrder.takeProfitPrice.isNullOrEmpty() && strategyGridOrder.stopLossPrice.isNullOrEmpty()) {
                            append(stringResource(R.string.double_dash_placeholder))
                        } else {
                            if (strategyGridOrder.takeProfitPrice?.isNonZeroDecimal() == true) {
                                withStyle(SpanStyle(color = AppTheme.colors.buy)) {
                                    append(strategyGridOrder.takeProfitPrice?.stripZeros()?.toDisplayNumber())
                                }
                            } else {
                                append(stringResource(R.string.double_dash_placeholder))
                            }
                            append(" | ")
                            if (strategyGridOrder.stopLossPrice?.isNonZeroDecimal() == true) {
                                withStyle(SpanStyle(color = AppTheme.colors.sell)) {
                                    append(strategyGridOrder.stopLossPrice?.stripZeros()?.toDisplayNumber())
                                }
                            } else {
                                append(stringResource(R.string.double_dash_placeholder))
                            }
                        }
                    },
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.body.medium()
                )
            }
        )
    }
}

/**
 * Draws two rows for either card. The first holds a direction tag, the market title and an
 * optional icon. The second holds a status tag, a leverage tag and an elapsed time. The elapsed
 * time is fixed from terminatedAt for settled statuses and comes from a live Countdown while
 * RUNNING or TERMINATING.
 */
@Composable
private fun StrategyItemHeader(
    strategyGridOrder: StrategyGridOrder,
    isDetail: Boolean = true,
    onAdjust: () -> Unit = {},
) {
    val startDate = strategyGridOrder.startedAt
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 卖、买、无方向
        val (directionText, color) = when (strategyGridOrder.direction) {
            StrategyGridDirection.SHORT -> stringResource(R.string.perpetual_sell) to AppTheme.colors.sell
            StrategyGridDirection.LONG -> stringResource(R.string.perpetual_buy) to AppTheme.colors.buy
            StrategyGridDirection.NEUTRAL -> stringResource(R.string.perpetual_strategy_grid_side_neutral) to AppTheme.colors.neutral
        }

        // The tag is filled with the direction color and drawn in textOnAccent, so each of the
        // three directions sets only the background.
        Text(
            text = directionText,
            modifier = Modifier
                .background(color, ThemeShapes.Small)
                .padding(horizontal = 4.dp, vertical = 3.dp),
            color = AppTheme.colors.textOnAccent,
            style = AppTheme.typography.caption
        )

        // The title joins the market name and the grid label through the space_middle resource.
        // weight(1f) pushes the optional icon to the end of the row.
        Text(
            text = stringResource(
                R.string.space_middle, strategyGridOrder.market,
                stringResource(R.string.perpetual_strategy_grid)
            ),
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle.medium()
        )

        // The icon is hidden for CREATED and TERMINATING orders. When shown, it calls onAdjust,
        // which the two cards wire to different callbacks.
        if (strategyGridOrder.status != StrategyGridStatus.CREATED && strategyGridOrder.status != StrategyGridStatus.TERMINATING) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_share_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable {
                        onAdjust()
                    }
                    .padding(4.dp),
                tint = AppTheme.colors.textTertiary
            )
        }
    }

    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In detail mode the status tag is hidden once the strategy has ended
        val showStatus = !(isDetail && strategyGridOrder.status != StrategyGridStatus.CREATED && strategyGridOrder.status != StrategyGridStatus.RUNNING && strategyGridOrder.status != StrategyGridStatus.TERMINATING)

        if (showStatus) {
            // Any status outside the three named ones gets the terminated label, which is only
            // reachable when the tag is shown with isDetail false.
            val status = when (strategyGridOrder.status) {
                StrategyGridStatus.RUNNING ->
                    stringResource(R.string.running)

                StrategyGridStatus.CREATED ->
                    stringResource(R.string.pend_running)

                StrategyGridStatus.TERMINATING ->
                    stringResource(R.string.terminating)

                else -> stringResource(R.string.already_terminated)
            }
            // RUNNING uses the buy color, the two transitional states use warning, and the rest
            // use tertiary text. The backgrounds below are those same colors at 0.08 alpha, or the
            // tag background for the rest.
            val statusColor = when (strategyGridOrder.status) {
                StrategyGridStatus.RUNNING -> AppTheme.colors.buy
                StrategyGridStatus.CREATED, StrategyGridStatus.TERMINATING -> AppTheme.colors.warning
                else -> AppTheme.colors.textTertiary
            }
            val statusBackground = when (strategyGridOrder.status) {
                StrategyGridStatus.RUNNING -> AppTheme.colors.buy.copy(alpha = 0.08f)
                StrategyGridStatus.CREATED, StrategyGridStatus.TERMINATING -> AppTheme.colors.warning.copy(alpha = 0.08f)
                else -> AppTheme.colors.tagBackground
            }

            Text(
                text = status,
                modifier = Modifier
                    .background(statusBackground, ThemeShapes.Small)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = statusColor,
                style = AppTheme.typography.caption
            )
        }

        val text = stringResource(R.string.perpetual_margin_leverage, strategyGridOrder.leverage)

        // The 4dp start gap is applied only when the status tag precedes this tag, so without it
        // the leverage tag sits flush at the row start.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = if (showStatus) 4.dp else 0.dp)
                .background(AppTheme.colors.fillSecondary, ThemeShapes.Small)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption
        )

        // Every status except RUNNING and TERMINATING, CREATED included, gets a fixed span of
        // terminatedAt minus startedAt, read as seconds. For example, 90061 gives 90061 / 86400 =
        // 1 day, 3661 / 3600 = 1 hour and 61 / 60 = 1 minute.
        if (strategyGridOrder.status != StrategyGridStatus.RUNNING && strategyGridOrder.status != StrategyGridStatus.TERMINATING) {
            val duration = strategyGridOrder.terminatedAt - startDate
            val days = (duration / 86400).toInt()
            val hours = (duration % 86400 / 3600).toInt()
            val minutes = (duration % 3600 / 60).toInt()
            Text(
                text = previewSafe(
                    "$days ${stringResource(R.string.time_day)} $hours ${stringResource(R.string.time_hour)} $minutes ${stringResource(R.string.time_minute)}"
                ) {
                    formatDurationString(days, hours, minutes)
                },
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textTertiary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption
            )
        } else {
            // While the order is RUNNING or TERMINATING, Countdown is given startedAt and supplies
            // days, hours and minutes to the slot. The seconds value is ignored, and time expiry
            // does nothing.
            Countdown(startDate, false, onTimeExpired = {}) { days, h, m, _ ->
                Text(
                    text = previewSafe(
                        "$days ${stringResource(R.string.time_day)} $h ${stringResource(R.string.time_hour)} $m ${stringResource(R.string.time_minute)}"
                    ) {
                        formatDurationString(days, h, m)
                    },
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textTertiary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Must be composable because it reads string resources. For Chinese the numbers and unit words are
 * joined with spaces, and otherwise the day_hour_min resource formats all three numbers in one
 * string.
 */
@Composable
private fun formatDurationString(days: Int, h: Int, m: Int): String {
    return if (LanguageUtils.isChinese()) {
        "$days ${stringResource(R.string.time_day)} $h ${stringResource(R.string.time_hour)} $m ${stringResource(R.string.time_minute)}"
    } else {
        stringResource(R.string.day_hour_min, days, h, m)
    }
}
