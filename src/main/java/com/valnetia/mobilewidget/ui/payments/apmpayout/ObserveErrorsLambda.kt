/*
 * Suspending block that collects the fragment's view model uiState into an
 * ApmPayoutDismissCollector built around the same fragment. It returns only when the flow ends or
 * the coroutine is cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import kotlinx.coroutines.CoroutineScope

class ObserveErrorsLambda(private val viewModel: ApmPayoutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
         viewModel.viewModel.uiState
             .collect(ApmPayoutDismissCollector(viewModel))
    }
}
