/*
 * Builds the pieces of the order-type intro dialog as composable lambdas kept in one object, so
 * callers can pass them as content slots. Each lambda either calls a show* helper directly or
 * forwards to a private @Composable function that draws the content. Legend lambdas receive a
 * ColumnScope from the caller and place their labels inside it. Colours come from
 * AppTheme.colors(AppTheme.themeIndex) and are read each time the content composes. Tab data comes
 * from OrderTypeIntroDialogFragment.visibleTabs.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * 委托类型说明弹窗中用到的 Composable 片段
 */
object OrderTypeIntroComposables {

    private val titleContent: @Composable () -> Unit = { showSectionTitle("图示说明") }

    private val closeButtonContent: @Composable () -> Unit = {
        showTitleBar(onCloseClick = ::onCloseClick)
    }

    private fun onCloseClick() = Unit

    /**
     * The pager state is remembered at this lambda's call site, so it survives recomposition. The
     * pager reads pageCount through a lambda, which here always returns 4. The tab bar opens on
     * index 0, which matches initialPage.
     */
    private val pagerContent: @Composable () -> Unit = {
        // 共 4 页，从第 0 页开始
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { 4 })
        val list = OrderTypeIntroDialogFragment.visibleTabs
        showTabBar(
            selectedIndex = 0,
            tabIcons = list,
            onTabSelected = ::onPageSelected,
            pagerState = pagerState
        )
    }

    private fun onPageSelected(index: Int) = Unit

    private val indicatorTabsLambda: @Composable () -> Unit = {
        OrderTypeIntroContent(0, OrderTypeIntroDialogFragment.visibleTabs, ::onTabClick)
    }

    private fun onTabClick() = Unit

    /**
     * Public slot that shows only the current-price label, inside the column the caller supplies.
     */
    val currentPriceLegendLambda: @Composable (ColumnScope) -> Unit = { scope ->
        currentPriceLegendContent(scope)
    }

    @Composable
    private fun currentPriceLegendContent(scope: ColumnScope) {
        showLegendDotLabel(
            color = AppTheme.colors(AppTheme.themeIndex).legendCurrentPrice,
            text = stringResource(R.string.order_type_intro_legend_current_price)
        )
    }

    /**
     * Public slot that stacks two labels in the caller's column: the current-price label first,
     * then the limit-order label.
     */
    val legendsLambda: @Composable (ColumnScope) -> Unit = { scope ->
        legendsContent(scope)
    }

    @Composable
    private fun legendsContent(scope: ColumnScope) {
        showLegendDotLabel(
            color = AppTheme.colors(AppTheme.themeIndex).legendCurrentPrice,
            text = stringResource(R.string.order_type_intro_legend_current_price)
        )
        // This spacer leaves a 24dp vertical gap between the two legend labels.
        Spacer(modifier = Modifier.height(24.dp))
        showLegendDotLabel(
            color = AppTheme.colors(AppTheme.themeIndex).legendLimitOrder,
            text = stringResource(R.string.order_type_intro_legend_limit_order)
        )
    }

    private val infoRowLambda: @Composable () -> Unit = {
        infoRowContent()
    }

    @Composable
    private fun infoRowContent() {
        // The padding adds 16dp on every side of the limit tab content. The market, segment and
        // plan variants below use the same padding.
        Column(modifier = Modifier.padding(16.dp)) {
            showLimitTabContent()
        }
    }

    private val marketTabLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            showMarketTabContent()
        }
    }

    private val tradeRowLambda: @Composable () -> Unit = {
        tradeRowContent()
    }

    @Composable
    private fun tradeRowContent() {
        Column(modifier = Modifier.padding(16.dp)) {
            showSegmentTabContent()
        }
    }

    private val planTabLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            showPlanTabContent()
        }
    }

    private val legendRowLambda: @Composable () -> Unit = {
        legendRowContent()
    }

    @Composable
    private fun legendRowContent() {
        // legendPriceLambda is declared after this function, but it is only read when composition
        // runs. By then the object has finished initialising, so the property is no longer null.
        showChartLegendRow(currentPriceLegendContent = legendPriceLambda)
    }

    private val legendPriceLambda: @Composable (ColumnScope) -> Unit = { scope ->
        legendPriceContent(scope)
    }

    @Composable
    private fun legendPriceContent(scope: ColumnScope) {
        showLegendDotLabel(
            color = AppTheme.colors(AppTheme.themeIndex).legendCurrentPrice,
            text = stringResource(R.string.order_type_intro_legend_current_price)
        )
    }

    /**
     * 交易方向选项
     */
    private val directionSelectorsLambda: @Composable () -> Unit = {
        directionSelectorsContent()
    }

    @Composable
    private fun directionSelectorsContent() {
        // The option order matters: index 0 is the buy option, so selectedIndex 0 preselects buy.
        val directions = listOf("买入", "卖出")
        showRadioOptionRow(
            label = "交易方向",
            options = directions,
            selectedIndex = 0,
            onOptionSelected = ::onDirectionSelected
        )
    }

    private fun onDirectionSelected(index: Int) = Unit

    /**
     * This is a worked limit-buy example: the market is at 110 and the order is placed at 100. It
     * fills only if the price drops to 100; otherwise it keeps waiting. The "\n •" sequences put
     * each outcome on its own bulleted line.
     */
    private val exampleTextLambda: @Composable () -> Unit = {
        showExampleText(
            "当前市价为110 USDT，你希望价格回调至100 USDT再买入，并设置限价买入100 USDT。\n • 当市场价格下跌至100 USDT时，订单成交。\n • 若价格未触及，则订单继续挂单等待成交。"
        )
    }
}
