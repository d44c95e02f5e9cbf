/*
 * Gson model for one newbie task, with snake_case JSON keys mapped through @SerializedName and
 * nested reward, progress and extra objects. Status and mission type are plain strings rather than
 * enums, so the companion constants are the values callers compare against.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class NewbieTaskItem(
    @SerializedName("mission_id")
    val missionId: Long,
    val title: String,
    @SerializedName("subtitle")
    val subTitle: String?,
    @SerializedName("action_text")
    val actionText: String?,
    @SerializedName("mission_type")
    val missionType: String,
    @SerializedName("mission_type_name")
    val missionTypeName: String,
    val status: String,
    @SerializedName("expired_at")
    val expiredAt: Long?,
    val reward: NewbieTaskReward,
    val progress: NewbieTaskProgress?,
    val extra: NewbieTaskExtra?,
) {

    companion object {
        /**
         * Any status the server sends outside these four is still stored as it is, because the
         * field accepts any string.
         */
        const val STATUS_PENDING: String = "PENDING"
        const val STATUS_SETTLING: String = "SETTLING"
        const val STATUS_FINISHED: String = "FINISHED"
        const val STATUS_EXPIRED: String = "EXPIRED"

        /**
         * These are the known missionType values, matched by exact, case-sensitive string
         * equality.
         */
        const val MISSION_TYPE_SPOT_AMOUNT: String = "SPOT_AMOUNT"
        const val MISSION_TYPE_PERPETUAL_AMOUNT: String = "PERPETUAL_AMOUNT"
        const val MISSION_TYPE_DEPOSIT_AMOUNT: String = "DEPOSIT_AMOUNT"
        const val MISSION_TYPE_DEMO_TRADING_ONCE: String = "DEMO_TRADING_ONCE"
        const val MISSION_TYPE_COPY_TRADING_ONCE: String = "COPY_TRADING_ONCE"
    }
}
