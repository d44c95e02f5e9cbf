package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.databinding.PaymentResultBinding
import kotlinx.coroutines.flow.first

/**
 * Fills the description with the transaction id label, but only when the transaction completed and
 * did not fail.
 */
class TransactionIdTextLambda(
    private val fragment: ProcessingFragment,
    private val binding: PaymentResultBinding,
    private val linkUrl: String?,
) {
    suspend fun invoke() {
        val isSellOrder: Boolean = fragment.requireArguments().getBoolean("arg.is_sell_flow")
        val viewModel = fragment.viewModel
        // Outside the sell flow, show the success link while neither state is reached yet
        if (!isSellOrder && !viewModel.transactionCompleted.first() && !viewModel.transactionFailed.first()) {
            fragment.bindLink(binding.descriptionView, linkUrl)
            return
        }
        // The sell flow with neither state also returns here, so the id is written only after
        // completion without failure.
        if (!viewModel.transactionCompleted.first() || viewModel.transactionFailed.first()) {
            return
        }
        val view = binding.descriptionView
        val label = fragment.texts.getMessage("mobsdk.transaction_completed_binance_id")
        view.text = label + " " + viewModel.binanceTransactionId.first()
    }
}
