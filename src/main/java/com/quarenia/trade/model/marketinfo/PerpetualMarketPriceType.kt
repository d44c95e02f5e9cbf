/*
 * Chooses which price stream of a perpetual market to use by appending a suffix to the market
 * name.
 */
package com.quarenia.trade.model.marketinfo

enum class PerpetualMarketPriceType(
    private val marketSuffix: String,
) {
    LAST(""),
    SIGN("_SIGNPRICE"),
    INDEX("_INDEXPRICE");

    /**
     * For example, INDEX on "BTCUSDT" gives "BTCUSDT_INDEXPRICE", while LAST appends nothing and
     * returns the name unchanged.
     */
    fun toDealsMarket(market: String) = market + marketSuffix
}
