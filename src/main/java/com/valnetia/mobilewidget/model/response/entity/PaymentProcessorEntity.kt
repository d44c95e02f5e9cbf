/*
 * Serializable processor record holding only a nullable id.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is for the experimental JsonNames, which lets decoding fill id from a
 * payment_processor_id key as well as an id key.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class PaymentProcessorEntity(
    @JsonNames(
        "payment_processor_id"
    )
    val id: String?
)
