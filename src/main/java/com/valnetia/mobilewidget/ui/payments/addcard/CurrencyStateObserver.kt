/*
 * Feeds each value of the view model's address loading flag to a CardProgressCollector bound to
 * the screen binding.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding

class CurrencyStateObserver(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) {

    suspend operator fun invoke() {

        activity.viewModel.addressLoadingLiveData.asFlow()
            .collect(CardProgressCollector(binding))
    }
}
