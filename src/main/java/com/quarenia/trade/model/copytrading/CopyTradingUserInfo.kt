/*
 * Gson model of the user's copy-trading role, with two checks that read traderId and traderStatus
 * together to classify the user.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingUserInfo(
    @SerializedName("trader_id")
    val traderId: String?,

    @SerializedName("trader_status")
    val traderStatus: String?,

    @SerializedName("trader_sub_user_id")
    val traderSubUserId: Long,

    @SerializedName("is_active_follower")
    val isActiveFollower: Boolean,
) {
    companion object {
        const val TRADER_STATUS_ACTIVE = "ACTIVE"
        const val TRADER_STATUS_INACTIVE = "INACTIVE"
        const val TRADER_STATUS_ENDING = "ENDING"
    }

    /**
     * A null traderId gives false, but an empty string still counts here, unlike in isTrader.
     */
    fun isInactiveTrader(): Boolean {
        return traderId != null && traderStatus == TRADER_STATUS_INACTIVE
    }

    /**
     * Needs a non-empty id and status ACTIVE; ENDING, INACTIVE or any other status gives false.
     */
    fun isTrader(): Boolean {
        return !traderId.isNullOrEmpty() && traderStatus == TRADER_STATUS_ACTIVE
    }
}
