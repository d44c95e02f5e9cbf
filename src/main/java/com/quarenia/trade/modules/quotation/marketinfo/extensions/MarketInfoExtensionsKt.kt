/*
 * Builds the two action bar header models for a market item. One holds the live price and change
 * from TradeDataCache. The other holds the pair name, an optional leverage label and an activity
 * flag. Both functions keep no state and read shared caches at call time.
 */
package com.quarenia.trade.modules.quotation.marketinfo.extensions

import android.content.Context
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.widget.marketinfo.ActionBarMarketUiItem
import com.quarenia.trade.widget.marketinfo.ActionBarStateUiItem

/**
 * 从 MarketInfoItem 构建 ActionBarStateUiItem（实时价格 + 涨跌幅）。
 */
fun buildPriceItem(item: MarketInfoItem?): ActionBarStateUiItem? {
    if (item == null) {
        return null
    }
    // The states map may be null or lack this market; price and change are then null, while
    // precision still comes from the item.
    val state = TradeDataCache.getInstance().states?.get(item.market)
    return ActionBarStateUiItem(
        price = state?.last,
        change = state?.change,
        pricePrec = item.buyAssetTypePlaces
    )
}

/**
 * 从 MarketInfoItem 构建 ActionBarMarketUiItem（币种标识 + 杠杆倍数 + 活动标记）。
 */
fun buildHeaderItem(item: MarketInfoItem, context: Context): ActionBarMarketUiItem {
    val marginMarket = MarginUtils.findMarketByType(item.market)
    // Leverage text appears only when a margin market is found and its leverage is positive; toInt
    // truncates, so 20.5 shows as 20.
    val leverage = marginMarket?.let {
        if (it.leverage > 0) {
            context.getString(R.string.perpetual_margin_leverage, it.leverage.toInt().toString())
        } else null
    }
    val hasActivity = OperatingActivityUtil.hasTradeActivity(0, item.market, true)
    return ActionBarMarketUiItem(
        market = item.market,
        displayName = context.getString(R.string.slash_two_params, item.sellAssetType, item.buyAssetType),
        leverageText = leverage,
        hasActivity = hasActivity
    )
}
