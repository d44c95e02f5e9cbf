/*
 * Serializable holder for three pagination integers: page, page size and total.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep @Serializable data class TransactionHistoryPaginationEntity(
    val page: Int,
    val pageSize: Int,
    val total: Int,
)
