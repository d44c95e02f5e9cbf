/*
 * Returns updatedQuote when non-null, else currentQuote, so a null update never drops the held
 * quote.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.Quote

class FirstNonNullLambda(private val viewModel: PaymentMethodsViewModel) {
    suspend operator fun invoke(currentQuote: Quote?, updatedQuote: Quote?): Quote? = updatedQuote ?: currentQuote
}
