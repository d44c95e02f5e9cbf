/*
 * Produces the fee label. It uses the transaction's formatted fee when that is non-null, otherwise
 * the total fee of the quote's payment method matching the selection, otherwise the literal
 * "0.00".
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.findPaymentMethod

class AmountLabelLambda :
    suspend (Pair<Quote?, Transaction?>, PaymentMethod2?) -> String {
    override suspend fun invoke(
        pair: Pair<Quote?, Transaction?>,
        data: PaymentMethod2?
    ): String {
        val quote = pair.first
        return pair.second
            ?.formatFee()
            ?: quote?.let { q ->
                q.findPaymentMethod(data?.paymentMethod)
                    ?.formatTotalFee()
            }
            ?: "0.00"
    }
}
