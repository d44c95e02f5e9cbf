/*
 * Exposes two composables as stored lambda values, so callers can pass them where a lambda is
 * expected while the functions behind them stay private. One is a 24dp spacer meant to be a lazy
 * list item. The other shows QuickBuyCurrencyDialog with fixed arguments.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object QuickBuyCurrencyDialogComposables {

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        spacerContent()
    }

    val currencyDialogLambda: @Composable () -> Unit = {
        currencyDialogContent()
    }

    @Composable
    private fun LazyItemScope.spacerContent() {
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    private fun currencyDialogContent() {
        // Both callbacks are empty, so choosing a currency or dismissing notifies no one.
        QuickBuyCurrencyDialog(
            title = "Select Payment Currency",
            currencies = listOf("BRL"),
            selectedCurrency = "USD",
            onCurrencySelected = {},
            onDismiss = {},
        )
    }
}
