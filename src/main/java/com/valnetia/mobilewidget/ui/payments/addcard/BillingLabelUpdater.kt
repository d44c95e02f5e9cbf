/*
 * Writes the label of a billing address state into the state input field.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.model.local.BillingAddressState

class BillingLabelUpdater(
    private val binding: ActivityAddCardBinding
) {
    suspend operator fun invoke(billingState: BillingAddressState?) {
        // A null state or a null label clears the field with an empty string.
        val label = billingState?.label.orEmpty()
        binding.stateInput.setInputText(label)
    }
}
