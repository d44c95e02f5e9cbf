/*
 * For each pair of quote and payment method code, forwards only the quote's payment method errors
 * whose paymentMethod equals that code.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.QuotePaymentMethodError
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于过滤支付方式错误的 FlowCollector
 */
class FilterByCodeCollector(
    private val upstream: FlowCollector<List<QuotePaymentMethodError>>
) : FlowCollector<Pair<Quote?, String>> {
    override suspend fun emit(value: Pair<Quote?, String>) {
        val (quote, code) = value
        // A null quote or a null error list gives an empty list, so the collector downstream
        // always gets a list and never null.
        val filtered = quote?.paymentMethodErrors?.filter { 
            it.paymentMethod == code 
        } ?: emptyList()
        upstream.emit(filtered)
    }
}
