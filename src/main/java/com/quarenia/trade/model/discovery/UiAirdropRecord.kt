/*
 * Holds one airdrop record ready for display. It turns its raw type, status and lottery status
 * strings into string and color resource ids, and builds a reward summary with one reward per
 * line. Only the reward text needs a Context; the other mappings return ids for the view to
 * resolve.
 */
package com.quarenia.trade.model.discovery

import android.content.Context
import com.quarenia.trade.play.R

data class UiAirdropRecord(
    val id: Long,
    val airdropActivityId: Long,
    val titleDisplay: String,
    val type: String,
    val assetRewards: List<AirdropRecord.AssetReward>,
    val couponRewards: List<AirdropRecord.CouponReward>,
    val equityRewards: List<AirdropRecord.EquityReward>,
    val status: String,
    val lotteryStatus: String,
) {

    val typeTextRes: Int
        get() = if (type == "RANDOM") {
            R.string.airdrop_random
        } else {
            R.string.airdrop_realtime
        }

    fun getRewardText(context: Context): String {
        // The placeholder appears only when all three lists are empty; otherwise asset, coupon and
        // equity rewards are listed in that order.
        return if (
            assetRewards.isEmpty() &&
            couponRewards.isEmpty() &&
            equityRewards.isEmpty()
        ) {
            context.getString(R.string.double_dash_placeholder)
        } else {
            (assetRewards.map { it.displayStr } +
                    couponRewards.map { it.displayStr } +
                    equityRewards.map { it.displayStr}).joinToString("\n")
        }
    }

    fun getStatusTextAndColorRes(): Pair<Int, Int> {
        return if (type == "REALTIME") {
            // Any status not matched here, including unknown ones, gets the success label.
            when (status) {
                "CREATED" -> R.string.not_open_reward to R.color.color_text_tertiary
                "PARTIAL" -> R.string.partial_receive_success to R.color.color_bamboo_500
                "FAILED" -> R.string.coupon_receive_failed to R.color.color_volcano_500
                else -> R.string.coupon_receive_success to R.color.color_bamboo_500
            }
        } else {
            // A pending or failed draw sets the label before status is checked.
            when {
                lotteryStatus == "CREATED" ->
                    R.string.wait_open_reward to R.color.color_sunset_500

                lotteryStatus == "FAILED" ->
                    R.string.not_get_reward to R.color.color_text_tertiary

                else -> {
                    // After the draw, "CREATED" means the reward is still to be claimed, not that
                    // it was never opened.
                    when (status) {
                        "CREATED" -> R.string.to_be_claimed to R.color.color_sunset_500
                        "PARTIAL" -> R.string.partial_receive_success to R.color.color_bamboo_500
                        "FAILED" -> R.string.coupon_receive_failed to R.color.color_volcano_500
                        else -> R.string.coupon_receive_success to R.color.color_bamboo_500
                    }
                }
            }
        }
    }
}
