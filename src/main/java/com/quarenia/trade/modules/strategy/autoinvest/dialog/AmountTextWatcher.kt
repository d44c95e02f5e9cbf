/*
 * Cleans up each edit of the volume field by dropping a leading dot and trimming extra decimals,
 * then asks the dialog to revalidate the text.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.text.Editable
import android.text.TextWatcher

class AmountTextWatcher(private val dialog: AutoInvestManualOrderDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable turns into the text "null", which fails this check, so the non-null
        // assertion below is reached only for real text.
        if (s.toString().startsWith(".")) {
            s!!.delete(0, 1)
        }
        s?.let {
            dialog.enforceDecimalPlaces(it)
        }
        // A null Editable is validated as "0".
        dialog.validateVolume(s?.toString() ?: "0")
    }
}
