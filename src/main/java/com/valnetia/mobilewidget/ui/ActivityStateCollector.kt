/*
 * Collects the timer view model's quote timer flow and passes each value to a
 * ServiceToLocalMapper, which is given an InvoiceInfoCollector for the activity and the state
 * delegate.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.delegates.ServiceToLocalMapper

internal class ActivityStateCollector(private val activity: WidgetHostActivity) {
    suspend fun collect() {
        val stateDelegate = activity.viewModel.stateDelegate
        @Suppress("UNCHECKED_CAST")
        (stateDelegate.timerViewModel.timerState as kotlinx.coroutines.flow.Flow<com.valnetia.mobilewidget.core.service.QuoteTimerData>).collect(
            ServiceToLocalMapper(
                InvoiceInfoCollector(activity),
                stateDelegate
            )
        )
    }
}
