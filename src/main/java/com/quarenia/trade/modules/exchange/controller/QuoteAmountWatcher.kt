/*
 * Handles edits of the quote total in the margin limit form. Signed-in users get errors cleared,
 * the field tinted when it is focused and positive, and the total stored in the input view model.
 * The helper's total is then updated for everyone, using the current amount input.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.calculateAmount
import com.quarenia.trade.utils.extensions.setTintedBackground

class QuoteAmountWatcher(
    private val controller: ExchangeMarginController,
    private val helper: LimitInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // a leading decimal point is removed
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.onTotalEdited(editable)
        val total = editable.toString()
        if (UserSession.hasToken(controller.context)) {
            helper.clearError()
            if (helper.isFocusedState && total.isNotEmpty() && DecimalUtils.signum(total) > 0) {
                controller.getOrderAreaBinding().quoteAmountInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
            }
            controller.getInputViewModel().updateTotal(total)
        }
        helper.updateTotal(total, controller.getAmountInputValue())
        // In sell mode, editing the total turns auto-fill off. In buy mode, a buy amount is
        // derived from the total and the controller's default value at buyAssetTypePlaces.
        if (helper.isSellMode) {
            helper.isAutoFill = false
        } else {
            val defaultValue = controller.getDefaultValue()
            helper.setBuyAmount(total.calculateAmount(defaultValue, controller.getMarketItem().buyAssetTypePlaces))
        }
    }
}
