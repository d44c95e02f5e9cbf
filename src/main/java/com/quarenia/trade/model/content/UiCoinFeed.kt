/*
 * Holds one coin feed entry for a waterfall page, with optional Twitter details; newReadInstance
 * returns a copy that differs only in its read flag.
 */
package com.quarenia.trade.model.content

import com.quarenia.trade.base.model.BaseWaterfallPageItem

data class UiCoinFeed(
    override val id: String,
    val title: String,
    val createdAt: Long,
    val `abstract`: String,
    val sourceName: String,
    val twitterInfo: CoinFeed.TwitterInfo?,
    val onlyOriginalUrl: Boolean,
    val originalUrl: String,
    val seoUrl: String,
    val hasRead: Boolean,
    val showDate: Boolean
) : BaseWaterfallPageItem() {
    /**
     * Arguments are positional, so their order must follow the constructor; swapping two String
     * fields would still compile.
     */
    fun newReadInstance(newHasRead: Boolean) = UiCoinFeed(
        id,
        title,
        createdAt,
        `abstract`,
        sourceName,
        twitterInfo,
        onlyOriginalUrl,
        originalUrl,
        seoUrl,
        newHasRead,
        showDate
    )
}
