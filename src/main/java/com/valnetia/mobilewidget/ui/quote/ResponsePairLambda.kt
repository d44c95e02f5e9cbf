/*
 * Pairs a quote with its payment method, or with null when none is given.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod

private fun ResponsePairLambda(it: Quote, it1: QuotePaymentMethod?): Pair<Quote, Any?> = Pair(it, it1?.paymentMethod)
