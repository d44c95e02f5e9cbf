/*
 * Gson model of one collateral adjustment record: id, creation time, loan asset, type string and
 * the affected collateral assets.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeAdjustRecord(
    val id: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("loan_asset")
    val loanAsset: String,
    val type: String,
    @SerializedName("pledge_assets")
    val collateralAssetList: List<CollateralAsset>
) {
    companion object {
        const val TYPE_ADD = "ADD"
        /**
         * The reduce type is matched by the serialized value REMOVE, not REDUCE.
         */
        const val TYPE_REDUCE = "REMOVE"
    }
}
