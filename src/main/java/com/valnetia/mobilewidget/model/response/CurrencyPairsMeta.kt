/*
 * Lists currency metadata with a default currency that may be null.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class CurrencyPairsMeta(
    val currencies: List<CurrencyMeta>,
    val defaultCurrency: String?,
)
