package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so a missing key fails decoding.
 */
@Serializable
@Keep
internal data class CurrencyPairSellEntity(
    val fromAssetId: String,
    val to: List<String>
)
