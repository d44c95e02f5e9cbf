@file:JvmName("ManualFlows")

package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Each cancel request sent to the view model's channel cancels the manual-payment transaction on
 * the server: loading first, then the outcome (success, or the error to show).
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun manualCancelEvents(viewModel: ManualPaymentBaseViewModel): Flow<UiState> =
    (viewModel.channel as ReceiveChannel<Any?>).receiveAsFlow().transformLatest {
        emit(LoadingUiState.instance)
        val outcome = viewModel.paymentUseCase.execute {
            val token = viewModel.paymentUseCase.tokenRepository.refreshTickets().jwt
            val invoice = viewModel.repository.email.filterNotNull().first().invoiceId
            ApiRequest(
                ApiUrls.getTransactionCancelUrl(invoice),
                HttpMethod.POST,
                MobileApi.authorizationHeader(token),
                MobileApi.emptyJsonBody(),
            ).executeRequest().close()
        }
        emit(UiStateMapper.toUiState(outcome))
    }

/**
 * True once the bank transfer has arrived: the transaction has left the payment-details and
 * payment-waiting steps for the checks that follow it.
 */
class ManualRefreshFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        downstream.emit(
            when (value.transactionStatus) {
                TransactionStatus.PAYMENT_CHECKS,
                TransactionStatus.PAYMENT_REVIEW,
                TransactionStatus.PAYOUT_DETAILS,
                TransactionStatus.PAYOUT_WAITING,
                TransactionStatus.SUCCESS -> true
                else -> false
            }
        )
    }
}

/**
 * Each "payment made" request sent to channel2 tells the server the transfer was made: loading
 * first, then the outcome; a success marks the stored transaction as paid.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun manualMarkPaidEvents(viewModel: ManualPaymentViewModel): Flow<UiState> =
    (viewModel.channel2 as ReceiveChannel<Any?>).receiveAsFlow().transformLatest {
        emit(LoadingUiState.instance)
        val outcome = viewModel.paymentUseCase.execute {
            val token = viewModel.paymentUseCase.tokenRepository.refreshTickets().jwt
            val invoice = viewModel.repository.email.filterNotNull().first().invoiceId
            ApiRequest(
                ApiUrls.getMarkAsPaidUrl(invoice),
                HttpMethod.POST,
                MobileApi.authorizationHeader(token),
                MobileApi.emptyJsonBody(),
            ).executeRequest().close()
            viewModel.repository.markedAsPaid.value = true
        }
        emit(UiStateMapper.toUiState(outcome))
    }

/** The screen's state: the transaction whose transfer details are shown. */
fun manualViewState(transactions: Flow<*>): Flow<UiState> =
    transactions.filterIsInstance<Transaction>().map { UiStateSuccess(it) }

/** The errors of the "payment made" and cancel requests. */
fun manualErrors(markPaid: Flow<*>, cancel: Flow<*>): Flow<Throwable> =
    merge(markPaid, cancel).filterIsInstance<UiStateError>().map { it.throwable }

/** True while a "payment made" request runs. */
fun manualLoading(markPaid: Flow<*>): Flow<Boolean> =
    markPaid.filterIsInstance<UiState>().map { it is LoadingUiState }

/** True once the transaction was cancelled or refused (it expired): the screen goes back. */
fun manualExpired(transactions: Flow<*>): Flow<Boolean> =
    transactions.filterIsInstance<Transaction>().map {
        it.transactionStatus == TransactionStatus.CANCELLED || it.transactionStatus == TransactionStatus.REJECTED
    }

/** Sends a "payment made" request; a request still waiting in the channel makes this a no-op. */
@Suppress("UNCHECKED_CAST")
fun manualMarkPaid(viewModel: ManualPaymentViewModel) {
    (viewModel.channel2 as kotlinx.coroutines.channels.SendChannel<Any?>).trySend(Unit)
}
