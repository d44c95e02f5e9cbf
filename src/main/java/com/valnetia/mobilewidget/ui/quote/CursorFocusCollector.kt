/*
 * Turns a processing flag into keyboard handling: while processing it hides the keyboard on the
 * amount, quote and output-binding fields, and otherwise waits 250 ms, then shows the keyboard on
 * the field matching the view model's quote direction with the cursor at its end. The direction is
 * read before the wait, so a change during the delay is not seen.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.core.ui.showKeyboard
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import com.valnetia.mobilewidget.model.request.QuoteDirection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the keyboard while processing; otherwise, after a short delay, focuses
 * the input field of the current direction and moves the cursor to its end.
 */
internal class CursorFocusCollector(
    private val binding: QuoteCreationBinding,
    private val fragment: BaseQuoteFragment
) : FlowCollector<Boolean> {
    /**
     * Delegates to updateCursor, which can also be called directly.
     */
    override suspend fun emit(value: Boolean) {
        updateCursor(value)
    }

    suspend fun updateCursor(isProcessing: Boolean) {
        val dir = fragment.viewModel.direction.value
        // Only the focusing branches wait; hiding happens at once.
        if (!isProcessing) delay(250L)
        when {
            isProcessing -> {
                binding.amountField.hideKeyboard()
                binding.quoteField.hideKeyboard()
                fragment.createOutputBinding(binding).root.hideKeyboard()
            }
            dir == QuoteDirection.FROM -> {
                binding.amountField.showKeyboard()
                // Selecting at length() puts the cursor after the last character, e.g. "120" gives
                // index 3.
                binding.amountField.setSelection(binding.amountField.length())
            }
            dir == QuoteDirection.FROM_EQUIVALENT -> {
                val stub = fragment.createOutputBinding(binding)
                stub.input.showKeyboard()
                stub.input.setSelection(stub.input.length())
            }
            dir == QuoteDirection.TO -> {
                binding.quoteField.showKeyboard()
                binding.quoteField.setSelection(binding.quoteField.length())
            }
        }
    }
}
