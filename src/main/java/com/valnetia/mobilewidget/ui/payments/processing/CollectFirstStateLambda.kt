/*
 * Drains the view model's firstStateEvents channel into a FirstStateCollector bound to this
 * fragment; it suspends while collection lasts.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.receiveAsFlow
internal suspend fun PaymentProcessingFragment.collectFirstState() {
    (viewModel.firstStateEvents).receiveAsFlow().collect(FirstStateCollector(this))
}
