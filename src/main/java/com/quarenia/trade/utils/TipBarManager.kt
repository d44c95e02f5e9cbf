/*
 * Stores tip bars in memory and as JSON in KvStore, and returns those that apply to a given page,
 * market and chain at the current time. saveTipBars writes both copies; reads go through
 * loadTipBars, which parses the stored JSON only while the memory copy is null. getTipBars then
 * keeps the bars that pass matchesTrigger and whose time window contains now.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.notification.TipBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TipBarManager {
    /**
     * Null until saved or parsed; once set, later reads never go back to KvStore.
     */
    private var tipBars: List<TipBar>? = null
    private val gson = Gson()

    @JvmStatic
    fun saveTipBars(tipbars: List<TipBar>) {
        tipBars = tipbars
        KvStore.putString("sp_tip_bar_list", gson.toJson(tipbars))
    }

    private fun loadTipBars(): List<TipBar>? {
        if (tipBars == null) {
            // With nothing stored this returns null without caching anything, so the next call
            // looks again.
            val json = KvStore.getString("sp_tip_bar_list", null) ?: return null
            tipBars = gson.fromJson(json, object : TypeToken<List<TipBar>>() {
            }.getType())
        }
        return tipBars
    }

    /**
     * Returns null when no tip bars were ever saved or parsed, and a possibly empty list
     * otherwise.
     */
    fun getTipBars(targetPage: String, market: String, chain: String): List<TipBar>? {
        val tipBars = loadTipBars()
            ?.filter { matchesTrigger(it, targetPage, market, chain) }
            ?.filter { isWithinTimeRange(it) }
        return tipBars
    }

    private fun isWithinTimeRange(tipBar: TipBar): Boolean {
        val startTime = tipBar.startedAt
        val endTime = tipBar.endedAt
        // Seconds since the epoch; both bounds are inclusive, so a bar running from 100 to 200
        // shows at 200 but not at 201.
        val current = System.currentTimeMillis() / 1000
        return startTime <= current && current <= endTime
    }

    /**
     * 判断tipbar数据的目标页面是否符合当前目标页面
     *
     * 1. 推送页（triggerPage）为“ONCHAIN”时，仅在当前页面为“ONCHAIN”时，比较链参数（triggerPageParamsChain）与 chain、推送页参数（triggerPageParams）与 market
     * 2. 其他推送页判断是否为“ALL”，或是符合当前的页面条件
     * 3. 判断推送页参数是空数组，或包含对应参数：参数类型（paramType）为“MARKET”时取 market，否则取 chain
     */
    private fun matchesTrigger(tipBar: TipBar, targetPage: String, market: String, chain: String): Boolean {
        // A bar with no trigger pages never matches; the first matching page ends the loop with
        // true.
        val triggerPages = tipBar.triggerPages ?: return false

        for (page in triggerPages) {
            if (page.triggerPage == "ONCHAIN") {
                if (targetPage != "ONCHAIN") continue
                val paramsChain = page.triggerPageParamsChain
                val params = page.triggerPageParams
                if (paramsChain.isNullOrEmpty() && params.isNullOrEmpty()) {
                    return true
                }
                if (!paramsChain.isNullOrEmpty() && !params.isNullOrEmpty()) {
                    if (paramsChain == chain && params.contains(market)) return true
                    continue
                }
                // Exactly one of the two ONCHAIN filters is set here, so the set one decides: with
                // only triggerPageParamsChain "X", chain "X" matches whatever the market is.
                if (paramsChain == chain || params?.contains(market) == true) return true
                continue
            }
            // Chosen before the page check; a paramType other than "MARKET", or a null one,
            // compares against chain.
            val byTokenId = if (page.paramType == "MARKET") market else chain
            if (page.triggerPage != "ALL" && page.triggerPage != targetPage) continue
            val params = page.triggerPageParams
            if (!params.isNullOrEmpty() && !params.contains(byTokenId)) continue
            return true
        }
        return false
    }
}
