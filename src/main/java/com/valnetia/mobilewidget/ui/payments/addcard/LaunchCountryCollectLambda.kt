/*
 * Starts a collection of the selected-country LiveData in the given scope. Each emitted country's
 * label is written into the country input.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LaunchCountryCollectLambda(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.selectedCountry
            .asFlow()
            .onEach(SetCountryLabelLambda(binding))
            .launchIn(scope)
    }
}
