/*
 * Scrolls the form by the activity's keyboard offset each time a value arrives, but only while the
 * card number or cardholder field has focus.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.flow.FlowCollector

class ScrollOnFocusCollector(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val offset = activity.keyboardOffset
        // The emitted value is not read. An offset of zero or less skips the scroll; an offset of
        // 300 with the card number focused scrolls down 300 px.
        if (offset > 0 &&
            (binding.cardNumberInput.hasFocus() || binding.cardholderInput.hasFocus())
        ) {
            binding.scrollView.smoothScrollBy(0, offset)
        }
    }
}
