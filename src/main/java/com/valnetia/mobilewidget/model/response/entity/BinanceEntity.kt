/*
 * Holds a decoded Binance record: an id and a flag marking the transaction internal, either of
 * which may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class BinanceEntity(

    @JsonNames("binance_id")
    val id: String?,

    @JsonNames("internal_transaction")
    val isInternal: Boolean?
)
