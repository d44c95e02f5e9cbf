/*
 * Serializable description of one payment detail field and its constraints.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class PaymentDetailsEntity(
    val id: String,
    val name: String,
    val type: String,
    val value: String?,
    val optional: Boolean,
    @JsonNames("max_length")
    val maxLength: Int?,
    val options: Map<String, String>?,
)
