/*
 * Renders the current-order sheet: a titled scaffold holding one switch row that shows the given
 * profitLoss flag and passes each toggle to onResult.
 */
package com.quarenia.trade.modules.quotation.kline.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R

@Composable
fun CurrentOrderDialogContent(
    profitLoss: Boolean,
    onResult: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    KLineTradeLineDialogScaffold(
        title = stringResource(R.string.current_order),
        onDismiss = onDismiss,
    ) {
        // onResult receives the new value directly, while closing the sheet goes through onDismiss
        // instead.
        KLineTradeLineSwitchRow(
            title = stringResource(R.string.perpetual_take_profit_stop_loss),
            checked = profitLoss,
            onCheckedChange = onResult,
        )
    }
}
