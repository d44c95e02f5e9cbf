/*
 * A recommended product given by asset, APY and type, with constants for two type values.
 */
package com.quarenia.trade.model.invest

data class RecommendInvestProduct(

    val asset: String,

    val apy: String,

    val type: String,
) {
    companion object {
        const val TYPE_INVESTMENT = "INVESTMENT"
        const val TYPE_STAKING = "STAKING"
    }
}
