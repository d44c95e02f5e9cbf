/*
 * Holds one row of referral assessment data parsed from JSON by Gson. Every figure is kept as a
 * String, and the row can be listed through MultiHolderAdapter as a recycler item.
 */
package com.quarenia.trade.model.account.refer

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson maps each snake_case JSON key to its field through SerializedName. Only asset and level
 * read keys that match their own names.
 */
data class ReferAssessmentDataItem(
    val asset: String,
    @SerializedName("deal_amount")
    val dealAmount: String,
    @SerializedName("deal_user_count")
    val dealUserCount: String,
    @SerializedName("delta_referral_trade_count")
    val deltaReferralTradeCount: String,
    val level: String,
    @SerializedName("level_name")
    val levelName: String,
    @SerializedName("referral_amount")
    val referralAmount: String,
    @SerializedName("referral_count")
    val referralCount: String,
    @SerializedName("report_date")
    val reportDate: String
) : MultiHolderAdapter.IRecyclerItem {
    /**
     * Every instance returns type 0, so these rows have no per-row type distinction.
     */
    override fun getItemType(): Int = 0
}
