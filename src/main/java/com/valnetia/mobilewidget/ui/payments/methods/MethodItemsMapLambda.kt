/*
 * Turns a methods response into a PaymentMethodsState of view items. Each item is matched against
 * whichever quote is available, and only paymentMethods is set explicitly.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.findPaymentMethod
import com.valnetia.mobilewidget.model.local.MethodViewItem
import com.valnetia.mobilewidget.model.response.MethodsResponse
import com.valnetia.mobilewidget.model.response.Quote

class MethodItemsMapLambda(private val viewModel: PaymentMethodsViewModel) {
    suspend operator fun invoke(
        response: MethodsResponse,
        primaryQuote: Quote?,
        fallbackQuote: Quote?
    ): PaymentMethodsState {
        // The third quote takes precedence over the second one when present.
        var currentQuote = fallbackQuote
        // If fallbackQuote is null, primaryQuote is used instead, and it may be null too.
        if (currentQuote == null) {
            currentQuote = primaryQuote
        }
        // Items keep response order. The last flag is true unless the quote lists an error for
        // this method, so it is true with no quote or no error list. The credit-card check is a
        // case-insensitive prefix match, e.g. Credit-Card-Visa.
        val paymentMethods = response.methods.map { method ->
            MethodViewItem(
                method,
                currentQuote?.let { it.findPaymentMethod(method.paymentMethod) },
                false,
                method.paymentMethod.startsWith("credit-card", ignoreCase = true),
                false,
                false,
                currentQuote?.paymentMethodErrors?.filter { it.paymentMethod == method.paymentMethod }?.isEmpty() != false
            )
        }
        return PaymentMethodsState(paymentMethods = paymentMethods)
    }
}
