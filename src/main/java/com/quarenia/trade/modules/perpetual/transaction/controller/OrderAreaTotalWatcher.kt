package com.quarenia.trade.modules.perpetual.transaction.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.extensions.getStepSize

/**
 * Total input changes: strip leading decimal point, handle the input, keep the stepped text unless the change
 * was made by code, pass the text on.
 */
internal class OrderAreaTotalWatcher(
    private val controller: PerpetualOrderAreaController,
    private val validator: OrderInputValidator
) : TextWatcherAdapter() {

    override fun afterTextChanged(editable: Editable) {
        if (editable.startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.handleInputChanged(editable)
        val text = editable.toString()
        // When isUserEditing is set, this pass records nothing and clears the flag. Otherwise the
        // text is snapped with priceStep and moneyPrec and saved as the last amount text.
        if (!validator.isUserEditing) {
            validator.setLastAmountText(
                text.getStepSize(controller.priceStep, controller.marketInfoFor.moneyPrec)
            )
        } else {
            validator.setUserEditing(false)
        }
        // The total input feeds the price callback.
        validator.priceCallback.invoke(text)
    }
}
