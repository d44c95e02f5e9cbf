/*
 * Models a buy-side currency pairs response: the pair entries plus shared currency metadata,
 * decoded by kotlinx.serialization.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CurrencyPairsListBuyEntity(

    val data: List<CurrencyPairsDataBuyEntity>,

    val meta: CurrencyPairsMetaEntity
)
