/*
 * Keeps two lists of coin tags, the tag definitions and the per-tag quotation data, cached in
 * memory and stored as JSON in KvStore. Each getter loads its list from KvStore the first time it
 * finds the cache null or empty. Each save call replaces the cache and rewrites the stored JSON,
 * so later reads see the saved list without reloading it. The filter, lookup and tag-id methods
 * all read through getCoinTagInfoList and keep the order of the stored definitions.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.coin.CoinTagInfo
import com.quarenia.trade.model.coin.CoinTagQuotationData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CoinTagUtil {

    private const val COIN_TAG_DATA_LIST_KEY = "sp_coin_tag_data_list"
    private const val COIN_TAG_INFO_LIST_KEY = "sp_coin_tag_info_list"

    /**
     * An empty list counts as not loaded, so an empty cache sends every getter call back to
     * KvStore.
     */
    private var coinTagQuotationList: List<CoinTagQuotationData>? = null
    private var coinTagInfoList: List<CoinTagInfo>? = null

    @JvmStatic
    fun filterSpotCoins(coinTagInfoList: List<CoinTagQuotationData>?): List<CoinTagInfo> {
        val allCoinTagList: List<CoinTagInfo> = getCoinTagInfoList()
        val newCoinTagList: MutableList<CoinTagInfo> = ArrayList()
        for (tagInfo in allCoinTagList) {
            val itemData = coinTagInfoList?.find { tagInfo.id == it.id }
            itemData ?: continue
            if (itemData.spotTradingAreaInfo.isNullOrEmpty()) {
                continue
            }
            for (info in itemData.spotTradingAreaInfo) {
                if (info.marketCount != 0) {
                    newCoinTagList.add(tagInfo)
                    break
                }
            }
        }
        return newCoinTagList
    }

    @JvmStatic
    fun filterPerpetualCoins(coinTagInfoList: List<CoinTagQuotationData>?): List<CoinTagInfo> {
        val allCoinTagList: List<CoinTagInfo> = getCoinTagInfoList()
        val newCoinTagList: MutableList<CoinTagInfo> = ArrayList()
        for (tagInfo in allCoinTagList) {
            val itemData = coinTagInfoList?.find { tagInfo.id == it.id }
            itemData ?: continue
            if (itemData.perpetualTradingAreaInfo.isNullOrEmpty()) {
                continue
            }
            for (info in itemData.perpetualTradingAreaInfo) {
                if (info.marketCount == 0) {
                    continue
                }
                if (!tagInfo.isMarginOrAMM) {
                    newCoinTagList.add(tagInfo)
                }
                break
            }
        }
        return newCoinTagList
    }

    @JvmStatic
    fun getMarginTagId(): Long {
        val list = getCoinTagInfoList()
        // Returns -1 when no stored tag is flagged; with several flagged tags, the first one wins.
        return list.find { it.isMargin }?.id ?: -1
    }

    @JvmStatic
    fun getAmmTagId(): Long {
        val list = getCoinTagInfoList()
        return list.find { it.isAmm }?.id ?: -1
    }

    @JvmStatic
    fun getCachedQuotationList(): List<CoinTagQuotationData> {
        if (coinTagQuotationList.isNullOrEmpty()) {
            // The "[]" default makes a missing key parse to an empty list rather than null.
            val coinTagListString = KvStore.getString2(COIN_TAG_DATA_LIST_KEY, "[]")
            coinTagQuotationList = Gson().fromJson(
                coinTagListString,
                object : TypeToken<List<CoinTagQuotationData>>() {}.type
            )
        }
        return coinTagQuotationList ?: emptyList()
    }

    @JvmStatic
    fun saveCoinTagQuotationList(list: List<CoinTagQuotationData>?) {
        // A null list leaves both the cache and the stored JSON untouched, while an empty list is
        // stored as "[]".
        list ?: return
        coinTagQuotationList = list
        KvStore.putString2(COIN_TAG_DATA_LIST_KEY, Gson().toJson(list))
    }

    @JvmStatic
    fun getCoinTagInfoList(): List<CoinTagInfo> {
        if (coinTagInfoList.isNullOrEmpty()) {
            val coinTagInfoListString = KvStore.getString2(COIN_TAG_INFO_LIST_KEY, "[]")
            coinTagInfoList = Gson().fromJson(
                coinTagInfoListString,
                object : TypeToken<List<CoinTagInfo>>() {}.type
            )
        }
        return coinTagInfoList ?: emptyList()
    }

    @JvmStatic
    fun getCoinTagAssets(coinTagId: Long): List<String>? {
        val tagInfo = findCoinTagInfo(coinTagId)
        return tagInfo?.assets
    }

    /** The tag whose id is written in tagId (as the drawer's tag filter holds it); null if none. */
    @JvmStatic
    fun getCoinTagInfo(tagId: String?): CoinTagInfo? =
        tagId?.toLongOrNull()?.let { findCoinTagInfo(it) }

    /**
     * A null or non-numeric id gives null instead of throwing, because toLongOrNull returns null.
     */
    @JvmStatic
    fun getTagAssets(tagId: String?): List<String>? =
        tagId?.toLongOrNull()?.let { getCoinTagAssets(it) }

    @JvmStatic
    fun findCoinTagInfo(coinTagId: Long): CoinTagInfo? {
        // When ids repeat, the first definition in stored order is returned.
        return getCoinTagInfoList().find {
            it.id == coinTagId
        }
    }

    @JvmStatic
    fun saveCoinTagInfoList(list: List<CoinTagInfo>?) {
        list ?: return
        coinTagInfoList = list
        KvStore.putString2(COIN_TAG_INFO_LIST_KEY, Gson().toJson(list))
    }
}
