/*
 * Gson request body naming the pledge position to repay with collateral.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeRepayByCollateralAssetsBody(
    /**
     * 抵押单id
     */
    @SerializedName("position_id")
    val positionId: Long
)
