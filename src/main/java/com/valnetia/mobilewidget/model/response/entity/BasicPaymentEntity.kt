/*
 * Holds a decoded payment response: its id, whether a challenge is required, and challenge details
 * that may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The snake_case keys are accepted as alternative names when decoding.
 */
@Serializable
@Keep
data class BasicPaymentEntity(

    @JsonNames("payment_id")
    val paymentId: String,

    @JsonNames("is_challenge_required")
    val challengeRequired: Boolean,

    @JsonNames("challenge_info")
    val challengeInfo: BasicChallengeInfoEntity?
)
