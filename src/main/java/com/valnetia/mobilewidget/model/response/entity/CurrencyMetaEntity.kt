/*
 * Serializable currency details: code, name, image string, and a flag for whether it has a
 * destination tag.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CurrencyMetaEntity(
    val code: String,
    val name: String,
    val image: String,
    val hasDestinationTag: Boolean,
)
