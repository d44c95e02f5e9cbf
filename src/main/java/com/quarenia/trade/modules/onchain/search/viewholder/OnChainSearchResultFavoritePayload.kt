/*
 * Carries one token's favorite state, identified by tokenId, chain and contract.
 */
package com.quarenia.trade.modules.onchain.search.viewholder

data class OnChainSearchResultFavoritePayload(
    val tokenId: Long?,
    val chain: String,
    val contract: String,
    /**
     * 已收藏
     */
    val isFavorite: Boolean,
)
