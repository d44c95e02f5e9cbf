/*
 * Describes one launch pool history entry read by Gson and maps its type to a string resource for
 * display; only projectName has an explicit JSON name, while the other fields use their property
 * names.
 */
package com.quarenia.trade.model.discovery

import com.quarenia.trade.play.R
import com.google.gson.annotations.SerializedName

data class LaunchPoolHistoryOperateRecord(
    @SerializedName("project_name")
    val projectName: String,
    val amount: String,
    val asset: String,
    val time: Long,
    val type: String
) {

    companion object {
        const val TYPE_STAKE = "STAKE"
        const val TYPE_RETRIEVE = "RETRIEVE"
        const val TYPE_REWARD_SETTLEMENT = "REWARD_SETTLEMENT"
        const val TYPE_REWARD_SEND = "REWARD_SEND"
    }

    /**
     * REWARD_SEND and any unknown type fall through to launch_pool_return.
     */
    fun getTypeRes(): Int {
        return when (type) {
            TYPE_STAKE -> R.string.stake
            TYPE_RETRIEVE -> R.string.retrieve
            TYPE_REWARD_SETTLEMENT -> R.string.reward_settlement_by_hour
            else -> R.string.launch_pool_return
        }
    }
}
