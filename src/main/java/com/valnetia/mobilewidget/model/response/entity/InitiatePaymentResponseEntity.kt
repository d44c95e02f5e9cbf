/*
 * Serializable result with a nullable crypto-credentials-ready flag, kept through code shrinking.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InitiatePaymentResponseEntity(
    val isCryptoPaymentCredentialsReady: Boolean?
)
