/*
 * Keeps the list of markets under maintenance in memory, backed by a JSON string in KvStore, and
 * answers lookups by market name. Reads load the list lazily from storage. setMaintainMarkets
 * replaces the list, writes it back and posts a MaintainMarketUpdateEvent so subscribers can
 * refresh.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.event.MaintainMarketUpdateEvent
import com.quarenia.trade.model.exchange.MaintainMarketData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

object MaintainMarketCache {
    private var maintainMarkets: List<MaintainMarketData>? = null

    @JvmStatic
    fun getMaintainMarkets(): List<MaintainMarketData> {
        // An empty list counts as not loaded, so while no market is in maintenance every call
        // reads and parses storage again.
        if (maintainMarkets.isNullOrEmpty()) {
            val s = KvStore.getString("maintain_market_list", "[]")
            val type = object : TypeToken<List<MaintainMarketData>>() {}.type
            maintainMarkets = Gson().fromJson(s, type)
        }
        return maintainMarkets ?: emptyList()
    }

    @JvmStatic
    fun findMaintainMarket(market: String): MaintainMarketData? {
        val markets = getMaintainMarkets()
        if (markets.isEmpty()) return null
        return markets.firstOrNull { it.market == market }
    }

    @JvmStatic
    fun isMarketOutOfService(market: String): Boolean {
        val markets = getMaintainMarkets()
        if (markets.isEmpty()) return false
        // A market not in the list counts as in service and returns false.
        return markets.firstOrNull { it.market == market }?.isOutOfService() ?: false
    }

    @JvmStatic
    fun setMaintainMarkets(markets: List<MaintainMarketData>?) {
        // Null is ignored and keeps the previous list, while an empty list replaces it and still
        // posts the event.
        if (markets == null) return
        maintainMarkets = markets
        KvStore.putString("maintain_market_list", Gson().toJson(markets))
        EventBus.getDefault().post(MaintainMarketUpdateEvent())
    }
}
