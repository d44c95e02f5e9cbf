/*
 * Reports whether amounts can be shown. It returns true when a transaction exists, or when both a
 * quote and a selected payment method exist and the quote's lookup finds that method.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.findPaymentMethod

class HasAmountDataLambda :
    suspend (Pair<Quote?, Transaction?>, PaymentMethod2?) -> Boolean {
    override suspend fun invoke(
        pair: Pair<Quote?, Transaction?>,
        data: PaymentMethod2?
    ): Boolean {
        val quote = pair.first
        val method = if (data != null && quote != null) {
            quote.findPaymentMethod(data.paymentMethod)
        } else {
            null
        }
        return method != null || pair.second != null
    }
}
