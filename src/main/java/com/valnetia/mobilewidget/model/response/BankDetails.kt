/*
 * Holds bank-transfer details such as IBAN, account number, receiver, beneficiary and bank data,
 * deposit amount and comment. Every field is a nullable string, so any of them may be absent.
 */
package com.valnetia.mobilewidget.model.response

data class BankDetails(
    val iban: String?,
    val receiver: String?,
    val beneficiaryAddress: String?,
    val depositAmount: String?,
    val comment: String?,
    val beneficiaryAccountNumber: String?,
    val beneficiaryName: String?,
    val beneficiaryBankAddress: String?,
    val beneficiaryBankName: String?,
    val beneficiaryBankBic: String?
)
