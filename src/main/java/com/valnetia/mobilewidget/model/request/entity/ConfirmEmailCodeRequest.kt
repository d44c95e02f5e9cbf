/*
 * Serializable request carrying an otp value, with defaults for its other two fields.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A caller that passes only otp gets channel "email" and isTosAccepted true.
 */
@Keep
@Serializable
data class ConfirmEmailCodeRequest(
    val otp: String,
    val channel: String = "email",
    val isTosAccepted: Boolean = true
)
