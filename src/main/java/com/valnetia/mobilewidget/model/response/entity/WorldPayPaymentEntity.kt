/*
 * Decodes a payment response with a required id and challenge flag, plus nullable challenge and
 * authorization details.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class WorldPayPaymentEntity(
    @JsonNames("payment_id")
    val paymentId: String,
    @JsonNames("is_challenge_required")
    val challengeRequired: Boolean,
    @JsonNames("challenge_info")
    val challengeInfo: WorldPayChallengeInfoEntity?,
    @JsonNames("authorization_info")
    val authorizationInfo: WorldPayAuthorizationInfoEntity?
)
