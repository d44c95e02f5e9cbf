/*
 * Request body that pairs an asset with a chain, both non-null strings.
 */
package com.quarenia.trade.model.assets

data class AssetChainBody(
    val asset: String,
    val chain: String
)
