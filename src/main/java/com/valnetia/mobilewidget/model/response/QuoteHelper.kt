/*
 * Adds quote lookups that are callable from Java through the QuoteHelper class.
 */
@file:JvmName("QuoteHelper")

package com.valnetia.mobilewidget.model.response

/**
 * Returns the first method whose name equals the argument. A null argument never matches because
 * the names are non-null.
 */
fun Quote.findPaymentMethod(paymentMethod: String?): QuotePaymentMethod? =
    paymentMethods.find { it.paymentMethod == paymentMethod }

fun getSinglePaymentMethod(quote: Quote): String? {
    val paymentMethodList = quote.paymentMethods
    // A name is returned only when exactly one method is offered and that name is not blank. Zero
    // methods, two methods or a blank name all give null.
    return if (paymentMethodList.size == 1) {
        paymentMethodList.firstOrNull()?.paymentMethod?.takeIf { it.isNotBlank() }
    } else {
        null
    }
}
