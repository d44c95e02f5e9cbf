package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the shared commands of the [WalletViewModel]:
 *  - [ErrorResult] shows the error on [wallet];
 *  - [UiStateSuccess] with data passes the payment result to the host activity,
 *    without data passes the current transaction to it.
 */
internal class SharedCommandCollector(
    private val wallet: WalletFragment,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // Only ErrorResult and UiStateSuccess are acted on; any other UiState is ignored.
        when (value) {
            is UiStateError -> {
                wallet.showError(value.throwable)
            }

            is UiStateSuccess -> {
                val data = value.data
                if (data != null) {
                    // The fragment's listener must be a ValnetiaMainBuyActivity; any other listener
                    // throws ClassCastException and ends collection.
                    val activity = wallet.listener as ValnetiaMainBuyActivity
                    // A non-null payload must be a PaymentResult; any other type throws here.
                    activity.navigateToStep(data as PaymentResult)
                } else {
                    // The listener is read before the transaction is awaited.
                    val listener = wallet.listener
                    // A success without data sends the current transaction to the activity instead
                    // of a payment result.
                    val request = wallet.viewModel.addressFlow.first() as Transaction
                    (listener as ValnetiaMainBuyActivity).onResponseUpdated(request)
                }
            }

            else -> { }
        }
    }
}
