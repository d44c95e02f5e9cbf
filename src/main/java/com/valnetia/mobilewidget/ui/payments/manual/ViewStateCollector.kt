/*
 * Collects the view model's mark-paid events for the fragment, handing each one to
 * ManualEventCollector.
 */
package com.valnetia.mobilewidget.ui.payments.manual

internal class ViewStateCollector(private val fragment: ManualPaymentFragment) {

    suspend fun collect() {
        fragment.viewModel.markPaidEvents.collect(
            ManualEventCollector(fragment)
        )
    }
}
