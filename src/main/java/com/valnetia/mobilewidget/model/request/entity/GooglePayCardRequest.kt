/*
 * Holds a Google Pay card payment request for JSON serialization.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The name and token are written under snake_case keys, while decoding also accepts their
 * camelCase spellings.
 */
@Keep
@Serializable
data class GooglePayCardRequest(
    @SerialName("cardholder_name")
    @JsonNames("cardHolderName")
    val cardHolderName: String,
    val invoice: String,
    @SerialName("payment_token")
    @JsonNames("paymentToken")
    val paymentToken: PaymentToken,
    val billingAddress: BillingAddressRequest
)
