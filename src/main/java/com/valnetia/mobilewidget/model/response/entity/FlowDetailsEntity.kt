/*
 * Decodes a payout strategy string and a terms-acceptance flag, both nullable so a JSON null is
 * accepted.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class FlowDetailsEntity(
    @JsonNames("payout_strategy")
    val payoutStrategy: String?,
    @JsonNames("is_payout_terms_acceptance_required")
    val isAcceptanceRequired: Boolean?
)
