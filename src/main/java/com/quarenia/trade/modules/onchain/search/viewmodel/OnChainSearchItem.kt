/*
 * Turns on-chain token data into display rows for the search and position lists, with every
 * numeric field held as an already formatted string. Rows come from one of two factories:
 * fromBalance for held balances and fromToken for market tokens. Each factory sends raw values
 * through formatStringOrDash with a per-field formatter. The two paths differ only in that the
 * token path puts a USD symbol in front of market value and price, and copies isTop. Favorite
 * state is read from OnChainFavorites once, when a row is built.
 */
package com.quarenia.trade.modules.onchain.search.viewmodel

import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.extensions.CurrencySymbols
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.sanitize
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * The row is immutable, and isFavorite is fixed at construction, so a change in favorites shows
 * only after the row is rebuilt through a factory.
 */
data class OnChainSearchItem(
    val id: Long,
    val asset: String,
    val chain: String,
    val logo: String?,
    val marketValue: String,
    val price: String,
    val turnover: String,
    val holdersCount: String,
    val changeRate: String?,
    val isFavorite: Boolean,
    val isTop: Boolean = false,
) {
    /** The token id under the name the list screens read it by. */
    val tokenId: Long
        get() = id


    companion object Factory {
        /**
         * Builds a row for a held balance, leaving isTop at its default false. Turnover comes from
         * the 24h amount. holdersCount is converted to a string through a safe call, so a null
         * count reaches formatStringOrDash as null. changeRate stays null when there is no 24h
         * change and otherwise goes through roundDown(2).
         */
        fun fromBalance(balance: OnChainTokenBalance): OnChainSearchItem {
            return OnChainSearchItem(
                id = balance.tokenId,
                asset = balance.symbol,
                chain = balance.chain,
                logo = balance.logo,
                marketValue = balance.marketValue.formatStringOrDash { formatTokenMarketValue(it) },
                price = balance.price.formatStringOrDash { formatTokenPrice(it) },
                turnover = balance.amount24h.formatStringOrDash { formatTokenTurnover(it) },
                holdersCount = balance.holdersCount?.toString()
                    .formatStringOrDash { formatTokenHoldersCount(it) },
                changeRate = balance.change24h?.roundDown(2),
                isFavorite = OnChainFavorites.isFavorite(balance.tokenId),
            )
        }

        fun fromToken(token: OnChainToken): OnChainSearchItem {
            return OnChainSearchItem(
                id = token.tokenId,
                asset = token.symbol,
                chain = token.chain,
                logo = token.logo,
                marketValue = token.marketValue.formatStringOrDash { formatTokenMarketValueFromToken(it) },
                price = token.price.formatStringOrDash { formatTokenPriceFromToken(it) },
                turnover = token.amount24h.formatStringOrDash { formatTokenTurnoverFromToken(it) },
                holdersCount = token.holdersCount?.toString()
                    .formatStringOrDash { formatTokenHoldersCountFromToken(it) },
                changeRate = token.change24h?.roundDown(2),
                isFavorite = OnChainFavorites.isFavorite(token.tokenId),
                isTop = token.isTop,
            )
        }

        private fun formatTokenMarketValue(value: String): String {
            return value.sanitize()
        }

        /**
         * Price drops trailing zeros and then spaces, and it is the only field that skips
         * sanitize.
         */
        private fun formatTokenPrice(value: String): String {
            return value.stripTrailingZeros().stripSpaces()
        }

        private fun formatTokenTurnover(value: String): String {
            return value.sanitize()
        }

        private fun formatTokenHoldersCount(value: String): String {
            return value.sanitize()
        }

        /**
         * Market value on the token path is sanitized and then given a USD prefix, so a balance
         * row and a token row with the same value differ only by that symbol.
         */
        private fun formatTokenMarketValueFromToken(value: String): String {
            return CurrencySymbols.prefixUsdSymbol(value.sanitize())
        }

        private fun formatTokenPriceFromToken(value: String): String {
            return CurrencySymbols.prefixUsdSymbol(
                value.stripTrailingZeros().stripSpaces()
            )
        }

        private fun formatTokenTurnoverFromToken(value: String): String {
            return value.sanitize()
        }

        private fun formatTokenHoldersCountFromToken(value: String): String {
            return value.sanitize()
        }

    }
}
