/*
 * Pairs an optional default fiat code with currency pairs grouped by payment method.
 */
package com.valnetia.mobilewidget.model.local

data class Currencies(val defaultFiat: String?, val currencyPairsForPaymentMethod: List<CurrencyPairsForPaymentMethod>)
