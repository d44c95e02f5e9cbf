/*
 * Gson-mapped record of one deal on a trial position. Amount, deal price and realized profit are
 * Floats, while the open price and creation time stay as raw strings.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialPositionDetailItem(
    val id: Int,
    @SerializedName("deal_type")
    val dataType: String,
    val amount: Float,
    @SerializedName("deal_price")
    val dealPrice: Float,
    @SerializedName("profit_real")
    val profitReal: Float,
    @SerializedName("open_price")
    val openPrice: String,
    @SerializedName("created_at")
    val createTime: String,
) {

    /**
     * Lowercase deal-type strings. dataType holds the raw JSON value, so any match against these
     * must be exact and case-sensitive.
     */
    companion object {

        const val DEAL_TYPE_OPEN = "open"
        const val DEAL_TYPE_CLOSE = "close"
        const val DEAL_TYPE_DECREASE = "decrease"
        const val DEAL_TYPE_INCREASE = "increase"
        const val DEAL_TYPE_TAKE_PROFIT = "take_profit"
        const val DEAL_TYPE_LIQ = "liquidation"
        const val DEAL_TYPE__EXPIRE = "expire"

    }
}
