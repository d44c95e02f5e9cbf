/*
 * Backs a screen where the user picks spot and perpetual markets to follow, keeping how many are
 * followed under a cap of 30. loadMarkets must run first: it fills the spotMarkets and
 * perpetualMarkets lists and the per-area and per-type caches that every later filter reads. Check
 * state lives in the shared AddDisplayMarketItem objects, so the trading-area, favourite, type and
 * search lists all show the same isChecked flags. New picks collect in followedMarkets and earlier
 * follows in initialFollowMarkets; calculateFollowCount merges the two, and buildDisplayItems
 * turns them into priced rows and moves the new picks into initialFollowMarkets.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.floatingwindow.AddDisplayMarketItem
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody.FollowMarketItem
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.uicommon.extension.stripTrailingZeros

class AddMarketViewModel : ViewModel() {

    /**
     * Cap checked by isFollowLimitReached, which counts server-saved follows plus the follows
     * picked on this screen.
     */
    private val maxFollowCount: Int = 30
    /**
     * An empty area makes filterTradingAreaMarkets and loadTradingAreaMarkets return at once, so
     * no area list is published.
     */
    private var tradingArea: String = MarketConfigUtils.getDefaultTradingArea().orEmpty()
    private var searchKeyword: String = ""

    /**
     * Favourite spot markets in the current trading area, filled by filterTradingAreaMarkets.
     */
    private val tradingAreaMarkets: MutableLiveData<List<AddDisplayMarketItem>?> = MutableLiveData(
        mutableListOf()
    )
    val tradingAreaMarketsData: LiveData<List<AddDisplayMarketItem>?> = tradingAreaMarkets

    // 交易区数据缓存 key: 交易区 value: 展示市场
    private val tradingAreaMarketsCache: MutableMap<String, List<AddDisplayMarketItem>> =
        mutableMapOf()

    /**
     * Every spot market of the current trading area, published by loadTradingAreaMarkets from
     * tradingAreaAllMarketsCache.
     */
    private val tradingAreaAllMarkets: MutableLiveData<List<AddDisplayMarketItem>?> =
        MutableLiveData(mutableListOf())
    val tradingAreaAllMarketsData: LiveData<List<AddDisplayMarketItem>?> = tradingAreaAllMarkets

    // 交易区数据缓存 key: 交易区 value: 所有展示市场
    private val tradingAreaAllMarketsCache: MutableMap<String, List<AddDisplayMarketItem>> =
        mutableMapOf()

    // 所有现货展示市场
    private val spotMarkets: MutableList<AddDisplayMarketItem> = mutableListOf()

    /**
     * Favourite perpetual markets that are online, filled by filterCollectedMarkets.
     */
    private val collectedMarkets: MutableLiveData<List<AddDisplayMarketItem>?> = MutableLiveData(
        mutableListOf()
    )
    val collectedMarketsData: LiveData<List<AddDisplayMarketItem>?> = collectedMarkets

    // 收藏市场数据缓存 key: 合约类型 value: 展示市场
    private val collectedMarketsCache: MutableMap<Int, List<AddDisplayMarketItem>> =
        mutableMapOf()

    /**
     * Perpetual markets for selectedType, taken from marketsByTypeCache.
     */
    private val marketsByType: MutableLiveData<List<AddDisplayMarketItem>?> =
        MutableLiveData(mutableListOf())
    val marketsByTypeData: LiveData<List<AddDisplayMarketItem>?> = marketsByType

    // 按合约类型分别缓存的市场数据 key: 合约类型 value: 展示市场
    private val marketsByTypeCache: MutableMap<Int, List<AddDisplayMarketItem>> = mutableMapOf()

    /**
     * Cache key for the favourite and by-type perpetual lists; nothing in this class assigns it,
     * so it stays 0, the key loadPerpetualMarkets writes.
     */
    private var selectedType = 0

    // 所有合约展示市场
    private val perpetualMarkets: MutableList<AddDisplayMarketItem> = mutableListOf()

    /**
     * Number of follows picked on this screen, as worked out by calculateFollowCount after each
     * change.
     */
    private val followedCount: MutableLiveData<Int> = MutableLiveData(0)
    val followedCountData: LiveData<Int> = followedCount

    /**
     * Emits the trade type and market of the last toggled item, set before the follow list
     * changes.
     */
    private val singleCheckedChange: MutableLiveData<OnSingleCheckedChanged?> = MutableLiveData(null)
    val singleCheckedChangeData: LiveData<OnSingleCheckedChanged?> = singleCheckedChange

    // 添加市场中新增的关注市场
    val followedMarkets: MutableList<FollowMarketItem> = mutableListOf()

    // 搜索相关
    private val allMarkets: MutableList<AddDisplayMarketItem> = mutableListOf()
    /**
     * Search results for all markets, spot markets and perpetual markets, set by setSearchKeyword.
     */
    private val filteredAllMarkets: MutableLiveData<List<AddDisplayMarketItem>?> = MutableLiveData(
        mutableListOf()
    )
    val filteredAllMarketsData: LiveData<List<AddDisplayMarketItem>?> = filteredAllMarkets
    private val filteredSpotMarkets: MutableLiveData<List<AddDisplayMarketItem>?> =
        MutableLiveData(mutableListOf())
    val filteredSpotMarketsData: LiveData<List<AddDisplayMarketItem>?> = filteredSpotMarkets
    private val filteredPerpetualMarkets: MutableLiveData<List<AddDisplayMarketItem>?> =
        MutableLiveData(mutableListOf())
    val filteredPerpetualMarketsData: LiveData<List<AddDisplayMarketItem>?> =
        filteredPerpetualMarkets

    /**
     * Result counts per tab; only a non-empty keyword updates them.
     */
    private val searchCounts: MutableLiveData<OnSearchCountChanged?> = MutableLiveData(
        OnSearchCountChanged(
            allCount = 0,
            exchangeCount = 0,
            perpetualCount = 0
        )
    )
    val searchCountsData: LiveData<OnSearchCountChanged?> = searchCounts

    /**
     * Follow list from setFollowMarkets; its size counts toward the cap in isFollowLimitReached.
     */
    private val savedFollowMarkets: MutableLiveData<List<FollowMarketItem>> = MutableLiveData(emptyList())
    val savedFollowMarketsData: LiveData<List<FollowMarketItem>> = savedFollowMarkets

    // 已关注的市场
    private val initialFollowMarkets: MutableList<FollowMarketItem> = mutableListOf()

    /**
     * 初始化已关注市场的选中状态
     */
    fun checkInitialFollowMarkets() {
        // Any trade type other than "spot" is looked up among perpetual markets; a market missing
        // from the loaded lists is skipped without error.
        initialFollowMarkets.forEach {
            val tradeType = it.tradeType
            val market = it.marketType

            if ("spot" == tradeType) {
                spotMarkets.find { item -> item.market == market }?.isChecked = true
            } else {
                perpetualMarkets.find { item -> item.market == market }?.isChecked = true
            }
        }
    }

    /**
     * 构建展示数据
     */
    fun buildDisplayItems(): List<FloatingWindowDisplayMarketInfoItem> {
        // 已关注的市场，不需要重复展示
        val filteredNewFollowMarkets = followedMarkets.filterNot { it in initialFollowMarkets }

        // Ticker values come from TradeDataCache; with no cached ticker, price and change stay
        // null. stripTrailingZeros trims the strings for display.
        val newFollowItems = filteredNewFollowMarkets.map {
            val isSpot = "spot" == it.tradeType
            val price: String?
            val increase: String?
            if (isSpot) {
                val tickerData = TradeDataCache.getInstance().getState(it.marketType)
                price = tickerData?.last?.stripTrailingZeros()
                increase = tickerData?.change?.stripTrailingZeros()
            } else {
                val tickerData = TradeDataCache.getInstance().getPerpetualState(it.marketType)
                price = tickerData?.last?.stripTrailingZeros()
                increase = tickerData?.change?.stripTrailingZeros()
            }
            FloatingWindowDisplayMarketInfoItem(
                tradeType = it.tradeType,
                market = it.marketType,
                lastPrice = price,
                change = increase,
                sellAssetType = it.sellAssetType,
                buyAssetType = it.buyAssetType
            )
        }

        // An earlier follow stays only while its item is still checked; one the user unchecked, or
        // whose market is not loaded, drops out.
        val retainedInitialFollowMarket = initialFollowMarkets.filter { followMarket ->
            val tradeType = followMarket.tradeType
            val marketType = followMarket.marketType
            if ("spot" == tradeType) {
                val item = spotMarkets.find { it.market == marketType }
                item?.isChecked ?: false
            } else {
                val item = perpetualMarkets.find { it.market == marketType }
                item?.isChecked ?: false
            }
        }

        val retainedInitialFollowItems = retainedInitialFollowMarket.map {
            val isSpot = "spot" == it.tradeType
            val price: String?
            val increase: String?
            if (isSpot) {
                val tickerData = TradeDataCache.getInstance().getState(it.marketType)
                price = tickerData?.last?.stripTrailingZeros()
                increase = tickerData?.change?.stripTrailingZeros()
            } else {
                val tickerData = TradeDataCache.getInstance().getPerpetualState(it.marketType)
                price = tickerData?.last?.stripTrailingZeros()
                increase = tickerData?.change?.stripTrailingZeros()
            }
            FloatingWindowDisplayMarketInfoItem(
                tradeType = it.tradeType,
                market = it.marketType,
                lastPrice = price,
                change = increase,
                sellAssetType = it.sellAssetType,
                buyAssetType = it.buyAssetType
            )
        }

        // Retained earlier follows come first and new picks follow, in the order they were picked.
        val displayList = mutableListOf<FloatingWindowDisplayMarketInfoItem>()
        displayList.addAll(retainedInitialFollowItems)
        displayList.addAll(newFollowItems)

        // The kept and new follows become initialFollowMarkets, so a later call treats this
        // round's picks as existing follows and does not list them twice.
        val newInitialFollowMarket = mutableListOf<FollowMarketItem>()
        newInitialFollowMarket.addAll(retainedInitialFollowMarket)
        newInitialFollowMarket.addAll(filteredNewFollowMarkets)
        initialFollowMarkets.clear()
        initialFollowMarkets.addAll(newInitialFollowMarket)
        return displayList
    }

    /**
     * 检查是否达到关注数量上限
     */
    fun isFollowLimitReached(): Boolean {
        // Example: 25 saved follows plus 5 picked here gives 30, which reaches the cap of 30 and
        // returns true.
        val serverFollowCount = savedFollowMarkets.value?.size ?: 0
        val totalFollowCount = calculateFollowCount() + serverFollowCount

        return totalFollowCount >= maxFollowCount
    }

    /**
     * 清空关注的市场
     */
    fun clearFollowMarkets() {
        // Only items that match an entry in followedMarkets are unchecked; items checked as
        // earlier follows keep their state.
        spotMarkets.forEach {
            val item = FollowMarketItem(it.market, it.addTradeType)
            if (item in followedMarkets) {
                it.isChecked = false
            }
        }

        perpetualMarkets.forEach {
            val item = FollowMarketItem(it.market, it.addTradeType)
            if (item in followedMarkets) {
                it.isChecked = false
            }
        }

        followedMarkets.clear()
        followedCount.value = calculateFollowCount()
    }

    /**
     * 加载所有市场数据
     */
    fun loadMarkets() {
        // Order matters: the two load steps fill tradingAreaAllMarketsCache and
        // marketsByTypeCache[0], which the filter steps search. The empty keyword then publishes
        // the full lists. The load steps append to the lists without clearing them first.
        loadSpotMarkets()
        loadPerpetualMarkets()
        filterTradingAreaMarkets()
        loadTradingAreaMarkets()
        filterCollectedMarkets()
        filterMarketsByType()
        setSearchKeyword("")
    }

    /**
     * 保存关注的市场
     */
    fun setFollowMarkets(followMarkets: List<FollowMarketItem>) {
        // Clears initialFollowMarkets and unchecks each saved market, so the count that follows
        // covers only followedMarkets.
        savedFollowMarkets.value = followMarkets
        initialFollowMarkets.clear()
        followMarkets.forEach { followMarket ->
            val tradeType = followMarket.tradeType
            val marketType = followMarket.marketType
            if ("spot" == tradeType) {
                val item = spotMarkets.find { it.market == marketType }
                item?.isChecked = false
            } else {
                val item = perpetualMarkets.find { it.market == marketType }
                item?.isChecked = false
            }
        }
        followedCount.value = calculateFollowCount()
    }

    /**
     * 切换市场关注状态
     */
    fun toggleFollowMarket(
        tradeType: String,
        isChecked: Boolean,
        marketItem: AddDisplayMarketItem
    ) {
        // Emitted before the follow list changes, whether the item is being checked or unchecked.
        singleCheckedChange.value = OnSingleCheckedChanged(marketItem.addTradeType, marketItem.market)
        val followMarketItem = FollowMarketItem(
            marketType = marketItem.market,
            tradeType = marketItem.addTradeType,
            sellAssetType = marketItem.sellAssetType,
            buyAssetType = marketItem.buyAssetType
        )
        // Checking a market already in the list adds nothing, so each pick counts once; unchecking
        // removes the matching entry if there is one.
        if (isChecked) {
            if (followMarketItem !in followedMarkets) {
                followedMarkets.add(followMarketItem)
            }
        } else {
            followedMarkets.remove(followMarketItem)
        }
        followedCount.value = calculateFollowCount()
    }

    /**
     * 设置交易区
     */
    fun setTradingArea(tradingArea: String) {
        // An empty area, or the area already shown, changes nothing and skips the filtering work.
        if (tradingArea.isNotEmpty() && tradingArea != this.tradingArea) {
            this.tradingArea = tradingArea
            filterTradingAreaMarkets()
            loadTradingAreaMarkets()
        }
    }

    /**
     * 设置搜索关键字
     */
    fun setSearchKeyword(keyword: String) {
        searchKeyword = keyword
        // An empty keyword publishes the backing lists as they are and leaves searchCounts
        // unchanged; a non-empty one publishes filtered copies.
        if (keyword.isEmpty()) {
            filteredAllMarkets.value = allMarkets
            filteredSpotMarkets.value = spotMarkets
            filteredPerpetualMarkets.value = perpetualMarkets
        } else {
            // Matching is a case-sensitive substring test on the market code, so "BTC" matches
            // "BTCUSDT" and "ETHBTC" but not "btcusdt".
            val allResults = allMarkets.filter { it.market.contains(keyword) }
            filteredAllMarkets.value = allResults.toList()

            val exchangeResults = spotMarkets.filter { it.market.contains(keyword) }
            filteredSpotMarkets.value = exchangeResults.toList()

            val perpetualResults = perpetualMarkets.filter { it.market.contains(keyword) }
            searchCounts.value = OnSearchCountChanged(
                allCount = allResults.size,
                exchangeCount = exchangeResults.size,
                perpetualCount = perpetualResults.size
            )
            filteredPerpetualMarkets.value = perpetualResults.toList()
        }
    }

    /**
     * 计算关注数量
     */
    private fun calculateFollowCount(): Int {
        // Example: 2 new picks plus 3 earlier follows, one of them unchecked and one also among
        // the new picks, gives 2 + 1 = 3.
        var count = followedMarkets.size

        // Earlier follows that are also new picks are skipped here, so they are not counted twice.
        count += initialFollowMarkets.filter { it !in followedMarkets }
            .count { followMarket ->
                val tradeType = followMarket.tradeType
                val marketType = followMarket.marketType
                if ("spot" == tradeType) {
                    val item = spotMarkets.find { it.market == marketType }
                    item?.isChecked ?: false
                } else {
                    val item = perpetualMarkets.find { it.market == marketType }
                    item?.isChecked ?: false
                }
            }

        return count
    }

    /**
     * 加载现货市场数据
     */
    private fun loadSpotMarkets() {
        // Each trading area's items are stored both in spotMarkets and in
        // tradingAreaAllMarketsCache. toList copies the list but not the items, so both places
        // share the same AddDisplayMarketItem objects and their check state. Null or empty area
        // names are skipped.
        val tradingAreaList = MarketConfigUtils.getTradingAreas()
        tradingAreaList?.forEach {
            if (!it.isNullOrEmpty()) {
                val area = MarketConfigUtils.getTradingAreaInfo(it)
                val marketInfoList = area?.marketInfoList ?: listOf()
                val marketList = marketInfoList.map { market ->
                    val sellAssetType = market.sellAssetType
                    val buyAssetType = market.buyAssetType
                    AddDisplayMarketItem(
                        addTradeType = "spot",
                        market = market.market,
                        isChecked = false,
                        sellAssetType = sellAssetType,
                        buyAssetType = buyAssetType
                    )
                }
                spotMarkets.addAll(marketList)
                tradingAreaAllMarketsCache[it] = marketList.toList()
            }
        }
        allMarkets.addAll(spotMarkets)
    }

    /**
     * 加载合约市场数据
     */
    private fun loadPerpetualMarkets() {
        // A null from onlineMarkets gives an empty list. The items carry no asset types and are
        // cached under type key 0, which filterCollectedMarkets and filterMarketsByType read.
        val perpetualMarketList = PerpetualMarketUtils.onlineMarkets() ?: emptyList()
        val perpetualMarketItems = perpetualMarketList.map {
            AddDisplayMarketItem(
                addTradeType = "perpetual",
                market = it.name,
                isChecked = false
            )
        }
        marketsByTypeCache[0] = perpetualMarketItems.toList()

        perpetualMarkets.addAll(perpetualMarketItems)
        allMarkets.addAll(perpetualMarkets)
    }

    /**
     * 根据当前交易区筛选市场
     */
    private fun filterTradingAreaMarkets() {
        // A result cached for an area is reused for as long as this ViewModel lives, so favourites
        // loaded later do not show for areas already shown.
        if (tradingArea.isEmpty()) return

        if (tradingAreaMarketsCache.containsKey(tradingArea)) {
            tradingAreaMarkets.value = tradingAreaMarketsCache[tradingArea]
        } else {
            val favoriteMarketList = CollectionStore.loadSpotCollections(true) ?: listOf()
            // Favourites with an empty code, with no market info, or from another trading area are
            // dropped, as are codes missing from the area's loaded list.
            val filteredMarkets = favoriteMarketList.mapNotNull { collection ->
                val marketCode = collection.marketType
                if (marketCode.isNullOrEmpty()) return@mapNotNull null

                val marketInfo = MarketConfigUtils.getMarketInfo(marketCode)
                if (marketInfo != null && marketInfo.tradingArea == tradingArea) {
                    // Returns the shared item from the area cache, so checking a market in one
                    // list shows it checked in the others.
                    tradingAreaAllMarketsCache[tradingArea]?.find { it.market == marketCode }
                } else {
                    null
                }
            }

            tradingAreaMarkets.value = filteredMarkets
            tradingAreaMarketsCache[tradingArea] = filteredMarkets
        }
    }

    /**
     * 加载交易区市场数据
     */
    private fun loadTradingAreaMarkets() {
        if (tradingArea.isEmpty()) return

        // If the area has no cached entry, the LiveData keeps its previous value.
        if (tradingAreaAllMarketsCache.containsKey(tradingArea)) {
            tradingAreaAllMarkets.value = tradingAreaAllMarketsCache[tradingArea]
        }
    }

    /**
     * 筛选收藏的市场
     */
    private fun filterCollectedMarkets() {
        if (collectedMarketsCache.containsKey(selectedType)) {
            collectedMarkets.value = collectedMarketsCache[selectedType]
        } else {
            // Only favourites that are currently online perpetual markets and present in
            // marketsByTypeCache[0] are kept; the result is cached under selectedType.
            val favoriteMarketList = CollectMarketUtil.loadContractCollections(true) ?: listOf()
            val filteredMarkets = favoriteMarketList.mapNotNull { collection ->
                val marketCode = collection.marketType
                if (marketCode.isNullOrEmpty()) return@mapNotNull null
                PerpetualMarketUtils.onlineMarketByName(marketCode) ?: return@mapNotNull null
                marketsByTypeCache[0]?.find { it.market == marketCode }
            }

            collectedMarkets.value = filteredMarkets
            collectedMarketsCache[selectedType] = filteredMarkets
        }
    }

    /**
     * 根据类型筛选市场
     */
    private fun filterMarketsByType() {
        // With no cache entry for selectedType, marketsByType keeps its previous value.
        if (marketsByTypeCache.containsKey(selectedType)) {
            marketsByType.value = marketsByTypeCache[selectedType]
        }
    }

    /**
     * Per-tab result counts for a non-empty search keyword; exchangeCount counts spot markets.
     */
    data class OnSearchCountChanged(
        val allCount: Int,
        val exchangeCount: Int,
        val perpetualCount: Int
    )

    /**
     * Identifies the item just toggled by its trade type and market code.
     */
    data class OnSingleCheckedChanged(
        val addTradeType: String,
        val market: String
    )
}
