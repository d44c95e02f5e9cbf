/*
 * Cleans each edit of the price field and passes the text to the presenter, marking it valid when
 * it is positive. While the price field has focus, it also tints the amount input once a non-zero
 * price is typed.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isPositive

// Watcher for the price input that keeps formatting consistent and notifies the presenter.
class BuyPriceWatcher(
    private val controller: ExchangeSpotController,
    private val presenter: StopPricePresenter
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // A leading dot is dropped, so ".5" becomes "5"; changing the Editable here re-enters this
        // method with the shortened text.
        if (editable.startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.limitPriceDecimals(editable)
        if (controller.isPriceInputFocused && editable.isNotEmpty() && editable.toString()
                .isNonZero()
        ) {
            controller.binding.amountInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
        }
        val priceText = editable.toString()
        if (priceText.isNotEmpty() && priceText.isPositive()) {
            // Mark as valid once a positive price is entered.
            presenter.markPriceValid()
        }
        // Forwarded on every edit, including empty text.
        presenter.onBuyPriceChanged(priceText)
    }
}
