package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * Confirmation sheet of a new grid strategy: every parameter the order page computed, then a
 * confirm button that creates the strategy and closes the sheet.
 */
@Composable
fun StrategyConfirmBottomSheet(
    showSheet: MutableState<Boolean>,
    market: String,
    marginAsset: String,
    priceUnit: String,
    direction: StrategyGridDirection,
    priceRange: String,
    leverage: String,
    gridCountText: String,
    openMargin: String,
    reservedMargin: String,
    totalMargin: String,
    profitPerGrid: String,
    estLiqPrice: String,
    triggerPrice: String,
    takeProfitPrice: String,
    stopLossPrice: String,
    openAtMarketPrice: Boolean,
    onConfirm: () -> Unit,
) {
    BaseModalBottomSheet(
        showSheet = showSheet,
        title = stringResource(R.string.order_confirm),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ConfirmRow(stringResource(R.string.market), market)
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_direction), direction.name)
            ConfirmRow(stringResource(R.string.price_range), "$priceRange $priceUnit")
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_leverage), "${leverage}X")
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_grid_count), gridCountText)
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_open_margin), "$openMargin $marginAsset")
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_reserved_margin), "$reservedMargin $marginAsset")
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_total_margin), "$totalMargin $marginAsset")
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_profit_per_grid), profitPerGrid)
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_est_liq_price), "$estLiqPrice $priceUnit")
            ConfirmRow(stringResource(R.string.trigger_price), triggerPrice)
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_take_profit), takeProfitPrice)
            ConfirmRow(stringResource(R.string.perpetual_strategy_confirm_stop_loss), stopLossPrice)
            ConfirmRow(
                stringResource(R.string.perpetual_strategy_confirm_open_at_market),
                stringResource(if (openAtMarketPrice) R.string.perpetual_strategy_confirm_yes else R.string.perpetual_strategy_confirm_no),
            )
            Spacer(Modifier.height(12.dp))
            FillButton(
                text = stringResource(R.string.confirm),
                onClick = {
                    showSheet.value = false
                    onConfirm()
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun ConfirmRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
        Text(text = value, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
    }
}
