package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.UserSession

// Watcher for the price input that updates the dependent values.
class PriceInputWatcher(
    private val controller: ExchangeSpotController,
    private val helper: TradeInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // Drops one leading dot, so ".5" becomes "5" before decimals are limited and dependent
        // values recomputed.
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.limitPriceDecimals(editable)
        val priceText = editable.toString()
        helper.updateTotal(controller.currentPrice, priceText)
        // Slider progress is updated only with a session token.
        if (UserSession.hasToken(controller.context)) {
            helper.updateSliderProgress(priceText)
        }
        helper.updateLinkedAmount(priceText)
    }
}
