/*
 * Pairs a decoded list of transaction rows with the metadata object that comes with that page.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TransactionHistoryEntity(
    val data: List<TransactionHistoryDataEntity>,
    val meta: TransactionHistoryMetaEntity
)
