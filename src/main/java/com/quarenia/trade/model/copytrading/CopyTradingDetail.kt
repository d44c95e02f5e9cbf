/*
 * Holds one copy-trading record read from JSON by Gson, where each SerializedName annotation maps
 * a snake_case key onto a property and the unannotated ones (id, leverage, status, asset) keep
 * their own names. Rates and amounts stay as strings rather than numbers, and the nullable
 * properties (trigger rates, profit figures, finish time and finish type) allow for keys that may
 * be absent.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingDetail(
    @SerializedName("trader_id") val traderId: String,
    @SerializedName("profit_share_rate") val profitShareRate: String?,
    val id: Long,
    @SerializedName("profit_trigger_rate") val profitTriggerRate: String?,
    @SerializedName("loss_trigger_rate") val lossTriggerRate: String?,
    @SerializedName("margin_type") val marginType: String,
    val leverage: String,
    @SerializedName("leverage_type") val leverageType: String,
    val status: String,
    val asset: String,
    @SerializedName("fund_amount") val fundAmount: String,
    @SerializedName("profit_amount") val profitAmount: String?,
    @SerializedName("profit_unreal") val profitUnreal: String?,
    @SerializedName("created_at") val createTime: Long,
    @SerializedName("finished_at") val finishedTime: Long?,
    @SerializedName("available_amount") val availableAmount: String,
    @SerializedName("sub_user_id") val subUserId: String,
    @SerializedName("trader_nickname") val traderNickName: String,
    @SerializedName("trader_account_name") val tradeAccountName: String,
    @SerializedName("trader_avatar") val traderAvatar: String,
    @SerializedName("finished_type") val finishedType: String?,
    @SerializedName("trader_status") val traderStatus: String,
) {
    /**
     * Known finishedType strings to compare with the parsed value; finishedType is nullable, so a
     * record without that key matches none of them.
     */
    companion object {
        const val FINISH_TYPE_TAKE_PROFIT_TRIGGER = "TAKE_PROFIT_TRIGGER"
        const val FINISH_TYPE_STOP_LOSS_TRIGGER = "STOP_LOSS_TRIGGER"
        const val FINISH_TYPE_END_BY_TRADER = "END_BY_TRADER"
    }
}
