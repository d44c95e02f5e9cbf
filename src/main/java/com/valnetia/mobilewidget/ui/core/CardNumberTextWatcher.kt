/*
 * Reformats a card-number field on every change: afterTextChanged strips non-digits, regroups
 * them, and writes the result back into the same Editable. The formatted field remembers the last
 * text written, so the watcher's own rewrite is recognised and ignored.
 */
package com.valnetia.mobilewidget.ui.core

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

/**
 * Keeps only digits and groups them in blocks of four, up to 16 digits.
 */
@Suppress("MagicNumber")
internal class CardNumberTextWatcher : TextWatcher {

    /**
     * Last text this watcher wrote back. When the replace below fires afterTextChanged again, the
     * text equals this value and the call returns without looping.
     */
    private var formatted = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        val eventText = editable.toString()
        if (eventText != formatted) {
            val trimmed = NON_DIGITS.replace(eventText, "")
            // Beyond 16 digits, formatted keeps its previous value, so the replace restores the
            // last accepted text. For example, a 17th digit is dropped; "12345" becomes "1234 5".
            if (trimmed.length <= 16) {
                formatted = trimmed.chunked(4).joinToString(" ")
                editable.filters = arrayOf<InputFilter>()
            }
            editable.replace(0, editable.length, formatted, 0, formatted.length)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private companion object {
        val NON_DIGITS = Regex("[^\\d]")
    }
}
