/*
 * Converts the offline notice for one asset into a CoinOfflineItem, or returns null when the list
 * is null or holds no entry for that asset.
 */
@file:JvmName("CoinOfflineKt")

package com.quarenia.trade.model.coin

import com.quarenia.trade.model.assets.asset.CoinOfflineItem

fun List<CoinOffline>?.findCoinOfflineAnd2Item(
    asset: String
): CoinOfflineItem? {
    // find takes the first entry whose asset matches exactly, so later duplicates are ignored.
    return this?.find { it.asset == asset }?.let {
        // True for every offline type except the literal "OTHER", so both "DEPOSIT" and
        // "WITHDRAWAL" give true.
        val isDeposit = it.offlineType != "OTHER"
        val title = it.title
        val content = it.content
        // A disabled jump, a null jump type or any unlisted type all give 0.
        val jumpType =
            if (it.jumpPageEnabled) {
                when (it.jumpType) {
                    CoinOffline.JUMP_TYPE_URL -> 2
                    CoinOffline.JUMP_TYPE_NATIVE -> 1
                    else -> 0
                }
            } else {
                0
            }
        val url = it.url
        CoinOfflineItem(
            isDeposit,
            title,
            content,
            jumpType,
            url
        )
    }
}
