/*
 * Cleans each edit of the total field and passes the text to the presenter's sell handler, marking
 * it valid when it is positive. While the total field has focus, it also tints the volume input
 * once a non-zero value is typed.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isPositive

// Watcher for the total input that updates validation state and notifies the presenter.
class SellPriceWatcher(
    private val controller: ExchangeSpotController,
    private val presenter: StopPricePresenter
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        if (editable.startsWith(".")) {
            editable.delete(0, 1)
        }
        // Decimals are limited with the total rule, not the price rule used by the buy-side
        // watcher.
        controller.limitTotalDecimals(editable)
        if (controller.isTotalInputFocused && editable.isNotEmpty() && editable.toString()
                .isNonZero()
        ) {
            controller.binding.volumeInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
        }
        val priceText = editable.toString()
        if (priceText.isNotEmpty() && priceText.isPositive()) {
            // Mark as valid once a positive price is entered.
            presenter.markPriceValid()
        }
        // Called for every edit, including empty text.
        presenter.onSellPriceChanged(priceText)
    }
}
