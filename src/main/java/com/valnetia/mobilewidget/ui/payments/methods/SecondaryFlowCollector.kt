/*
 * Collects the view model's eventFlow into a MethodsErrorCollector for this fragment.
 */
package com.valnetia.mobilewidget.ui.payments.methods

internal suspend fun PaymentMethodsFragment.collectSecondary() {
    viewModel.eventFlow.collect(MethodsErrorCollector(this))
}
