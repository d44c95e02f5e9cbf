/*
 * Holds one display-ready row of the coin quotation list, with every amount already formatted as
 * text.
 */
package com.quarenia.trade.modules.quotation.coin

import com.quarenia.trade.utils.ProjectItemUtils

data class QuotationCoinItem(
    val asset: String,
    val logo: String,
    val rank: Int,
    val isSt: Boolean,
    val circulation: String,
    val price: String,
    val volume: String,
    val changeRate: String,
) {
    /**
     * Keeps every field except price and changeRate, and derives logo afresh from asset instead of
     * copying it.
     */
    fun copyWithPrice(price: String, changeRate: String): QuotationCoinItem {
        return QuotationCoinItem(
            asset = asset,
            logo = ProjectItemUtils.getThumbnailLogoByShortName(asset),
            rank = rank,
            isSt = isSt,
            circulation = circulation,
            price = price,
            volume = volume,
            changeRate = changeRate,
        )
    }
}
