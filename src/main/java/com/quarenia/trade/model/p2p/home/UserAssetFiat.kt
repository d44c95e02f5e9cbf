/*
 * Parses the user_asset_fiats object as a map from each asset to a fiat code.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName

data class UserAssetFiat(
    @SerializedName("user_asset_fiats")
    val userAssetFiats: Map<String, String>
)
