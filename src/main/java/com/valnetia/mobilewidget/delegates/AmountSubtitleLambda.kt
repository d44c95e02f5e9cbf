/*
 * Produces the source amount as "amount currency". It comes from the transaction's payment amount
 * when a transaction exists, otherwise from the amountFrom of the quote's matching payment method,
 * otherwise it is an empty string.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.findPaymentMethod

class AmountSubtitleLambda :
    suspend (Pair<Quote?, Transaction?>, PaymentMethod2?) -> String {
    override suspend fun invoke(
        pair: Pair<Quote?, Transaction?>,
        data: PaymentMethod2?
    ): String {
        val quote = pair.first
        return pair.second
            ?.let { tx ->
                val fee = tx.payment.amount
                "${fee.amount} ${fee.currency}"
            } ?: quote?.let { q ->
            data?.let {
                // This is reached only without a transaction. A null selection, a missing method
                // or a missing amountFrom all yield the empty string.
                q.findPaymentMethod(it.paymentMethod)
                    ?.amountFrom
                    ?.let {
                        "${it.amount} ${it.currencyCode}"
                    }
            }
        } ?: ""
    }
}
