/*
 * Describes one decoded transaction history row, with amounts and the creation time kept as
 * ready-formatted Strings.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No field is nullable or defaulted, so decoding fails if any key is missing.
 */
@Keep
@Serializable
data class TransactionHistoryDataEntity(
    val invoice: String,
    val amountToFormatted: String,
    val amountFromFormatted: String,
    val status: String,
    val createdAt: String,
    val flow: String
)
