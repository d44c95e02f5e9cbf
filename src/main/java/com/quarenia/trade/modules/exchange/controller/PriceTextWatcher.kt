/*
 * Handles price edits in the margin limit form. It strips a leading decimal point, reports the
 * price to the controller, then has the helper update the total, the slider and the subtotal from
 * the new text.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.UserSession

class PriceTextWatcher(
    private val controller: ExchangeMarginController,
    private val helper: LimitInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // a leading decimal point is removed
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.onPriceEdited(editable)
        val price = editable.toString()
        helper.updateTotal(controller.getPriceInputValue(), price)
        // Only the slider update needs a session token. The total and subtotal update for every
        // user.
        if (UserSession.hasToken(controller.context)) {
            helper.updateSlider(price)
        }
        helper.updateSubtotal(price)
    }
}
