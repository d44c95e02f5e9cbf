/*
 * Holds a launch pool project as read from JSON through Gson, including its list of staking pools.
 * Two helpers read the pair of status strings together. canParticipate decides whether the project
 * accepts participation. getStatusTextAndColors picks the label and colours to show. Both helpers
 * compare the raw strings with the companion constants, so a value outside those constants takes
 * their fallback branches.
 */
package com.quarenia.trade.model.discovery

import com.quarenia.trade.play.R
import com.google.gson.annotations.SerializedName

data class LaunchPoolProject(
    @SerializedName("reward_asset") val rewardAsset: String,
    @SerializedName("reward_total_amount") val rewardTotalAmount: String,
    val status: String,
    @SerializedName("active_status") val activeStatus: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("project_id") val projectId: String,
    val logo: String,
    val description: String,
    @SerializedName("website_url") val websiteUrl: String,
    @SerializedName("white_paper_url") val whitePaperUrl: String,
    @SerializedName("report_url") val reportUrl: String,
    @SerializedName("rule_url") val ruleUrl: String,
    val pools: List<Pool>
) {
    companion object {
        const val SCOPE_SELF = "SELF"
        const val SCOPE_ALL = "ALL"

        const val STATUS_ONLINE = "ONLINE"
        const val STATUS_CLOSED = "CLOSED"

        const val ACTIVE_STATUS_PREPARING = "PREPARING"
        const val ACTIVE_STATUS_STARTED = "STARTED"
        const val ACTIVE_STATUS_FINISHED = "FINISHED"
    }

    /**
     * True only when status is ONLINE and activeStatus is PREPARING or STARTED. A CLOSED project,
     * a FINISHED one or any unknown string gives false.
     */
    fun canParticipate(): Boolean {
        return status == STATUS_ONLINE
                && (activeStatus == ACTIVE_STATUS_PREPARING || activeStatus == ACTIVE_STATUS_STARTED)
    }

    /**
     * Amounts stay as the strings received, and apr may be null.
     */
    data class Pool(
        @SerializedName("stake_asset") val stakeAsset: String,
        @SerializedName("total_stake_amount") val totalStakeAmount: String,
        @SerializedName("reward_total_amount") val rewardTotalAmount: String,
        @SerializedName("pool_id") val poolId: String,
        val logo: String,
        val apr: String?
    )

    /**
     * Returns a string resource, a text colour and a background colour, in that order. For
     * example, ONLINE with STARTED gives the mining label in bamboo colours, while ONLINE with
     * FINISHED or any other activeStatus gives the finished label.
     */
    fun getStatusTextAndColors(): Triple<Int, Int, Int> {
        if (status == STATUS_ONLINE) {
            when (activeStatus) {
                ACTIVE_STATUS_PREPARING -> return Triple(
                    R.string.pre_deposit_asset,
                    R.color.color_sunset_500,
                    R.color.color_sunset_500_alpha_8
                )

                ACTIVE_STATUS_STARTED -> return Triple(
                    R.string.mining,
                    R.color.color_bamboo_500,
                    R.color.color_bamboo_500_alpha_8
                )

                else -> return Triple(
                    R.string.finished,
                    R.color.color_text_tertiary,
                    R.color.color_block_new
                )
            }
        }
        /**
         * Reached for any status other than ONLINE, including CLOSED, whatever activeStatus holds.
         */
        return Triple(
            R.string.mining_paused,
            R.color.color_volcano_500,
            R.color.color_volcano_500_alpha_8
        )
    }
}
