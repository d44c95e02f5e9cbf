/*
 * Maps the two on-chain token models into one flat row for search results. Both factories copy the
 * same fields, so a field added to one mapping belongs in the other too.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.model.onchain.OnChainSearchToken
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.uicommon.extension.roundDown

data class OnChainSearchResultItem(
    var id: Long?,
    val asset: String,
    val chain: String,
    val logo: String?,
    val contract: String,
    val price: String?,
    val change: String?
) {
    companion object OnChainSearchResultItemFactory {
        /**
         * Fields are copied straight across. change24h goes through roundDown(2) only when it is
         * present, so a null change stays null instead of becoming a number.
         */
        fun fromSearchToken(token: OnChainSearchToken): OnChainSearchResultItem {
            return OnChainSearchResultItem(
                id = token.tokenId,
                asset = token.symbol,
                chain = token.chain,
                logo = token.logo,
                contract = token.contract,
                price = token.price,
                change = token.change24h?.roundDown(2)
            )
        }

        fun fromToken(token: OnChainToken): OnChainSearchResultItem {
            return OnChainSearchResultItem(
                id = token.tokenId,
                asset = token.symbol,
                chain = token.chain,
                logo = token.logo,
                contract = token.contract,
                price = token.price,
                change = token.change24h?.roundDown(2)
            )
        }
    }
}
