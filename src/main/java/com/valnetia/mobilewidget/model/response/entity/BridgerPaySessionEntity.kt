/*
 * Holds a payment session's URL, provider and cashier credentials, decoded from JSON.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts either the snake_case key or the property name, and since no field has a
 * default, each key is required.
 */
@Keep
@Serializable
data class BridgerPaySessionEntity(
    val url: String,
    @JsonNames("cashier_key") val cashierKey: String,
    val provider: String,
    @JsonNames("cashier_token") val cashierToken: String
)
