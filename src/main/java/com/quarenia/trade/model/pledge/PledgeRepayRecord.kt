/*
 * Gson model of one pledge repayment: the loan asset, what kind of repayment it was, which asset
 * type paid, the debt and interest repaid as strings, and the collateral assets used.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeRepayRecord(
    val id: Long,
    @SerializedName("loan_asset")
    val loanAsset: String,
    @SerializedName("created_at")
    val createdAt: Long,
    /**
     * 还款类型：
     * [REPAY_TYPE_FUND], [REPAY_TYPE_LIQ], [REPAY_TYPE_SELF]
     */
    @SerializedName("repay_type")
    val repayType: String,
    /**
     * 可选值：
     * LOAN_ASSET, PLEDGE_ASSET
     */
    @SerializedName("repay_asset_type")
    val repayAssetType: String,
    /**
     * 还款金额
     */
    @SerializedName("repay_debt_amount")
    val repayDebtAmount: String,
    /**
     * 还息金额
     */
    @SerializedName("repay_interest_amount")
    val repayInterestAmount: String,
    @SerializedName("used_pledge_assets")
    val usedPledgeAssets: List<CollateralAsset>
) {
    /**
     * These are the string values that repayType and repayAssetType may hold; matching must use
     * these exact, case-sensitive strings.
     */
    companion object {
        const val REPAY_TYPE_FUND = "FUND"
        const val REPAY_TYPE_LIQ = "LIQ"
        const val REPAY_TYPE_SELF = "SELF"

        const val REPAY_ASSET_TYPE_LOAN_ASSET = "LOAN_ASSET"
        const val REPAY_ASSET_TYPE_PLEDGE_ASSET = "PLEDGE_ASSET"
    }
}
