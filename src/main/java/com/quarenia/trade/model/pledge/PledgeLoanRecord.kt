/*
 * Gson-mapped record of one pledge loan: the borrowed asset, its amount as a string, a creation
 * time and the collateral list.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeLoanRecord(
    val id: Long,
    @SerializedName("loan_asset")
    val loanAsset: String,
    @SerializedName("loan_amount")
    val loanAmount: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("pledge_assets")
    val collateralAssetList: List<CollateralAsset>
)
