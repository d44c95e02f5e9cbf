/*
 * Nothing reaches the collector until both session flows have produced a non-null value. After
 * that, each change to either one gives a new pair, consecutive equal pairs are dropped, and
 * observe suspends for as long as collection runs.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.repository.impl.SessionRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes changes to currency states and triggers reset when they change
 */
class PaymentMethodsObserver(
    private val repository: SessionRepository,
    private val viewModel: PaymentMethodsViewModel,
) {

    suspend fun observe() {
        repository.pendingState.filterNotNull()
            .combine(repository.errorState.filterNotNull(), PaymentMethodsPairCombiner()::combine)
            .distinctUntilChanged()
            .collect(QuoteCurrencyCollector(viewModel))
    }
}
