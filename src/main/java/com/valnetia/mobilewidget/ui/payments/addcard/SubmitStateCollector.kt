package com.valnetia.mobilewidget.ui.payments.addcard

import android.view.View
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the card brand icon while a known brand (or no brand yet) is shown, and hides it for a
 * number of an unsupported network.
 */
class SubmitStateCollector(
    private val binding: ActivityAddCardBinding,
    @Suppress("unused") private val activity: AddCardActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.cardBrandIcon.visibility = if (value) View.VISIBLE else View.GONE
    }
}
