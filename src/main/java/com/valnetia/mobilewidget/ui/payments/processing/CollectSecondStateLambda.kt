/*
 * Drains the view model's secondStateEvents channel into a SecondStateCollector bound to this
 * fragment; it suspends while collection lasts.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.receiveAsFlow
internal suspend fun PaymentProcessingFragment.collectSecondState() {
    (viewModel.secondStateEvents).receiveAsFlow().collect(SecondStateCollector(this))
}
