/*
 * Groups currency pairs under one method name and display name.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class CurrencyPairsData(
    val methodName: String,
    val methodDisplayName: String,
    val pairs: List<CurrencyPair>,
)
