/*
 * Suspending block that collects the fragment's view model errorState into an ItemClickInterceptor
 * built around the same fragment. It returns only when the flow ends or the coroutine is
 * cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import kotlinx.coroutines.CoroutineScope

class ObserveItemsLambda(private val viewModel: ApmPayoutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
         viewModel.viewModel.errorState
             .collect(ItemClickInterceptor(viewModel))
    }
}
