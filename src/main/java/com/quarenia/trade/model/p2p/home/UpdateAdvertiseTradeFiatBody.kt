/*
 * Request body carrying one fiat code under the JSON key p2p_trade_fiat.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName

data class UpdateAdvertiseTradeFiatBody(
    @SerializedName("p2p_trade_fiat")
    val p2pTradeFiat: String
)
