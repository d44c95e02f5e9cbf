package com.valnetia.mobilewidget.model.response.entity

import kotlinx.serialization.json.Json
import org.json.JSONObject
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Suppress("TooGenericExceptionCaught", "SwallowedException")
fun String.tryGetBankDetails(json: Json): BankDetailsEntity? = try {
    // "bank" wins; "bank_swift" is read only when "bank" is absent or not an object.
    val details = JSONObject(this).optJSONObject("payment")
        ?.optJSONObject("details")?.let { details ->
            details.optJSONObject("bank")
                ?: details.optJSONObject("bank_swift")
        }
    details?.let { json.decodeFromString<BankDetailsEntity>(details.toString()) }
} catch (e: Throwable) {
    // Malformed JSON or a failed decode gives null, as does a missing section.
    null
}
/**
 * Response entity for the transaction entity
 *
 * @property invoice Invoice information
 * @property status Transaction status
 * @property payment Payment information
 * @property payout Payout information
 * @property updatedAt Transaction last update date
 * @property createdAt Transaction creation date
 * @property fees Fees information
 * @property feesInCrypto Fees information in crypto, if applicable
 * @property flags Flags information
 * @property verification Verification information
 * @property flowDetails Flow details, if applicable
 * @property crypto Transaction crypto information if applicable
 * @property autoRejectInSeconds Auto reject in seconds
 * @property rejectMessage Reject message if applicable
 * @property bankDetails Bank details, if applicable
 */
@Serializable
@Keep
data class TransactionEntity(
    val invoice: String,
    val status: String,
    val payment: PaymentEntity,
    val payout: PaymentEntity,

    @JsonNames("updated_at")
    val updatedAt: String,

    @JsonNames("created_at")
    val createdAt: String,

    val fees: TransactionFeesEntity,

    @JsonNames("fees_in_crypto")
    val feesInCrypto: TransactionFeesEntity?,

    val flags: FlagsEntity,
    val verification: VerificationEntity,

    @JsonNames("flow_details")
    val flowDetails: FlowDetailsEntity?,

    val crypto: TransactionCryptoEntity?,

    @JsonNames("auto_reject_in_seconds")
    val autoRejectInSeconds: Int?,

    @JsonNames("reject_message")
    val rejectMessage: String?,

    val bankDetails: BankDetailsEntity? = null
)
