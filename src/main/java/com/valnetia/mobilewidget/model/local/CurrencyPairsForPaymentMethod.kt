/*
 * Groups the currency pairs offered for one payment method, with its internal and display names.
 */
package com.valnetia.mobilewidget.model.local

data class CurrencyPairsForPaymentMethod(val methodName: String, val methodDisplayName: String,
                                         val pairs: List<CurrencyPairsMapped>)
