/*
 * Rewrites an edited field's text as digit pairs joined by "/", and puts back the last accepted
 * text once more than four digits are typed.
 */
package com.valnetia.mobilewidget.ui.core

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

/**
 * Formats the digits as pairs separated by "/" and rejects input longer than 4 digits.
 */
class ExpiryDateFormatter : TextWatcher {
    private var lastText = ""
    override fun beforeTextChanged(cs: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(cs: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // The replace below re-enters afterTextChanged; this check ends that second pass, because
        // the text then equals lastText.
        if (s.toString() != lastText) {
            val clean = NON_DIGITS.replace(s.toString(), "")
            if (clean.length <= 4) {
                // For example, "1225" becomes "12/25".
                val formatted = clean.chunked(2).joinToString("/")
                lastText = formatted
                s.filters = arrayOf<InputFilter>()
            }
            s.replace(0, s.length, lastText, 0, lastText.length)
        }
    }

    companion object {
        private val NON_DIGITS = Regex("[^\\d]")
    }
}
