/*
 * Holds the values for one spot-market row: the two asset codes, leverage, and the nullable price,
 * turnover and change figures that the row can display. The class hand-writes equals, hashCode and
 * toString over all nine constructor values, so two items are equal only when every shown field
 * matches. The derived market key is left out of these, but it follows from the two asset fields.
 */
package com.quarenia.trade.modules.quotation.exchange

internal class QuotationExchangeItem(
        /*
         * asset
         */
        val sellAssetType: String,
        val buyAssetType: String,
        val leverage: Int,

        /*
         * dynamic
         */
        val turnover: String?,
        val lastPrice: String?,

        val showType: Int, // 0: change in 24h, 1: monthly change, 2: circulation

        val changeIn24H: String?,
        val changeInMonthly: String?,
        val circulation: String?,

        ) {
    /**
     * Built fresh on each read by joining the asset codes with no separator, for example "BTC" and
     * "USDT" give "BTCUSDT". This is the key used for market lookups and collection checks.
     */
    val market: String
        get() = sellAssetType + buyAssetType

    /**
     * Compares every constructor value, including the three nullable change fields, so a change in
     * any displayed figure makes the items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuotationExchangeItem) return false

        if (sellAssetType != other.sellAssetType) return false
        if (buyAssetType != other.buyAssetType) return false
        if (leverage != other.leverage) return false
        if (turnover != other.turnover) return false
        if (lastPrice != other.lastPrice) return false
        if (showType != other.showType) return false
        if (changeIn24H != other.changeIn24H) return false
        if (changeInMonthly != other.changeInMonthly) return false
        if (circulation != other.circulation) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold over the same fields as equals, with a null field
        // adding 0, so equal items always hash alike.
        var result = sellAssetType.hashCode()
        result = 31 * result + buyAssetType.hashCode()
        result = 31 * result + leverage
        result = 31 * result + (turnover?.hashCode() ?: 0)
        result = 31 * result + (lastPrice?.hashCode() ?: 0)
        result = 31 * result + showType
        result = 31 * result + (changeIn24H?.hashCode() ?: 0)
        result = 31 * result + (changeInMonthly?.hashCode() ?: 0)
        result = 31 * result + (circulation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuotationExchangeItem(sellAssetType=$sellAssetType, " +
                "buyAssetType=$buyAssetType, leverage=$leverage, " +
                "turnover=$turnover, lastPrice=$lastPrice, showType=$showType, changeIn24H=$changeIn24H, changeInMonthly=$changeInMonthly, circulation=$circulation)"
    }
}
