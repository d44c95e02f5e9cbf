/*
 * Serializable holder tying a confirmation session to an email and a request id.
 */
package com.valnetia.mobilewidget.model.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OtpSessionData(
    val confirmationSession: ConfirmationSession,
    val email: String,
    val requestId: String
)
