/*
 * Serializable request body holding a single reason string, which defaults to a user-initiated
 * value when the caller passes none.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeletePaymentByInvoiceRequestData(
  val reason: String = "initiatedByUser"
)
