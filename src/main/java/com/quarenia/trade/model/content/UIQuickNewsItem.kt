/*
 * Holds one quick-news entry for a waterfall page, each coin as a key and value pair; both methods
 * return a full copy that replaces only the coin values or the read flag.
 */
package com.quarenia.trade.model.content

import com.quarenia.trade.base.model.BaseWaterfallPageItem

data class UIQuickNewsItem(
    override var id: String,
    val title: String,
    val createdAt: Long,
    val `abstract`: String,
    val coins: List<Pair<String, String>>,
    val isFirst: Boolean,
    val isRead: Boolean,
    val isFirstDate: Boolean,
    val onlyOriginalUrl: Boolean,
    val originalUrl: String
) : BaseWaterfallPageItem() {
    fun newChangeRatesInstance(changeRates: Map<String, String>): UIQuickNewsItem =
        UIQuickNewsItem(
            id,
            title,
            createdAt,
            `abstract`,
            coins.map {
                // Only coins whose key is in the map change: coins [("A","x"),("B","z")] with map
                // {"A":"y","C":"w"} become [("A","y"),("B","z")], and map keys with no coin are
                // ignored.
                if (changeRates[it.first] != null) {
                    Pair(it.first, changeRates[it.first]!!)
                } else {
                    it
                }
            },
            isFirst,
            isRead,
            isFirstDate,
            onlyOriginalUrl,
            originalUrl
        )

    /**
     * The parameter shadows the property, so the copy gets the argument rather than the current
     * flag.
     */
    fun newReadInstance(isRead: Boolean): UIQuickNewsItem =
        UIQuickNewsItem(
            id,
            title,
            createdAt,
            `abstract`,
            coins,
            isFirst,
            isRead,
            isFirstDate,
            onlyOriginalUrl,
            originalUrl
        )
}
