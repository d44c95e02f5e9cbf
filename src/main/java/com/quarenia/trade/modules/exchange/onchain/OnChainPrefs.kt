/*
 * Reads and writes three on-chain screen settings in KvStore under fixed keys: the last selected
 * tab, the last token id and whether other markets are hidden.
 */
package com.quarenia.trade.modules.exchange.onchain

import com.quarenia.trade.utils.KvStore

object OnChainPrefs {

    fun getLastSelectTab(default: Int): Int {
        return KvStore.getInt2("onchain_last_select_tab", default)
    }

    fun setLastSelectTab(lastSelectTab: Int) {
        KvStore.putInt2("onchain_last_select_tab", lastSelectTab)
    }

    fun getLastTokenId(): Long {
        // Returns -1 when no token id has been saved.
        return KvStore.getLong2("onchain_last_token_id", -1L)
    }

    fun setLastTokenId(tokenId: Long) {
        KvStore.putLong2("onchain_last_token_id", tokenId)
    }

    fun getHideOtherMarket(): Boolean {
        return KvStore.getBoolean2("onchain_hide_other_market", false)
    }

    fun setHideOtherMarket(hide: Boolean) {
        KvStore.putBoolean2("onchain_hide_other_market", hide)
    }
}
