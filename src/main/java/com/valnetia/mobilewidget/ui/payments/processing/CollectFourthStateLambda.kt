/*
 * Collects the view model's fourthStateFlow into a FourthStateCollector for this fragment.
 */
package com.valnetia.mobilewidget.ui.payments.processing

internal suspend fun PaymentProcessingFragment.collectFourthState() {
    viewModel.fourthStateFlow.collect(FourthStateCollector(this))
}
