/*
 * Gson maps the JSON keys market_name and client_top_markets onto a market name and its list of
 * top market strings.
 */
package com.quarenia.trade.model.marketinfo

import com.google.gson.annotations.SerializedName

data class HomePageMarket(
    @SerializedName("market_name")
    val marketName: String,
    @SerializedName("client_top_markets")
    val clientTopMarkets: List<String>,
)
