/*
 * Gson-serialized request to borrow amount of asset against pledged collateral.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeLoanBody(
    val asset: String,
    val amount: String,
    @SerializedName("pledge_assets")
    val collateralAsset: List<CollateralAsset>? = null,
    @SerializedName("is_renew")
    val isRenew: Boolean
)
