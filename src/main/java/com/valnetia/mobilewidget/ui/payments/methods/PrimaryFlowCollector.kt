/*
 * Collects the view model's errorState into a MethodsStateCollector for this fragment.
 */
package com.valnetia.mobilewidget.ui.payments.methods

internal suspend fun PaymentMethodsFragment.collectPrimary() {
    viewModel.errorState.collect(MethodsStateCollector(this))
}
