/*
 * Serializable card payment request bundling card details, invoice, a billing address and a save
 * flag; flow is left null unless a caller sets it.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardRequest(
    val currency: String,
    val card_number: String,
    val expiration_date: String,
    val cardholder_name: String,
    val invoice: String,
    val billingAddress: BillingAddressRequest,
    val save: Boolean,
    val flow: String? = null
)
