/*
 * Renders the transaction-order notification settings page. The public entry point collects the
 * view model's settings flow and passes each snapshot to a stateless content composable, which
 * draws a title bar over a scrollable list of switches grouped into spot, perpetual and strategy
 * sections. Each switch reads its checked state from the snapshot and forwards taps to a callback,
 * ignoring the Boolean the switch reports, so a switch only changes once the view model emits new
 * settings.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.titledActionBar
import com.quarenia.trade.widget.compose.setting.SettingSwitchItem

/**
 * Stateful wrapper and the only place the view model is touched; everything below receives plain
 * values and lambdas, so the content can be driven by any state snapshot.
 */
@Composable
fun TransactionOrderSettingsScreen(
    viewModel: TransactionOrderSettingsViewModel,
    onBack: () -> Unit,
    onDailyLimitClick: () -> Unit,
    spotCallbacks: SpotTransactionCallbacks,
    perpetualCallbacks: PerpetualTransactionCallbacks,
    strategyCallbacks: StrategyTransactionCallbacks,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // recomposes on each emission, so uiState holds the latest value emitted while the screen is
    // visible.
    val uiState by viewModel.settings.collectAsStateWithLifecycle()
    TransactionOrderSettingsContent(
        uiState = uiState,
        onBack = onBack,
        onDailyLimitClick = onDailyLimitClick,
        spotCallbacks = spotCallbacks,
        perpetualCallbacks = perpetualCallbacks,
        strategyCallbacks = strategyCallbacks,
    )
}

/**
 * Each switch's checked flag comes straight from uiState, and every onCheckedChange discards its
 * argument and invokes a callback, leaving the new value for the caller to decide.
 */
@Composable
private fun TransactionOrderSettingsContent(
    uiState: TransactionOrderSettingsUiState,
    onBack: () -> Unit,
    onDailyLimitClick: () -> Unit,
    spotCallbacks: SpotTransactionCallbacks,
    perpetualCallbacks: PerpetualTransactionCallbacks,
    strategyCallbacks: StrategyTransactionCallbacks,
) {
    // Paints the theme background over the whole screen and keeps content clear of the status and
    // navigation bars.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.backgroundColor)
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        titledActionBar(
            title = stringResource(R.string.transaction_order),
            onBack = onBack,
        )
        // weight(1f) gives this column the height left under the action bar, so only the list
        // scrolls while the bar stays fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The master switch displays isAllEnabled but toggles nothing itself: a tap goes to
            // onDailyLimitClick, and its subtitle describes the daily limit rather than the switch
            // state.
            SettingSwitchItem(
                title = stringResource(R.string.all_notice),
                subtitle = stringResource(R.string.notification_daily_limit),
                checked = uiState.isAllEnabled,
                onCheckedChange = { onDailyLimitClick() },
            )
            ItemDivider()
            // Headers follow an item directly; dividers appear only between switches inside a
            // section, plus the one after the master switch.
            SectionHeader(stringResource(R.string.spot_transaction))
            // The spot and perpetual sections reuse the same limit-order and plan-order title and
            // tip strings; only the state field and callback differ.
            SettingSwitchItem(
                title = stringResource(R.string.limit_order_notice),
                subtitle = stringResource(R.string.limit_order_notice_tips),
                checked = uiState.spotLimitOrder,
                onCheckedChange = { spotCallbacks.onLimitOrderClick() },
            )
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.plan_order_notice),
                subtitle = stringResource(R.string.plan_order_tips),
                checked = uiState.spotPlanOrder,
                onCheckedChange = { spotCallbacks.onPlanOrderClick() },
            )
            SectionHeader(stringResource(R.string.perpetual_transaction))
            SettingSwitchItem(
                title = stringResource(R.string.limit_order_notice),
                subtitle = stringResource(R.string.limit_order_notice_tips),
                checked = uiState.perpetualLimitOrder,
                onCheckedChange = { perpetualCallbacks.onLimitOrderClick() },
            )
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.plan_order_notice),
                subtitle = stringResource(R.string.plan_order_tips),
                checked = uiState.perpetualPlanOrder,
                onCheckedChange = { perpetualCallbacks.onPlanOrderClick() },
            )
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.perpetual_profit_loss_notice),
                subtitle = stringResource(R.string.perpetual_profit_loss_notice_tips),
                checked = uiState.perpetualProfitLoss,
                onCheckedChange = { perpetualCallbacks.onProfitLossClick() },
            )
            // Three spot grid switches and one regular investment switch, each bound to its own
            // field and StrategyTransactionCallbacks method.
            SectionHeader(stringResource(R.string.strategy_transaction))
            SettingSwitchItem(
                title = stringResource(R.string.spot_grid_stop_profit),
                subtitle = stringResource(R.string.spot_grid_stop_profit_tips),
                checked = uiState.spotGridTakeProfit,
                onCheckedChange = { strategyCallbacks.onGridTakeProfitClick() },
            )
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.spot_grid_stop_loss),
                subtitle = stringResource(R.string.spot_grid_stop_loss_tips),
                checked = uiState.spotGridStopLoss,
                onCheckedChange = { strategyCallbacks.onGridStopLossClick() },
            )
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.spot_grid_out_of_range),
                subtitle = stringResource(R.string.spot_grid_out_of_range_tips),
                checked = uiState.spotGridExceedPrice,
                onCheckedChange = { strategyCallbacks.onGridExceedPriceClick() },
            )
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.regular_investment_reaches_target),
                subtitle = stringResource(R.string.regular_investment_reaches_target_tips),
                checked = uiState.autoInvestProfitArrive,
                onCheckedChange = { strategyCallbacks.onInvestProfitArriveClick() },
            )
            // Blank space after the last switch so it can be scrolled up from the bottom edge.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

/**
 * Hairline separator inset 16dp on each side, matching the headers' horizontal padding.
 */
@Composable
private fun ItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.dividerColor,
    )
}

/**
 * Padded 16dp on start, top and end but not bottom, so the heading sits close to the first switch
 * below it; colored with the theme's progressColor.
 */
@Composable
private fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        color = AppTheme.colors.progressColor,
        style = AppTheme.textStyles.body7NormalMedium,
    )
}
