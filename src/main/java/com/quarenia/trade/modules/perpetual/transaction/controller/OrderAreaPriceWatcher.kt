package com.quarenia.trade.modules.perpetual.transaction.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.extensions.getStepSize

/**
 * Price input changes: strip leading decimal point, handle the input, keep the stepped text unless the change
 * was made by code, pass the text on.
 */
internal class OrderAreaPriceWatcher(
    private val controller: PerpetualOrderAreaController,
    private val validator: OrderInputValidator
) : TextWatcherAdapter() {

    override fun afterTextChanged(editable: Editable) {
        if (editable.startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.handleInputChanged(editable)
        val text = editable.toString()
        // When isTextChanging is set, this pass records nothing and clears the flag, so only the
        // next change stores a stepped price. Otherwise the text is snapped with priceStep and
        // moneyPrec.
        if (!validator.isTextChanging) {
            validator.setLastPriceText(
                text.getStepSize(controller.priceStep, controller.marketInfoFor.moneyPrec)
            )
        } else {
            validator.setTextChanging(false)
        }
        // The price input feeds the amount callback.
        validator.amountCallback.invoke(text)
    }
}
