/*
 * Holds a transaction from the fallback response, decoded with kotlinx.serialization, and turns it
 * into a TransactionEntity so the rest of the code can use one transaction model.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames adds snake_case keys as alternatives, so both forms decode when the Json instance
 * allows alternative names; Keep stops the shrinker from removing the class that serialization
 * relies on.
 */
@Serializable
@Keep
data class FallbackTransactionEntity(
    val invoice: String,
    val status: String,
    val payment: PaymentEntity,
    val payout: PaymentEntity,
    @JsonNames("updated_at") val updatedAt: String,
    @JsonNames("created_at") val createdAt: String,
    val fees: TransactionFeesEntity,
    @JsonNames("fees_in_crypto") val feesInCrypto: TransactionFeesEntity?,
    val flags: FlagsEntity,
    val verification: VerificationEntity,
    val crypto: TransactionCryptoEntity?,

    @JsonNames("auto_reject_in_seconds")
    val autoRejectInSeconds: Int?,

    @JsonNames("reject_message")
    val rejectMessage: String?,

    val bankDetails: BankDetailsEntity?
) {
    /**
     * Arguments are positional, so their order must match TransactionEntity's parameter order;
     * inserting a field there shifts every later argument.
     */
    fun toTransactionEntity(): TransactionEntity {
        // The fallback response carries no value for the eleventh TransactionEntity field, so it is passed as null.
        return TransactionEntity(
            invoice,
            status,
            payment,
            payout,
            updatedAt,
            createdAt,
            fees,
            feesInCrypto,
            flags,
            verification,
            null,
            crypto,
            autoRejectInSeconds,
            rejectMessage,
            bankDetails
        )
    }
}
