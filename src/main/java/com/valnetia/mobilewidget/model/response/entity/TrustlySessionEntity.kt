package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** The server's answer to a Trustly session start (InitTrustlySession maps it to TrustlySession). */
@Serializable
@Keep
data class TrustlySessionEntity(
    val merchantId: String,
    val accessId: String,
    val paymentType: String,
    val currency: String,
    val customer: TrustlyCustomerEntity,
    val merchantReference: String,
    val requestSignature: String,
    val notificationUrl: String? = null,
    val transactionId: String? = null,
    val authToken: String? = null,
)
