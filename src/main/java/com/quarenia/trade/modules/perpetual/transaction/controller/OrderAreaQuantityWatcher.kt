/*
 * Reacts to edits in the quantity field. It removes one leading decimal point, runs the
 * controller's check on the text, then hands the cleaned text to the validator's decimalCallback.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter

/**
 * Quantity input changes: strip leading decimal point, validate, pass the text on.
 */
internal class OrderAreaQuantityWatcher(
    private val controller: PerpetualOrderAreaController,
    private val validator: OrderInputValidator
) : TextWatcherAdapter() {

    override fun afterTextChanged(editable: Editable) {
        // Only the first character is removed, so ".5" becomes "5".
        if (editable.startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.isEditableValid(editable)
        val text = editable.toString()
        // The callback gets the text as it stands after the strip.
        validator.decimalCallback.invoke(text)
    }
}
