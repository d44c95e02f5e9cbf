/*
 * Builds the destination amount text and its theme colour attribute, preferring a transaction's
 * payout over the quote's matching payment method. Only the transaction path varies the colour, by
 * comparing the payout amount with its original amount; quote amounts and the empty fallback use
 * the primary text colour.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.findPaymentMethod

class AmountColorLambda :
    suspend (Pair<Quote?, Transaction?>, PaymentMethod2?, OperationType?) -> AmountTo {
    override suspend fun invoke(
        pair: Pair<Quote?, Transaction?>,
        data: PaymentMethod2?,
        type: OperationType?
    ): AmountTo {
        val quote = pair.first
        val result = pair.second
            ?.let { tx ->
                val payout = tx.payout
                // If either string fails to parse as a double, or there is no original amount, the
                // comparison is skipped and the primary colour is used.
                val amount = payout.amount.amount.toDoubleOrNull()
                val originAmount = payout.amount.originalAmount?.toDoubleOrNull()
                val color = if (
                    amount != null &&
                    originAmount != null
                ) {
                    // A drop is flagged only for SELL_CRYPTO. For example, original 100 and payout
                    // 95 give danger when selling but primary text for other types, because 100 <
                    // 95 is false.
                    if (
                        originAmount > amount &&
                        type == OperationType.SELL_CRYPTO
                    ) {
                        R.attr.valnetiaColorDanger
                    } else {
                        // A rise gives success for any operation type; for example, original 90
                        // and payout 95.
                        if (originAmount < amount) {
                            R.attr.valnetiaColorSuccess
                        } else {
                            R.attr.valnetiaColorTextPrimary
                        }
                    }
                } else {
                    R.attr.valnetiaColorTextPrimary
                }
                "${payout.amount.amount} ${payout.amount.currency}" to color
            } ?: (quote
            ?.let { q ->
                data?.let {
                    q.findPaymentMethod(it.paymentMethod)
                        ?.amountTo
                        ?.let {
                            "${it.amount} ${it.currencyCode}" to R.attr.valnetiaColorTextPrimary
                        }
                }
            }
            ?: ("" to R.attr.valnetiaColorTextPrimary))
        return AmountTo(result.first, result.second)
    }
}
