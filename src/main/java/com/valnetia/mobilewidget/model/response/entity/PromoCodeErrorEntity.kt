/*
 * Holds a promo code error's message and code, either of which may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PromoCodeErrorEntity(
    val message: String?,
    val code: String?
)
