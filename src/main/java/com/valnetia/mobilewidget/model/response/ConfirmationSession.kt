/*
 * Serializable session record with an id, an attempts count, and two ZonedDateTime values
 * (expiration and the earliest resend time), both converted by ZonedDateTimeSerializer.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep
import com.valnetia.mobilewidget.core.ZonedDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.ZonedDateTime as t

@Keep
@Serializable
data class ConfirmationSession(
    val sessionId: String,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val expirationTime: t,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val canResendAfter: t,
    val attempts: Int
)
