/*
 * Plain currency record: code, name, image string and destination-tag flag.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep

@Keep
data class CurrencyMeta(
    val code: String,
    val name: String,
    val image: String,
    val hasDestinationTag: Boolean
)
