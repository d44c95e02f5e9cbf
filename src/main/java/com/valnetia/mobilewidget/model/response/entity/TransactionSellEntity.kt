/*
 * Holds one sell transaction decoded from JSON: invoice, status and timestamps beside nested
 * payment, payout, fee, flag and verification objects, with nullable crypto, flow, crypto-fee and
 * rejection fields.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames lets the decoder accept the snake_case keys as alternate names for the camelCase
 * properties, and Keep stops code shrinking from removing the class.
 */
@Serializable
@Keep
data class TransactionSellEntity(
    val invoice: String,
    val status: String,
    val payment: PaymentSellEntity,
    val payout: PayoutSellEntity,
    @JsonNames("updated_at") val updatedAt: String,
    @JsonNames("created_at") val createdAt: String,
    val fees: TransactionFeesEntity,
    @JsonNames("fees_in_crypto") val feesInCrypto: TransactionFeesEntity?,
    val flags: FlagsEntity,
    val verification: VerificationEntity,
    @JsonNames("flow_details") val flowDetails: FlowDetailsEntity?,
    val crypto: TransactionCryptoEntity?,
    @JsonNames("auto_reject_in_seconds") val autoRejectInSeconds: Int?,
    @JsonNames("reject_message") val rejectMessage: String?,
)
