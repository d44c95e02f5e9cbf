/*
 * Carries six required boolean switches decoded from a JSON response, and a missing key makes
 * decoding fail.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The snake_case names are extra names accepted on decoding, while encoding writes the camelCase
 * property names.
 */
@Serializable
@Keep
data class FlagsEntity(
    @JsonNames("instant_payment")
    val instantPayment: Boolean,
    @JsonNames("manual_payment")
    val manualPayment: Boolean,
    val oct: Boolean,
    val cancellable: Boolean,
    @JsonNames("card_entry")
    val cardEntry: Boolean,
    @JsonNames("new_flow")
    val newFlow: Boolean
)
