/*
 * Serializable holder of one required invoice ID, kept from code shrinking.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InvoiceEntity(
    val invoiceId: String,
)
