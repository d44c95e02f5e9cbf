package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/***
 *   Bank or account session info
 *
 * @param id session id
 * @param accountName name of the account
 * @param bankName name of the bank
 * @param accountNumber number of account
 * @param providerId the provider id
 */
@Serializable
@Keep
data class TrustlyBankSessionEntity(
    val id: String,
    val accountName: String,
    val bankName: String,
    val accountNumber: String,
    val providerId: String,
)
