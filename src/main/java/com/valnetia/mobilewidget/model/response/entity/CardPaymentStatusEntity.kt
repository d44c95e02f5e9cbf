/*
 * Decodes a card payment status and an error code, both nullable; errorCode also accepts the JSON
 * key error_code.
 */
package com.valnetia.mobilewidget.model.response.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CardPaymentStatusEntity(
    val status: String?,
    @JsonNames("error_code")
    val errorCode: String?
)
