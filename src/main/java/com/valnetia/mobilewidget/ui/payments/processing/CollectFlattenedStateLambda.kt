/*
 * Drains fifthStateEvents into a FlattenedStateCollector bound to this fragment, dropping any
 * event equal to the one just before it.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
internal suspend fun PaymentProcessingFragment.collectFlattenedState() {
    ((viewModel.fifthStateEvents).receiveAsFlow()).distinctUntilChanged()
        .collect(FlattenedStateCollector(this))
}
