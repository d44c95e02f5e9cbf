/*
 * One crypto entry, a currency string plus its code, listed in CurrencyPairBuyEntity.to.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CurrencyPairCryptoEntity(
    val currency: String,
    val currencyCode: String,
)
