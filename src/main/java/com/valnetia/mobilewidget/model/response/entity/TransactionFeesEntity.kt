/*
 * Holds a fee breakdown in one currency, with amounts kept as strings; @JsonNames lets decoding
 * also accept snake_case keys such as network_fee.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class TransactionFeesEntity(
    val currency: String,
    @JsonNames("network_fee")
    val networkFee: String,
    @JsonNames("service_fee")
    val serviceFee: String,
    @JsonNames("total_fee")
    val totalFee: String,
)
