/*
 * Carries a transaction's crypto asset id, which may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TransactionCryptoEntity(
    val assetId: String?,
)
