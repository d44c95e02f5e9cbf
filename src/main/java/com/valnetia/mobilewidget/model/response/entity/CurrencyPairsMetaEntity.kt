/*
 * Describes the currencies listed in a pairs response and which one is the default.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Neither field has a default value, so decoding fails if either key is missing.
 */
@Keep
@Serializable
data class CurrencyPairsMetaEntity(
    val currencies: List<CurrencyMetaEntity>,

    val defaultCurrency: String
)
