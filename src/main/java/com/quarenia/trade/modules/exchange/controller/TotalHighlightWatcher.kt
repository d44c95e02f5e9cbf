/*
 * After trimming a leading dot and limiting total decimals, it derives the amount from the total
 * and the current price on every edit. It also tints the volume input when highlighting is on and
 * the total is positive.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.setTintedBackground

// Watcher that keeps the "total" field formatted and highlights it when user input exists.
class TotalHighlightWatcher(
    private val controller: ExchangeSpotController,
    private val helper: TradeInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.limitTotalDecimals(editable)
        val totalText = editable.toString()
        // Runs before the highlight check, so empty or zero totals still reach the helper.
        helper.updateAmountFromTotal(totalText, controller.currentPrice)
        if (helper.isTotalHighlighted && totalText.isNotEmpty() && DecimalUtils.signum(totalText) > 0) {
            controller.binding.volumeInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
        }
    }
}
