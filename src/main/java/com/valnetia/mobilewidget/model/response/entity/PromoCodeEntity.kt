/*
 * Holds a decoded promo code response: the code, read from key code or promoCode, and an optional
 * nested error.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class PromoCodeEntity(
    @JsonNames("code")
    val promoCode: String?,
    val error: PromoCodeErrorEntity?
)
