package com.valnetia.mobilewidget.model.response

/**
 * Common interface for objects that carry currency information. (Written in Kotlin: the Kotlin
 * models implement it with properties, which cannot override Java getters.)
 */
interface CurrencyInfo {
    val currency: String
    val currencyCode: String
}
