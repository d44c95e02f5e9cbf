/*
 * Serializable record pairing one fromAssetId with its list of to values.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CurrencyPairSellEntity(
    val fromAssetId: String,
    val to: List<String>
)
