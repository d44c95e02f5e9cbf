/*
 * Builds the rows shown for on-chain search results, each carrying a contract address and a
 * favorite flag read from OnChainFavorites when the row is made. The id may be null for search
 * hits and can be set later through tokenId, which reads and writes the same id field.
 */
package com.quarenia.trade.modules.onchain.search.viewmodel

import com.quarenia.trade.model.onchain.OnChainSearchToken
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.utils.OnChainFavorites

data class OnChainSearchResultItem constructor(
    var id: Long?,
    val asset: String,
    val chain: String,
    val logo: String?,
    val contract: String,
    val isFavorite: Boolean,
) {
    /** The token id under the name the list screens read and set it by. */
    var tokenId: Long?
        get() = id
        set(value) {
            id = value
        }


    companion object Factory {
        /**
         * Search hits may have no token id, and such rows are never marked as favorite because
         * OnChainFavorites is only asked when an id exists.
         */
        fun fromSearchToken(token: OnChainSearchToken): OnChainSearchResultItem {
            return OnChainSearchResultItem(
                id = token.tokenId,
                asset = token.symbol,
                chain = token.chain,
                logo = token.logo,
                contract = token.contract,
                isFavorite = token.tokenId?.let { OnChainFavorites.isFavorite(it) } ?: false
            )
        }

        /**
         * On this path the token id is not nullable, so the favorite flag is always looked up.
         */
        fun fromToken(token: OnChainToken): OnChainSearchResultItem {
            return OnChainSearchResultItem(
                id = token.tokenId,
                asset = token.symbol,
                chain = token.chain,
                logo = token.logo,
                contract = token.contract,
                isFavorite = token.tokenId.let { OnChainFavorites.isFavorite(it) }
            )
        }
    }
}
