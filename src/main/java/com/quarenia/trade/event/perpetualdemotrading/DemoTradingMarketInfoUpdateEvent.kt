/*
 * Data class holding an optional single PerpetualMarketInfo and an optional list that defaults to
 * null.
 */
package com.quarenia.trade.event.perpetualdemotrading

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo

data class DemoTradingMarketInfoUpdateEvent(val demoTradingMarketInfo: PerpetualMarketInfo?, val demoTradingMarketInfoList: List<PerpetualMarketInfo>? = null)
