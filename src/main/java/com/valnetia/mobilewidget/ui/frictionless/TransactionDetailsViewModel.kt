/*
 * Builds the details item from the stored transaction, the paid-to value and the card number. It
 * also runs the refresh and cancel requests the fragment emits. A refresh fetches the transaction
 * again and writes it back to the store, which rebuilds the details item. Each request pipeline
 * emits a loading state and then the mapped result, and combinedState merges both into one busy
 * flag.
 */
package com.valnetia.mobilewidget.ui.frictionless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.repository.impl.EmailStateHolder
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.usecase.AccountUseCase
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.usecase.WalletUseCase
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class TransactionDetailsViewModel(
    private val transactionRepository: EmailStateStore,
    emailStateHolder: EmailStateHolder,
    private val formatUseCase: WalletUseCase,
    private val detailsUseCase: AccountUseCase
) : ViewModel() {

    /**
     * The no-argument constructor lets the default viewModels() factory create this class. It
     * takes the store and holder from the widget's repository provider.
     */
    constructor() : this(
        WidgetAccess.requireWidget().repoProvider().emailStateStore,
        WidgetAccess.requireWidget().repoProvider().emailStateHolder,
        WalletUseCase(),
        AccountUseCase()
    )

    val cardNumber = MutableStateFlow<String?>(null)

    /**
     * combine waits until every source has emitted once, so nothing is built until a non-null
     * transaction is stored. cardNumber already holds null, so it does not hold combine back.
     * stateIn starts at once with null, so observers see null first.
     */
    val stateLive =
        combine(transactionRepository.email.filterNotNull(), emailStateHolder.email, cardNumber) { transaction, paidTo, card ->
            buildDetailsItem(transaction, card, paidTo)
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
            .asLiveData()

    /**
     * This is false for a null item or a blank exchange rate, which formatting gives when the
     * rate cannot be worked out.
     */
    val hasExchangeRate = stateLive.map(::isExchangeRateKnown)

    val refreshRequests = MutableSharedFlow<Unit>()
    val refreshResults = refreshRequests
        .transformLatest {
            emit(LoadingUiState.instance)

            val invoiceId = transactionRepository.email.filterNotNull().first().invoiceId
            // Loads the transaction again and stores it, so the details show its current state.
            emit(formatUseCase.execute {
                val jwt = formatUseCase.userRepository.refreshTickets().jwt
                val transaction = MobileApi.fetchTransaction(jwt, invoiceId, false)
                // Writing the store feeds stateLive, so the screen updates without another call.
                transactionRepository.email.value = transaction
                transaction
            }.let(UiStateMapper::toUiState))
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    val refreshResultLive = refreshResults.asLiveData()

    val cancelRequests = MutableSharedFlow<Unit>()
    val cancelResults = cancelRequests
        .transformLatest {
            emit(LoadingUiState.instance)

            val invoiceId = transactionRepository.email.filterNotNull().first().invoiceId
            // These are the same loading-then-result steps as a refresh, but with the call
            // RequestPutLambda wraps. The store is not written here.
            emit(detailsUseCase.execute(RequestPutLambda(detailsUseCase, invoiceId)).let(UiStateMapper::toUiState))
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    val cancelLive = cancelResults.asLiveData()

    // True while either a cancel or a refresh request is still loading.
    val combinedState =
        combine(
            cancelLive.asFlow().map { it is LoadingUiState }.onStart { emit(false) },
            refreshResultLive.asFlow().map { it is LoadingUiState }.onStart { emit(false) }
        ) { cancelling, refreshing -> cancelling || refreshing }
            .asLiveData()

    private companion object {
        private fun formatCryptoRate(transaction: Transaction): String {
            return try {
                val fiatAmount = transaction.payment.fiatAmount
                val currency = requireNotNull(fiatAmount?.currency)
                // Any failure, such as a missing fiat amount or currency, is caught below and
                // yields an empty string. Example: a fiat amount of 100 XYZ for a payment of 0.5
                // ABC gives 100 / 0.5 = 200, shown as "1 ABC @ 200.00 XYZ". Locale.US keeps the
                // decimal point a dot.
                val rate = requireNotNull(fiatAmount?.amount?.toDouble())
                "1 ${transaction.payment.amount.currency} @ ${String.format(
                    Locale.US,
                    "%.2f",
                    rate / transaction.payment.amount.amount.toDouble()
                )} $currency"
            } catch (e: Throwable) {
                WidgetAccess.logWidgetError(
                    "TransactionDetailsViewModel: failed to get crypto rate",
                    e
                )
                ""
            }
        }

        fun buildDetailsItem(
            transaction: Transaction,
            cardNumber: String?,
            paidTo: String?
        ): TransactionDetailsItem {
            return TransactionDetailsItem(
                paymentMethod = transaction.payment.service.name,
                originalAmount = "${transaction.payment.amount.amount} ${transaction.payment.amount.currency}",
                amountReceived = "${transaction.payout.amount.originalAmount} ${transaction.payout.amount.currency}",
                payoutMethod = transaction.payout.service.name,
                paidTo = paidTo ?: "*${cardNumber?.takeIf { it.length >= 4 }?.takeLast(4) ?: ""}",
                exchangeRate = formatCryptoRate(transaction)
            )
        }

        // A rate made only of spaces also counts as unknown.
        fun isExchangeRateKnown(item: TransactionDetailsItem?) = item?.exchangeRate.orEmpty().isNotBlank()
    }
}
