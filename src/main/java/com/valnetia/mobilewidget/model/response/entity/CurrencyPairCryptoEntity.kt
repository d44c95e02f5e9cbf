package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class CurrencyPairCryptoEntity(
    val currency: String,
    val currencyCode: String,
)
