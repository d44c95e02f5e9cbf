/*
 * Builds display rows for on-chain RWA search results from OnChainToken values. fromToken copies
 * the token's fields, formats the price and rounds the 24h change to two places, and reads the
 * favorite flag from OnChainFavorites when the row is built.
 */
package com.quarenia.trade.modules.onchain.search.viewmodel

import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.prefixUsdSymbol
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * amount24h is private and has no getter on this class, so it only takes part in equals, hashCode,
 * copy and toString.
 */
data class OnChainSearchRwaItem(
    val id: Long,
    val projectFullName: String,
    val projectCode: String,
    val chain: String,
    val logo: String?,
    val price: String,
    val changeRate: String?,
    val isFavorite: Boolean,
    val isTop: Boolean,
    private val amount24h: String,
) {
    /** The token id under the name the list screens read it by. */
    val tokenId: Long
        get() = id

    companion object {
        /**
         * The favorite flag is read once here, so a later favorite change needs a new item.
         */
        fun fromToken(token: OnChainToken): OnChainSearchRwaItem {
            // A token without rwa gets empty name and code, and a missing amount24h becomes "0",
            // so neither field is ever null.
            return OnChainSearchRwaItem(
                id = token.tokenId,
                projectFullName = token.rwa?.projectFullName ?: "",
                projectCode = token.rwa?.projectCode ?: "",
                chain = token.chain,
                logo = token.logo,
                price = token.price.formatStringOrDash { price ->
                    formatPrice(price)
                },
                changeRate = token.change24h?.roundDown(2),
                isFavorite = OnChainFavorites.isFavorite(token.tokenId),
                isTop = token.isTop,
                amount24h = token.amount24h ?: "0"
            )
        }

        /**
         * 格式化价格，用于展示。
         */
        private fun formatPrice(price: String): String {
            // The USD symbol is added only after trailing zeros and spaces are stripped, so the
            // stripping is applied to the bare number.
            return price.stripTrailingZeros()
                .stripSpaces()
                .prefixUsdSymbol()
        }
    }
}
