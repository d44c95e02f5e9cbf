package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.findPaymentMethod
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.QuoteFees
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each quote to the fees of the current payment method, or null when
 * the quote, the state or the payment method is missing.
 */
internal class RateMappingCollector(
    private val upstream: FlowCollector<QuoteFees?>,
    private val viewModel: BaseQuoteViewModel,
) : FlowCollector<Quote?> {
    override suspend fun emit(value: Quote?) {
        val mapped = value?.let { quote ->
            val state = viewModel.paymentMethod.value
            val method = state?.paymentMethod
            // Crypto fees take precedence over plain fees. A payment method the quote lacks also
            // yields null.
            method?.let { pm ->
                quote.findPaymentMethod(pm)
            }?.let { it.feesInCrypto ?: it.fees }
        }
        // Null is forwarded rather than skipped, so every quote produces exactly one emission.
        upstream.emit(mapped)
    }
}
