/*
 * Parses a list of fiat currencies, each with a code, a symbol and a decimal precision.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName

data class P2pFiatListData(
    @SerializedName("fiats")
    val fiats: List<P2pFiatItem> = emptyList()
) {
    /**
     * Every parameter has a default, so Gson keeps an empty code and symbol and precision 2 for
     * any missing keys.
     */
    data class P2pFiatItem(
        @SerializedName("fiat")
        val fiat: String = "",
        @SerializedName("fiat_symbol")
        val fiatSymbol: String = "",
        @SerializedName("precision")
        val precision: Int = 2
    )
}
