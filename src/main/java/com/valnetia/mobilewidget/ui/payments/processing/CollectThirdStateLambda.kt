/*
 * Drains the view model's thirdStateEvents channel into a ThirdStateCollector bound to this
 * fragment; it suspends while collection lasts.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.receiveAsFlow
internal suspend fun PaymentProcessingFragment.collectThirdState() {
    (viewModel.thirdStateEvents).receiveAsFlow().collect(ThirdStateCollector(this))
}
