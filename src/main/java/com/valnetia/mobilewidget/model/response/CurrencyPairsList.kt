/*
 * Holds pair groups alongside metadata listing currencies and an optional default.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class CurrencyPairsList(
    val data: List<CurrencyPairsData>,
    val meta: CurrencyPairsMeta,
)
