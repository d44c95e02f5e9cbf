/*
 * Holds one quick-news entry for a waterfall page and never changes it in place: each update
 * returns a new copy, one with fresher coin change rates from a lookup map, one with a new read
 * flag.
 */
package com.quarenia.trade.model.news

import com.quarenia.trade.base.model.BaseWaterfallPageItem

data class UIQuickNewsItem(
    override var id: String,
    val title: String,
    val createdAt: Long,
    val abstract: String,
    val coins: List<Pair<String, String>>,  // 关联项目，first 为项目英文简写，second 为项目涨幅
    val isFirst: Boolean,  // 是否是同日的第一条新闻
    val isRead: Boolean,  // 是否已读
    val isFirstDate: Boolean, // 是否是首个日期
    val onlyOriginalUrl: Boolean,
    val originalUrl: String,
) : BaseWaterfallPageItem() {

    /**
     * Each coin's first value is looked up in changeRatesMap, and coins with no match keep their
     * old rate; for example, the map {BTC: +2%} turns (BTC, +1%), (ETH, -3%) into (BTC, +2%),
     * (ETH, -3%).
     */
    fun newChangeRatesInstance(changeRatesMap: Map<String, String>): UIQuickNewsItem {
        return UIQuickNewsItem(
            id,
            title,
            createdAt,
            abstract,
            coins.map {
                if (changeRatesMap[it.first] != null) {
                    it.first to changeRatesMap[it.first]!!
                } else {
                    it
                }
            },
            isFirst,
            isRead,
            isFirstDate,
            onlyOriginalUrl,
            originalUrl,
        )
    }

    /**
     * Copies every field except isRead, which comes from the argument.
     */
    fun newReadInstance(isRead: Boolean): UIQuickNewsItem {
        return UIQuickNewsItem(
            id,
            title,
            createdAt,
            abstract,
            coins,
            isFirst,
            isRead,
            isFirstDate,
            onlyOriginalUrl,
            originalUrl,
        )
    }
}
