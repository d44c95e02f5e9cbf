package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope

internal class ObserveBuyLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // asFlow emits the current invoice text first, then every later update.
        activity.viewModel.invoiceId
            .filterNotNull()
            .collect(InvoiceTextCollector(activity))
    }
}
