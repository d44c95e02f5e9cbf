/*
 * Serializable group with a name and display name wrapping a list of CurrencyPairSellEntity
 * entries.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CurrencyPairsDataSellEntity(
    val name: String,
    val displayName: String,
    val pairs: List<CurrencyPairSellEntity>
)
