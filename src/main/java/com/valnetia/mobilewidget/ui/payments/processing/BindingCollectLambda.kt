/*
 * Builds a suspending block that, when run in a coroutine scope, collects the fragment view
 * model's flatMode flow into the collector from viewModelCollector.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import com.valnetia.mobilewidget.databinding.PaymentProcessingBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Collect lambda collects the flatMode flow from ProcessingViewModel
 */
fun BindingCollectLambda(fragment: PaymentProcessingFragment, binding: PaymentProcessingBinding): suspend (CoroutineScope) -> Any {
    // Nulls are dropped before distinctUntilChanged, so a value that repeats with only nulls in
    // between is passed on once.
    return {
        ((fragment.viewModel.flatMode).filterNotNull()).distinctUntilChanged()
            .collect(viewModelCollector(fragment, binding))
    }
}
