/*
 * Combines the view model's Visa and Mastercard brand flags with a logical OR and passes each
 * changed result to a SubmitStateCollector.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding


class AddCardSubmitStateObserver(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) {

    /**
     * Nothing is emitted until both flags have a value, and equal consecutive results are dropped.
     */
    suspend operator fun invoke() {

        (
            kotlinx.coroutines.flow.combine(
                activity.viewModel.cardBrandVisaLiveData.asFlow(),
                activity.viewModel.cardBrandMastercardLiveData.asFlow(),
                BooleanOrCombiner(),
            )
        ).distinctUntilChanged()
            .collect(SubmitStateCollector(binding, activity))
    }
}
