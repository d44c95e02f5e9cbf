/*
 * Collects the view model's form validity flow and drops false values. For each true value,
 * ScrollOnFocusCollector may scroll the form.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.CoroutineScope

class CollectScrollLambda(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The filter wraps the scroller, so a false value never reaches it.
        activity.viewModel.formValidityFlow
            .collect(TrueFilterCollector(ScrollOnFocusCollector(binding, activity)))
    }
}
