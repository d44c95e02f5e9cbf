/*
 * Combines a quote and a transaction into one pair, quote first, which is the shape the amount
 * lambdas take.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction

class PairWithResponseLambda :
    suspend (Quote?, Transaction?) -> Pair<Quote?, Transaction?> {
    override suspend fun invoke(
        type: Quote?,
        order: Transaction?
    ): Pair<Quote?, Transaction?> =
        type to order
}
