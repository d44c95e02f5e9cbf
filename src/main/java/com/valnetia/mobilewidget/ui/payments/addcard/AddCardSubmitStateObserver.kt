package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.flow.g

class AddCardSubmitStateObserver(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) {

    /**
     * Collection suspends the calling coroutine for as long as the upstream flows keep emitting.
     */
    suspend operator fun invoke() {

        g.v(
            g.k(
                activity.viewModel.cardBrandVisaLiveData.asFlow(),
                activity.viewModel.cardBrandMastercardLiveData.asFlow(),
                BooleanOrCombiner(),
            )
        )
            .collect(SubmitStateCollector(binding, activity))
    }
}
