/*
 * Parses websocket depth pushes for perpetual (sourceType 1) and demo (sourceType 3) markets,
 * keeps per-market order books in companion maps, and posts each result on the default EventBus.
 * run extracts the params array, and handleDepthPush either takes a full refresh as it is or
 * applies an increment to the stored book through mergeDepthLevels. For sourceType 1,
 * depthSnapshots keeps the book built from server data only. depthCache may hold that same book
 * overlaid with the user's pending orders, which mergeOrders groups into levels and
 * mergeDepthLevelsByMarket combines with the server levels. refreshDepth queues a new payload for
 * a market through DepthExecutor.
 */
package com.quarenia.trade.base.server.wsmanager.service

import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDepthUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualDepthData
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderMergedConfig
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarketMergeUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

// sourceType 1: perpetual trading, 3: perpetual demo trading
class DepthRunnable(
    private val payload: String,
    private val sourceType: Int,
) : Runnable {
    /**
     * Empty payloads, and messages without a non-empty params array, are dropped with nothing
     * stored or posted; the rest go to handleDepthPush.
     */
    override fun run() {
        if (StringMaskUtils.isNullOrEmpty(payload)) {
            return
        }
        val jsonObject = gson.fromJson(payload, JsonObject::class.java)
        jsonObject?.getAsJsonArray("params")?.takeIf { it.size() > 0 }?.let {
            handleDepthPush(it)
        }
    }

    /**
     * Expects params as [refresh flag, depth object, market name]; if Gson maps the depth object
     * to null, the call ends with nothing stored or posted.
     */
    private fun handleDepthPush(params: JsonArray) {
        val isRefresh = params[0].asBoolean
        val market = params[2].asString
        val depthData = gson.fromJson(params[1].asJsonObject, PerpetualDepthData::class.java) ?: return

        // Missing sides become empty lists, so the merges below always have a list to walk.
        val asksList = depthData.asks ?: mutableListOf()
        val bidsList = depthData.bids ?: mutableListOf()

        // A refresh replaces the stored book for the market outright; earlier levels are not
        // consulted.
        if (isRefresh) {
            Logger.logInfo("PerpetualDepthRunnable", "websocket push depth data, isRefresh = true!!!")
            val resultDepthData = PerpetualDepthData(
                market, true, depthData.last, depthData.signPrice, depthData.indexPrice, asksList, bidsList
            )
            // Any sourceType other than 1 or 3 stores and posts nothing.
            if (sourceType == 1) {
                // Both maps get the server-only book first, so depthSnapshots stays free of order
                // overlays even when depthCache is replaced by the merged book.
                depthCache[market] = resultDepthData
                depthSnapshots[market] = resultDepthData
                // The overlay applies only when a merge config exists for this very market, its
                // show flag is set and at least one pending order is present.
                if (mergeConfig != null && mergeConfig!!.market == market && mergeConfig!!.show
                    && pendingOrders != null && pendingOrders!!.isNotEmpty()) {
                    // mergeOrders turns the pending orders into price levels, which are laid over
                    // the server levels with amounts summed at equal prices.
                    val (mergedAsks, mergedBids) = mergeOrders(market)
                    val (finalAsks, finalBids) = mergeDepthLevelsByMarket(
                        asksList, bidsList, mergedAsks, mergedBids
                    )
                    val mergedDepthData = PerpetualDepthData(
                        market, true, depthData.last, depthData.signPrice, depthData.indexPrice, finalAsks, finalBids
                    )
                    depthCache[market] = mergedDepthData
                    // Only the overlaid book is posted in this case; the plain book stays in
                    // depthSnapshots as the base for the next increment.
                    EventBus.getDefault().post(mergedDepthData)
                    return
                }
                EventBus.getDefault().post(resultDepthData)
            } else if (sourceType == 3) {
                // Demo books live only in demoDepthMap and are posted wrapped in
                // DemoTradingDepthUpdateEvent, with no order overlay.
                demoDepthMap[market] = resultDepthData
                EventBus.getDefault().post(DemoTradingDepthUpdateEvent(resultDepthData))
            }
        } else {
            // The base for an increment is the server-only snapshot when present, so overlays from
            // earlier pushes are not merged in again; depthCache is only a fallback.
            val lastDepth = if (sourceType == 3) {
                demoDepthMap[market]
            } else {
                depthSnapshots[market] ?: depthCache[market]
            }

            // With no stored book, the increment is taken as the whole book, but the refresh flag
            // of the result stays false.
            if (lastDepth == null) {
                val resultDepthData = PerpetualDepthData(
                    market, false, depthData.last, depthData.signPrice, depthData.indexPrice, asksList, bidsList
                )
                if (sourceType == 1) {
                    depthCache[market] = resultDepthData
                    depthSnapshots[market] = resultDepthData
                    if (mergeConfig != null && mergeConfig!!.market == market && mergeConfig!!.show
                        && pendingOrders != null && pendingOrders!!.isNotEmpty()) {
                        val (mergedAsks, mergedBids) = mergeOrders(market)
                        val (finalAsks, finalBids) = mergeDepthLevelsByMarket(
                            asksList, bidsList, mergedAsks, mergedBids
                        )
                        val mergedDepthData = PerpetualDepthData(
                            market, false, depthData.last, depthData.signPrice, depthData.indexPrice,
                            finalAsks, finalBids
                        )
                        depthCache[market] = mergedDepthData
                        EventBus.getDefault().post(mergedDepthData)
                        return
                    }
                    EventBus.getDefault().post(resultDepthData)
                } else if (sourceType == 3) {
                    demoDepthMap[market] = resultDepthData
                    EventBus.getDefault().post(DemoTradingDepthUpdateEvent(resultDepthData))
                }
            } else {
                // Levels from the push replace or remove stored ones; the new book takes last,
                // sign and index price from the push alone.
                val (mergedAsks, mergedBids) = mergeDepthLevels(
                    lastDepth.asks, lastDepth.bids, asksList, bidsList
                )
                val resultDepthData = PerpetualDepthData(
                    market, false, depthData.last, depthData.signPrice, depthData.indexPrice, mergedAsks, mergedBids
                )
                if (sourceType == 1) {
                    depthCache[market] = resultDepthData
                    // The snapshot gets the merged server book before any overlay, keeping the two
                    // maps apart as in the refresh path.
                    depthSnapshots[market] = resultDepthData
                    if (mergeConfig != null && mergeConfig!!.market == market && mergeConfig!!.show
                        && pendingOrders != null && pendingOrders!!.isNotEmpty()) {
                        // The overlay is rebuilt from the current pendingOrders on every push, so
                        // order changes show up with the next depth message.
                        val (orderAsks, orderBids) = mergeOrders(market)
                        val (finalAsks, finalBids) = mergeDepthLevelsByMarket(
                            mergedAsks, mergedBids, orderAsks, orderBids
                        )
                        val mergedDepthData = PerpetualDepthData(
                            market, false, depthData.last, depthData.signPrice, depthData.indexPrice,
                            finalAsks, finalBids
                        )
                        depthCache[market] = mergedDepthData
                        EventBus.getDefault().post(mergedDepthData)
                        return
                    }
                    EventBus.getDefault().post(resultDepthData)
                } else if (sourceType == 3) {
                    // For demo books, mergeDepthLevels cuts the result to the demo depth limit
                    // because sourceType is 3.
                    demoDepthMap[market] = resultDepthData
                    EventBus.getDefault().post(DemoTradingDepthUpdateEvent(resultDepthData))
                }
            }
        }
    }

    // Overlays the merged pending order levels onto the depth levels, summing amounts at equal prices
    private fun mergeDepthLevelsByMarket(
        existingAsks: List<Array<String>>,
        existingBids: List<Array<String>>,
        incomingAsks: List<Array<String>>,
        incomingBids: List<Array<String>>
    ): Pair<List<Array<String>>, List<Array<String>>> {
        // Two-pointer walk over asks sorted ascending: the lower price is emitted first, and an
        // equal price yields one level whose amount is add2 of the existing and incoming amounts.
        // E.g., existing [100,1],[101,2] with incoming [101,0.5] gives [100,1],[101,2.5].
        val mergedAsks = mutableListOf<Array<String>>()
        if (CollectionUtils.isNotEmpty(incomingAsks)) {
            var i = 0
            var j = 0
            while (i < incomingAsks.size && j < existingAsks.size) {
                if (DecimalUtils.compareTo2(incomingAsks[i][0], existingAsks[j][0]) == 0) {
                    // A zero incoming amount at an equal price drops the whole level, existing
                    // amount included.
                    if (DecimalUtils.signum(incomingAsks[i][1]) != 0) {
                        mergedAsks.add(arrayOf(incomingAsks[i][0], add2(existingAsks[j][1], incomingAsks[i][1])))
                    }
                    i++
                    j++
                } else if (DecimalUtils.compareTo2(incomingAsks[i][0], existingAsks[j][0]) < 0) {
                    if (DecimalUtils.signum(incomingAsks[i][1]) != 0) {
                        mergedAsks.add(incomingAsks[i])
                    }
                    i++
                } else {
                    if (DecimalUtils.signum(existingAsks[j][1]) != 0) {
                        mergedAsks.add(existingAsks[j])
                    }
                    j++
                }
            }
            // Leftovers on either side are already in order, so they are appended with zero-amount
            // levels skipped.
            if (i < incomingAsks.size) {
                for (k in i until incomingAsks.size) {
                    if (DecimalUtils.signum(incomingAsks[k][1]) != 0) {
                        mergedAsks.add(incomingAsks[k])
                    }
                }
            }
            if (j < existingAsks.size) {
                for (k in j until existingAsks.size) {
                    if (DecimalUtils.signum(existingAsks[k][1]) != 0) {
                        mergedAsks.add(existingAsks[k])
                    }
                }
            }
        } else {
            // With no incoming asks, the existing list is copied unchanged, zero amounts included.
            mergedAsks.addAll(existingAsks)
        }

        // Bids run the same walk in descending order, so the higher price is emitted first.
        val mergedBids = mutableListOf<Array<String>>()
        if (CollectionUtils.isNotEmpty(incomingBids)) {
            var i = 0
            var j = 0
            while (i < incomingBids.size && j < existingBids.size) {
                if (DecimalUtils.compareTo2(incomingBids[i][0], existingBids[j][0]) == 0) {
                    if (DecimalUtils.signum(incomingBids[i][1]) != 0) {
                        mergedBids.add(arrayOf(incomingBids[i][0], add2(existingBids[j][1], incomingBids[i][1])))
                    }
                    i++
                    j++
                } else if (DecimalUtils.compareTo2(incomingBids[i][0], existingBids[j][0]) > 0) {
                    if (DecimalUtils.signum(incomingBids[i][1]) != 0) {
                        mergedBids.add(incomingBids[i])
                    }
                    i++
                } else {
                    if (DecimalUtils.signum(existingBids[j][1]) != 0) {
                        mergedBids.add(existingBids[j])
                    }
                    j++
                }
            }
            if (i < incomingBids.size) {
                for (k in i until incomingBids.size) {
                    if (DecimalUtils.signum(incomingBids[k][1]) != 0) {
                        mergedBids.add(incomingBids[k])
                    }
                }
            }
            if (j < existingBids.size) {
                for (k in j until existingBids.size) {
                    if (DecimalUtils.signum(existingBids[k][1]) != 0) {
                        mergedBids.add(existingBids[k])
                    }
                }
            }
        } else {
            mergedBids.addAll(existingBids)
        }

        // Both sides are cut to the perpetual client's depthLimit. Copying the sublist gives a
        // list that does not depend on the longer one.
        val depthLimit = PerpetualWsClient.getInstance().depthLimit
        return Pair(
            if (mergedAsks.size > depthLimit) ArrayList(mergedAsks.subList(0, depthLimit)) else mergedAsks,
            if (mergedBids.size > depthLimit) ArrayList(mergedBids.subList(0, depthLimit)) else mergedBids
        )
    }

    companion object {
        /**
         * Set through setMergeConfig; handleDepthPush reads it to decide whether pending orders
         * are overlaid for a market.
         */
        private var mergeConfig: PerpetualMarketOrderMergedConfig? = null
        /**
         * Per-market book last posted for sourceType 1, with the order overlay included when it
         * applied.
         */
        private val depthCache = HashMap<String, PerpetualDepthData>()
        private val depthBackup = HashMap<String, PerpetualDepthData>()
        /**
         * Per-market books for sourceType 3.
         */
        private val demoDepthMap = HashMap<String, PerpetualDepthData>()
        /**
         * Per-market books for sourceType 1 built from server data only; they serve as the base
         * for increments and for refreshDepth.
         */
        private val depthSnapshots = HashMap<String, PerpetualDepthData>()
        private val gson = Gson()
        /**
         * Pending orders read by mergeOrders; a null or empty list turns the overlay off in
         * handleDepthPush.
         */
        var pendingOrders: CopyOnWriteArrayList<PerpetualOrder>? = null

        /**
         * These getters return the live maps, so callers' changes reach the stored books.
         */
        fun getDepthSnapshots(): HashMap<String, PerpetualDepthData> = depthSnapshots
        fun getDepthCache(): HashMap<String, PerpetualDepthData> = depthCache
        fun getMergeConfig(): PerpetualMarketOrderMergedConfig? = mergeConfig
        fun setMergeConfig(config: PerpetualMarketOrderMergedConfig?) { mergeConfig = config }

        // Groups pending orders into price levels rounded to the market's merge step: bids down, asks up
        fun mergeOrders(market: String): Pair<List<Array<String>>, List<Array<String>>> {
            // Returns empty lists when pendingOrders is null. Each level is [price, summed left]
            // as strings, and both sides are cut to the perpetual depthLimit.
            val mergedAsksList = mutableListOf<Array<String>>()
            val mergedBidsList = mutableListOf<Array<String>>()
            pendingOrders?.let { orders ->
                val asks = mutableListOf<PerpetualOrder>()
                val bids = mutableListOf<PerpetualOrder>()
                // Side 2 is taken as a bid and any other side as an ask.
                orders.forEach { order ->
                    if (order.side == 2) bids.add(order) else asks.add(order)
                }
                // Asks sort ascending and bids descending, so each level below is a run of
                // neighbouring orders.
                asks.sortWith { a, b -> BigDecimal(a.price).compareTo(BigDecimal(b.price)) }
                bids.sortWith { a, b -> BigDecimal(b.price).compareTo(BigDecimal(a.price)) }
                val market_merge = MarketMergeUtils.getPerpetualMarketMerge(market)
                Logger.logDebug("PerpetualDepthRunnable", "market = $market , merge = $market_merge")
                // Without a merge step, each order becomes its own level at its own price, and
                // equal prices are not combined.
                if (market_merge != null) {
                    val merge = market_merge.toBigDecimal()
                    Logger.logDebug("PerpetualDepthRunnable", "merge = $merge")

                    val buyIterator = bids.iterator()
                    // buyOrder holds the first order of the next level. buyCount counts consumed
                    // orders, so the loop ends once all are grouped even though buyOrder still
                    // points at the last one.
                    var buyOrder: PerpetualOrder? = if (buyIterator.hasNext()) buyIterator.next() else null
                    var buyCount = 0
                    while (buyOrder != null && buyCount < bids.size) {
                        Logger.logDebug("PerpetualDepthRunnable", "buyIterator price = ${buyOrder.price}")
                        // Floors the price to a multiple of merge: with merge 0.5, 10.7 gives
                        // quotient 21 and level 10.5.
                        val price = BigDecimal(buyOrder.price).divideAndRemainder(merge)[0].multiply(merge)
                        buyCount++
                        var amount = BigDecimal(buyOrder.left)
                        Logger.logDebug("PerpetualDepthRunnable", "buyIterator after merged, price = $price -- amount = $amount")
                        while (buyIterator.hasNext()) {
                            buyOrder = buyIterator.next()
                            // Because bids descend, later orders join this level until one falls
                            // below its floor, and that order starts the next level. E.g., 10.7,
                            // 10.6 and 10.2 with merge 0.5 give levels 10.5 (two orders) and 10.0.
                            if (price.compareTo(BigDecimal(buyOrder.price)) > 0) break
                            buyCount++
                            amount = amount.add(BigDecimal(buyOrder.left))
                            Logger.logDebug("PerpetualDepthRunnable", "buyIterator merged in second while, price = $price -- amount = $amount")
                        }
                        Logger.logDebug("PerpetualDepthRunnable", "buyIterator after second while, price = $price -- amount = $amount")
                        mergedBidsList.add(arrayOf<String>(price.toString(), amount.toString()))
                    }

                    val sellIterator = asks.iterator()
                    var sellOrder: PerpetualOrder? = if (sellIterator.hasNext()) sellIterator.next() else null
                    var sellCount = 0
                    while (sellOrder != null && sellCount < asks.size) {
                        Logger.logDebug("PerpetualDepthRunnable", "sellIterator price = ${sellOrder.price}")
                        val div2 = BigDecimal(sellOrder.price).divideAndRemainder(merge)
                        val multiplied2 = div2[0].multiply(merge)
                        // Asks round up: any remainder adds one step, so 10.2 with merge 0.5
                        // becomes 10.5, while 10.5 stays 10.5.
                        val price = if (div2[1].compareTo(BigDecimal.ZERO) == 0) multiplied2 else multiplied2.add(merge)
                        sellCount++
                        var amount = BigDecimal(sellOrder.left)
                        Logger.logDebug("PerpetualDepthRunnable", "sellIterator after merged, price = $price -- amount = $amount")
                        while (sellIterator.hasNext()) {
                            sellOrder = sellIterator.next()
                            // Ascending asks join the level while their price does not exceed it;
                            // the first higher one opens the next level.
                            if (price.compareTo(BigDecimal(sellOrder.price)) < 0) break
                            sellCount++
                            amount = amount.add(BigDecimal(sellOrder.left))
                            Logger.logDebug("PerpetualDepthRunnable", "sellIterator merged in second while, price = $price -- amount = $amount")
                        }
                        Logger.logDebug("PerpetualDepthRunnable", "sellIterator after second while, price = $price -- amount = $amount")
                        mergedAsksList.add(arrayOf<String>(price.toString(), amount.toString()))
                    }
                } else {
                    Logger.logError("PerpetualDepthRunnable", "market merge is empty!!!")
                    for (order3 in bids) {
                        mergedBidsList.add(arrayOf<String>(order3.price, order3.left))
                    }
                    for (order4 in asks) {
                        mergedAsksList.add(arrayOf<String>(order4.price, order4.left))
                    }
                }
            }

            val depthLimit = PerpetualWsClient.getInstance().depthLimit
            return Pair(
                if (mergedAsksList.size > depthLimit) ArrayList(mergedAsksList.subList(0, depthLimit)) else mergedAsksList,
                if (mergedBidsList.size > depthLimit) ArrayList(mergedBidsList.subList(0, depthLimit)) else mergedBidsList
            )
        }

        /**
         * Restores depthCache from the server-only snapshot, then queues a sourceType 1 runnable
         * whose payload is formatted from a string resource. The payload uses the cached book's
         * last, sign and index price and market when a book exists, and only the market name
         * otherwise.
         */
        fun refreshDepth(market: String) {
            val depthData = depthSnapshots[market]
            if (depthData != null) {
                depthCache[market] = depthData
            }
            val lastDepth = depthCache[market]
            if (lastDepth != null) {
                val threeVal = StringResources.getFormattedString(
                    R.string.depth_data_update_with_last_data, lastDepth.last, lastDepth.signPrice, lastDepth.indexPrice, lastDepth.market
                )
                // The payload is handled by run like a pushed message, on a pool thread rather
                // than the caller's.
                DepthExecutor.execute(DepthRunnable(threeVal, 1))
                Logger.logDebug("PerpetualDepthRunnable", "executeDepthRunnable with last depth data, data = $threeVal")
            } else {
                val emptyDepth = StringResources.getFormattedString(R.string.depth_data_update_with_empty_data, market)
                DepthExecutor.execute(DepthRunnable(emptyDepth, 1))
                Logger.logDebug("PerpetualDepthRunnable", "executeDepthRunnable with empty depth data, data = $emptyDepth")
            }
        }
    }

    // Applies an incremental update to the cached levels; asks ascending, bids descending, zero amounts dropped
    private fun mergeDepthLevels(
        existingAsks: List<Array<String>>,
        existingBids: List<Array<String>>,
        incomingAsks: List<Array<String>>,
        incomingBids: List<Array<String>>
    ): Pair<List<Array<String>>, List<Array<String>>> {
        // Same two-pointer walk as mergeDepthLevelsByMarket, but an equal price takes the incoming
        // level as it is, and a zero amount removes it. E.g., existing asks [100,1],[101,2] with
        // incoming [100,0],[100.5,3] give [100.5,3],[101,2].
        val mergedAsks = mutableListOf<Array<String>>()
        if (CollectionUtils.isNotEmpty(incomingAsks)) {
            var i = 0
            var j = 0
            while (i < incomingAsks.size && j < existingAsks.size) {
                if (DecimalUtils.compareTo2(incomingAsks[i][0], existingAsks[j][0]) == 0) {
                    if (DecimalUtils.signum(incomingAsks[i][1]) != 0) {
                        mergedAsks.add(incomingAsks[i])
                    }
                    i++
                    j++
                } else if (DecimalUtils.compareTo2(incomingAsks[i][0], existingAsks[j][0]) < 0) {
                    if (DecimalUtils.signum(incomingAsks[i][1]) != 0) {
                        mergedAsks.add(incomingAsks[i])
                    }
                    i++
                } else {
                    if (DecimalUtils.signum(existingAsks[j][1]) != 0) {
                        mergedAsks.add(existingAsks[j])
                    }
                    j++
                }
            }
            if (i < incomingAsks.size) {
                for (k in i until incomingAsks.size) {
                    if (DecimalUtils.signum(incomingAsks[k][1]) != 0) {
                        mergedAsks.add(incomingAsks[k])
                    }
                }
            }
            if (j < existingAsks.size) {
                for (k in j until existingAsks.size) {
                    if (DecimalUtils.signum(existingAsks[k][1]) != 0) {
                        mergedAsks.add(existingAsks[k])
                    }
                }
            }
        } else {
            // An empty incoming side leaves the stored levels unchanged.
            mergedAsks.addAll(existingAsks)
        }

        val mergedBids = mutableListOf<Array<String>>()
        if (CollectionUtils.isNotEmpty(incomingBids)) {
            var i = 0
            var j = 0
            // Bids walk in descending order, so the higher price goes first and incoming levels
            // above the stored ones come before them.
            while (i < incomingBids.size && j < existingBids.size) {
                if (DecimalUtils.compareTo2(incomingBids[i][0], existingBids[j][0]) == 0) {
                    if (DecimalUtils.signum(incomingBids[i][1]) != 0) {
                        mergedBids.add(incomingBids[i])
                    }
                    i++
                    j++
                } else if (DecimalUtils.compareTo2(incomingBids[i][0], existingBids[j][0]) > 0) {
                    if (DecimalUtils.signum(incomingBids[i][1]) != 0) {
                        mergedBids.add(incomingBids[i])
                    }
                    i++
                } else {
                    if (DecimalUtils.signum(existingBids[j][1]) != 0) {
                        mergedBids.add(existingBids[j])
                    }
                    j++
                }
            }
            if (i < incomingBids.size) {
                for (k in i until incomingBids.size) {
                    if (DecimalUtils.signum(incomingBids[k][1]) != 0) {
                        mergedBids.add(incomingBids[k])
                    }
                }
            }
            if (j < existingBids.size) {
                for (k in j until existingBids.size) {
                    if (DecimalUtils.signum(existingBids[k][1]) != 0) {
                        mergedBids.add(existingBids[k])
                    }
                }
            }
        } else {
            mergedBids.addAll(existingBids)
        }

        // Demo books use DemoTradingWsManager's depth limit; every other source uses the perpetual
        // client's.
        val depthLimit = if (sourceType == 3) DemoTradingWsManager.getDepthLimit() else PerpetualWsClient.getInstance().depthLimit
        return Pair(
            if (mergedAsks.size > depthLimit) ArrayList(mergedAsks.subList(0, depthLimit)) else mergedAsks,
            if (mergedBids.size > depthLimit) ArrayList(mergedBids.subList(0, depthLimit)) else mergedBids
        )
    }
}
