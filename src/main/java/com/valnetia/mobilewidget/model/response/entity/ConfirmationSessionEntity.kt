/*
 * Decodes a confirmation session's id, its expiration and resend-after times as unparsed strings,
 * and an attempts count.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ConfirmationSessionEntity(
    val sessionId: String,
    val expirationTime: String,
    val canBeResentAfter: String,
    val attempts: Int,
)
