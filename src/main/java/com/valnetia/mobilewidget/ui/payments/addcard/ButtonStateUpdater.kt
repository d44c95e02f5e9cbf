/*
 * Switches the state picker on or off from a form-valid flag.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import android.view.View
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding

class ButtonStateUpdater(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) {
    /**
     * When the flag is false, the selector stops taking clicks and the input is hidden.
     * billingAddressFlag is also set to null through postValue, which reaches the main thread
     * later rather than at once.
     */
    suspend operator fun invoke(enabled: Boolean) {
        binding.stateSelector.isClickable = enabled
        binding.stateInput.visibility =
            if (enabled) View.VISIBLE else View.GONE

        if (!enabled) {
            activity.viewModel().billingAddressFlag.postValue(null)
        }
    }
}
