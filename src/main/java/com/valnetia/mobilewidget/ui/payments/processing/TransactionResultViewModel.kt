package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.ViewModel
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * What the result screen shows of the widget's current transaction: whether it completed or
 * failed, the crypto it was for, the server's message for a refused one, the exchange's id and
 * whether the e-mail notice applies.
 */
class TransactionResultViewModel : ViewModel() {

    private val transaction: Flow<Transaction> =
        WidgetAccess.requireWidget().repoProvider().emailStateStore.email.filterNotNull()

    /** The crypto currency the transaction bought or sold. */
    val cryptoName: Flow<String> = transaction.map { it.payout.amount.currency }

    /** The server's message for a refused transaction; it may hold a {cryptoName} placeholder. */
    val sellOrCryptoName: Flow<String?> = transaction.map { it.rejectMessage }

    /** True when the e-mail notice is shown (a ZeroHash flow). */
    val emailFlow: Flow<Boolean?> = transaction.map { it.flowDetails?.isZeroHash }

    val transactionCompleted: Flow<Boolean> = transaction.map { it.transactionStatus == TransactionStatus.SUCCESS }

    val transactionFailed: Flow<Boolean> = transaction.map {
        it.transactionStatus == TransactionStatus.REJECTED ||
            it.transactionStatus == TransactionStatus.CANCELLED ||
            it.transactionStatus == TransactionStatus.PAYMENT_ERROR
    }

    /** The exchange's id of the transaction, when it went through one. */
    val binanceTransactionId: Flow<String?> = transaction.map {
        it.payment.binanceDetails?.id ?: it.payout.binanceDetails?.id
    }
}
