/*
 * Serializable response that holds a single Boolean support flag.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardSupportedResponse(
    val support: Boolean,
)
