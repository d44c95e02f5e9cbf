/*
 * Keeps a label TextView and its EditText in step. While the input has focus or text, the label is
 * visible and the input's hint is cleared. Otherwise the label is hidden and its text becomes the
 * input's hint. Focus changes, text edits and label text changes all reapply this state.
 */
package com.quarenia.trade.modules.perpetual.profitloss.controller

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

private fun TextView.refreshState(input: EditText) {
    val hasFocus = input.isFocused
    val hasText = !input.text.isNullOrEmpty()
    val shouldShow = hasFocus || hasText
    
    visibility = if (shouldShow) View.VISIBLE else View.GONE
    // When the label is hidden, its text is moved into the hint so the empty field still shows the
    // prompt.
    input.hint = if (shouldShow) null else this.text
}

fun TextView.setTextAndRefresh(input: EditText, value: CharSequence?) {
    text = value
    refreshState(input)
}

fun TextView.bindFocusAndWatcher(input: EditText, listener: ((Boolean) -> Unit)? = null) {
    input.setOnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            // Posted so the caret is moved to the end only after the current focus event has
            // finished.
            input.post { input.setSelection(input.text?.length ?: 0) }
        }
        refreshState(input)
        listener?.invoke(hasFocus)
    }

    input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            refreshState(input)
        }
    })
}
