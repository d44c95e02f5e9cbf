/*
 * Models a sell-side currency pairs response, shaped like the buy side but holding sell entries.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CurrencyPairsListSellEntity(

    val data: List<CurrencyPairsDataSellEntity>,

    val meta: CurrencyPairsMetaEntity
)
