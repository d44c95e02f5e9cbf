/*
 * Holds one card identifier string that is decoded from a serialized response.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CardIdEntity(
    val id: String,
)
