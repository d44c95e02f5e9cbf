/*
 * Pairs one source currency string with the list of crypto entries it maps to.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CurrencyPairBuyEntity(
    val from: String,
    val to: List<CurrencyPairCryptoEntity>,
)
