/*
 * Pairs one source currency with the currencies it maps to.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class CurrencyPair(
    val from: CurrencyInfo,
    val to: List<CurrencyInfo>,
)
