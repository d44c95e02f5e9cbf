/*
 * Turns an on-chain token into a display row for a real-world-asset listing, taking the project
 * names from the token's optional rwa section. Price and change rate are formatted the same way as
 * in OnChainItem.
 */
package com.quarenia.trade.modules.quotation.onchain.viewmodel

import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.toDisplayPrice
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

data class RwaItem(
    val tokenId: Long,
    val projectFullName: String,
    val projectCode: String,
    val chain: String,
    val logo: String?,
    val price: String,
    val changeRate: String?,
    val top: Boolean,
    val amount24h: String
) {
    override fun toString(): String {
        return "RwaItem(id=$tokenId, projectFullName=$projectFullName, projectCode=$projectCode, chain=$chain, logo=$logo, price=$price, changeRate=$changeRate, isTop=$top, amount24h=$amount24h)"
    }

    companion object Factory {
        fun fromToken(token: OnChainToken): RwaItem {
            return with(token) {
                // The local copy lets the let below smart-cast it; a missing rate stays null.
                val changeRate = change24h
                RwaItem(
                    tokenId = tokenId,
                    projectFullName = rwa?.projectFullName ?: "",
                    projectCode = rwa?.projectCode ?: "",
                    chain = chain,
                    logo = logo,
                    price = price.formatStringOrDash { it.stripTrailingZeros().stripSpaces().toDisplayPrice() },
                    changeRate = changeRate?.let { changeRate.roundDown(2) },
                    top = isTop,
                    amount24h = amount24h ?: "0"
                )
            }
        }
    }
}
