/*
 * Gson request body that pairs a position_id with a list of collateral assets, serialized under
 * pledge_assets.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeAddCollateralAssetsBody(
    @SerializedName("position_id")
    val positionId: Long,
    @SerializedName("pledge_assets")
    val collateralAsset: List<CollateralAsset>
)
