package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Bank transfer details of a transaction's payment ("bank" or "bank_swift"), as mapTransaction
 * copies them into BankDetails.
 */
@Keep
@Serializable
data class BankDetailsEntity(
    val iban: String? = null,
    val receiver: String? = null,
    @JsonNames("beneficiary_address")
    val beneficiaryAddress: String? = null,
    @JsonNames("deposit_amount")
    val depositAmount: String? = null,
    val comment: String? = null,
    @JsonNames("beneficiary_account_number")
    val beneficiaryAccountNumber: String? = null,
    @JsonNames("beneficiary_name")
    val beneficiaryName: String? = null,
    @JsonNames("beneficiary_bank_address")
    val beneficiaryBankAddress: String? = null,
    @JsonNames("beneficiary_bank_name")
    val beneficiaryBankName: String? = null,
    @JsonNames("beneficiary_bank_bic")
    val beneficiaryBankBic: String? = null,
)
