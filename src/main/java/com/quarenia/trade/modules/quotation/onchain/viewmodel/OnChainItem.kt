/*
 * Turns on-chain token data, either a balance or a token listing, into a display row whose numeric
 * fields are already formatted strings. Both factories copy the identity fields unchanged. Market
 * value and 24h turnover get compact formatting, and price has trailing zeros and spaces stripped
 * before display formatting. Each of these passes through formatStringOrDash, and the change rate
 * is rounded down to two places.
 */
package com.quarenia.trade.modules.quotation.onchain.viewmodel

import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.utils.extensions.formatCompact
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.toDisplayPrice
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

data class OnChainItem(
    val tokenId: Long,
    val asset: String,
    val chain: String,
    val logo: String?,
    val marketValue: String,
    val price: String,
    val turnover: String,
    val changeRate: String?,
    val top: Boolean = false
) {
    /**
     * Prints tokenId as id and top as isTop, so log output differs from the generated data-class
     * form.
     */
    override fun toString(): String {
        return "OnChainItem(id=${tokenId}, asset=${asset}, chain=${chain}, logo=${logo}, marketValue=${marketValue}, price=${price}, turnover=${turnover}, changeRate=${changeRate}, isTop=${top})"
    }

    companion object Factory {
        /**
         * Rows built from a balance always have top set to false, unlike fromToken, which copies
         * the token's isTop.
         */
        fun fromBalance(balance: OnChainTokenBalance): OnChainItem {
            return with(balance) {
                // The value is held in a local val so the null check in the let below can
                // smart-cast it. A null rate stays null instead of becoming a string.
                val changeRate = change24h
                OnChainItem(
                    tokenId = tokenId,
                    asset = symbol,
                    chain = chain,
                    logo = logo,
                    marketValue = marketValue.formatStringOrDash { it.formatCompact() },
                    price = price.formatStringOrDash { it.stripTrailingZeros().stripSpaces().toDisplayPrice() },
                    turnover = amount24h.formatStringOrDash { it.formatCompact() },
                    changeRate = changeRate?.let { changeRate.roundDown(2) },
                    top = false
                )
            }
        }

        /**
         * Uses the same field mapping as fromBalance, except that top comes from the token.
         */
        fun fromToken(token: OnChainToken): OnChainItem {
            return with(token) {
                val changeRate = change24h
                OnChainItem(
                    tokenId = tokenId,
                    asset = symbol,
                    chain = chain,
                    logo = logo,
                    marketValue = marketValue.formatStringOrDash { it.formatCompact() },
                    price = price.formatStringOrDash { it.stripTrailingZeros().stripSpaces().toDisplayPrice() },
                    turnover = amount24h.formatStringOrDash { it.formatCompact() },
                    changeRate = changeRate?.let { changeRate.roundDown(2) },
                    top = isTop
                )
            }
        }
    }
}
