/*
 * Renders the current-position sheet: a titled scaffold with two switch rows, one for liqPrice and
 * one for profitLoss. Each row reports its toggles through its own callback, so the caller updates
 * the two flags separately.
 */
package com.quarenia.trade.modules.quotation.kline.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R

@Composable
fun CurrentPositionDialogContent(
    liqPrice: Boolean,
    profitLoss: Boolean,
    onLiqPriceChanged: (Boolean) -> Unit,
    onProfitLossChanged: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    KLineTradeLineDialogScaffold(
        title = stringResource(R.string.current_position),
        onDismiss = onDismiss,
    ) {
        KLineTradeLineSwitchRow(
            title = stringResource(R.string.est_liq_price),
            checked = liqPrice,
            onCheckedChange = onLiqPriceChanged,
        )
        // Uses the same title string as the single row in CurrentOrderDialogContent.
        KLineTradeLineSwitchRow(
            title = stringResource(R.string.perpetual_take_profit_stop_loss),
            checked = profitLoss,
            onCheckedChange = onProfitLossChanged,
        )
    }
}
