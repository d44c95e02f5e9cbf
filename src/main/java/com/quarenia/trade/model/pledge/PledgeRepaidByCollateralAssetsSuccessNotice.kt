/*
 * Wraps a Data payload that names a position, the amount repaid as a string, and the list of
 * CollateralAsset entries used for it.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeRepaidByCollateralAssetsSuccessNotice(
    val data: Data,
) {

    data class Data(
        @SerializedName(value = "position_id")
        val positionId: Long,
        @SerializedName(value = "repay_amount")
        val repayAmount: String,
        @SerializedName(value = "used_pledge_assets")
        val usedPledgeAssets: List<CollateralAsset>,
    )
}
