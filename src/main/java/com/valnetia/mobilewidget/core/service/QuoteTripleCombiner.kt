/*
 * Bundles a transaction and two quote responses into a triple, discarding the Unit argument so
 * only the three values reach the result.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction

internal class QuoteTripleCombiner {
    suspend operator fun invoke(
        quote: Transaction?,
        responseA: Quote?,
        responseB: Quote?,
        ignore: Unit,
    ): Triple<Transaction?, Quote?, Quote?> =
        Triple(quote, responseA, responseB)
}
