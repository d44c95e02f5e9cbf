/*
 * Holds one perpetual-contract quotation row, with market figures kept as raw strings and display
 * and category choices kept as integer codes.
 */
package com.quarenia.trade.modules.quotation.perpetual

internal data class QuotationPerpetualItem(
    val stock: String,
    val money: String,
    val turnover: String?,
    val lastPrice: String?,
    val showType: Int,
    val changeIn24H: String?,
    val changeInMonthly: String?,
    val circulation: String?,
    val type: Int
) {
    /**
     * Concatenated with no separator on every access, so stock "BTC" and money "USDT" give
     * "BTCUSDT".
     */
    val pairSymbol: String
        get() = stock + money

    override fun toString(): String {
        return "QuotationPerpetualItem(stock=$stock, money=$money, turnover=$turnover, lastPrice=$lastPrice, showType=$showType, changeIn24H=$changeIn24H, changeInMonthly=$changeInMonthly, circulation=$circulation, type=$type)"
    }
}
