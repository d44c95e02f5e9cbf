package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.asFlow

/**
 * Collects the view model's transaction data as a flow.
 */
class TransactionDataObserver(
    private val viewModel: ProcessingViewModel
) {
    /**
     * The LiveData-backed flow never completes, so this suspends until the calling coroutine is
     * cancelled.
     */
    suspend fun setupObserver() {
        val transactionFlow = viewModel.transactionData.asFlow()
        transactionFlow.collect(TransactionDataCollector(viewModel))
    }
}
