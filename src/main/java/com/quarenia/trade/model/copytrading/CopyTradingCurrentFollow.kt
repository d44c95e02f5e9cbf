/*
 * Holds one copy-trading follow record as Gson reads it from JSON, mapping the snake_case keys
 * onto Kotlin properties through SerializedName and keeping money amounts as Strings, so their
 * decimal text is kept as sent.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingCurrentFollow (
    val id: Long,
    @SerializedName("trader_id")
    val traderId: String,
    @SerializedName("trader_nickname")
    val traderNickname: String,
    @SerializedName("trader_avatar")
    val traderAvatar: String,
    @SerializedName("fund_amount")
    val fundAmount: String,
    @SerializedName("sub_user_id")
    val subUserId: String,
    val asset: String,
    @SerializedName("profit_amount")
    val profitAmount: String,
    @SerializedName("profit_unreal")
    val profitUnreal: String,
    @SerializedName("created_at")
    val createdAt: Long,
    val status: String
) {
    /**
     * The status property is a plain String, so these constants are the values code can compare it
     * with; nothing here forces status to hold one of them.
     */
    companion object {
        const val STATUS_FOLLOWING = "FOLLOWING"
        const val STATUS_ENDING = "ENDING"
        const val STATUS_FINISHED = "FINISHED"
    }
}
