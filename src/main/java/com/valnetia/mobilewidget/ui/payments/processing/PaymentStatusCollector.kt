/*
 * Maps each transaction read into a state for the processing screen: an error message, a pending
 * state, a stored invoice id and status, or a close.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentStatusCollector(
    private val viewModel: ProcessingViewModel,
) : FlowCollector<Transaction?> {

    override suspend fun emit(value: Transaction?) {
        // The error check runs before the pending check, so a payment with isError set and status
        // "pending" shows the error; a null isError counts as no error.
        if (value != null && value.payment.isError == true) {
            viewModel.resultLiveData.postValue(ErrorMessageState(
                message = "mobsdk.transaction_processing_card_error"
            ))
        } else if (value != null && value.payment.status == "pending") {
            viewModel.resultLiveData.postValue(PaymentPendingState.INSTANCE)
        } else {
            if (value != null) {
                // Falls back in order: the invoice id, then the payment's explorer URL, then the
                // crypto sell details' explorer URL.
                val invoiceId = value.invoice.invoiceId ?: value.payment.explorerUrl ?: value.payment.sellDetails?.crypto?.explorerUrl;
                viewModel.invoiceIdState.value = invoiceId
                viewModel.transactionStatusLiveData.postValue(value.transactionStatus)
            } else {
                // A null transaction closes the screen and cancels the view model's scope, which
                // stops every job launched on it.
                viewModel.resultLiveData.postValue(CloseScreenState.INSTANCE)
                viewModel.scope.cancel()
            }
        }

        return Unit
    }

}
