package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.delegates.ServiceToLocalMapper

internal class ActivityStateCollector(private val activity: WidgetHostActivity) {
    suspend fun collect() {
        val stateDelegate = activity.viewModel.stateDelegate
        // Service updates are mapped into local state; collect suspends for as long as the flow
        // stays active.
        stateDelegate.service.updates.collect(
            ServiceToLocalMapper(
                InvoiceInfoCollector(activity),
                stateDelegate
            )
        )
    }
}
