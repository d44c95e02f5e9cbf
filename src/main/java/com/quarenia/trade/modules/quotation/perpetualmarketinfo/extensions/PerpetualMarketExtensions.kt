/*
 * Builds action bar UI items from perpetual market info. The price item reads the last price and
 * change from cached perpetual state, keyed by a market name derived from the price type. The
 * entry item carries the name and a trade-activity flag.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.extensions

import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.widget.marketinfo.ActionBarMarketUiItem
import com.quarenia.trade.widget.marketinfo.ActionBarStateUiItem

fun PerpetualMarketInfo?.toMarketPriceItem(marketPriceType: PerpetualMarketPriceType): ActionBarStateUiItem? {
    // A null receiver, a null state map or a missing entry each yield null instead of an item.
    if (this == null) return null

    val perpetualState =
        TradeDataCache.getInstance().perpetualStates?.get(marketPriceType.toDealsMarket(name))
            ?: return null

    return ActionBarStateUiItem(
        price = perpetualState.last,
        change = perpetualState.change,
        pricePrec = moneyPrec
    )
}

fun PerpetualMarketInfo.toMarketInfoEntry(): ActionBarMarketUiItem {
    val hasActivity = OperatingActivityUtil.hasTradeActivity(1, this.name, true)
    return ActionBarMarketUiItem(
        this.name,
        this.name,
        null,
        hasActivity
    )
}
