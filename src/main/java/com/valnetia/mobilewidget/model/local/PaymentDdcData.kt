/*
 * Serializable payment event record holding a fingerprint and an optional pspName.
 */
package com.valnetia.mobilewidget.model.local

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDdcData(
    val event: String,
    val fingerprint: String,
    val pspName: String?
)
