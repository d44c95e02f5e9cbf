/*
 * Collects the quote LiveData as a flow and drops each value, suspending until the scope is
 * cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

private suspend fun CoroutineScope.collectCardFlag(viewModel: PaymentMethodViewModel) {
    viewModel.quoteLiveData.asFlow().collect()
}
