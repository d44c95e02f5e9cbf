package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class GooglePayCardRequest(
    @JsonNames("cardholder_name")
    val cardHolderName: String,
    val invoice: String,
    @JsonNames("payment_token")
    val paymentToken: PaymentToken,
    val billingAddress: BillingAddressRequest
)
