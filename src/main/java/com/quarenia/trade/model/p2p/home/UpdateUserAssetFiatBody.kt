/*
 * Request body pairing an asset with a fiat, serialized under the keys asset and fiat.
 */
package com.quarenia.trade.model.p2p.home

data class UpdateUserAssetFiatBody(
    val asset: String,
    val fiat: String
)
