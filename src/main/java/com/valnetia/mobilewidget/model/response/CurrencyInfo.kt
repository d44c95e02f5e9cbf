package com.valnetia.mobilewidget.model.response

/**
 * Common interface for objects that carry currency information. (Kotlin form of CurrencyInfo.java,
 * whose getters Kotlin properties cannot override.)
 */
interface CurrencyInfo {
    val currency: String
    val currencyCode: String
}
