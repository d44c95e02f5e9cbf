/*
 * Holds one airdrop entry parsed from JSON by Gson, with its asset, coupon and equity rewards in
 * nested lists, and converts it to a UiAirdropRecord for display. Status-like fields stay raw
 * strings that are compared against the companion constants, so unknown values pass through
 * unchanged.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

data class AirdropRecord(
    @SerializedName("id")
    val id: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("airdrop_activity_id")
    val airdropActivityId: Long,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("airdrop_mode")
    val airdropMode: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("activity_status")
    val activityStatus: String,
    @SerializedName("label_type")
    val labelType: String,
    @SerializedName("asset")
    val asset: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("lottery_status")
    val lotteryStatus: String,
    @SerializedName("asset_rewards")
    val assetRewards: List<AssetReward>,
    @SerializedName("coupon_rewards")
    val couponRewards: List<CouponReward>,
    @SerializedName("equity_rewards")
    val equityRewards: List<EquityReward>
) {

    /**
     * Amount stays a string next to a ready-made displayStr, so no number parsing happens here.
     */
    data class AssetReward(
        @SerializedName("asset")
        val asset: String,
        @SerializedName("amount")
        val amount: String,
        @SerializedName("display_str")
        val displayStr: String
    )

    /**
     * Across this record, remark is the only field declared nullable; every other field has a
     * non-null Kotlin type.
     */
    data class CouponReward(
        @SerializedName("apply_id")
        val applyId: Long,
        @SerializedName("coupon_type")
        val couponType: String,
        @SerializedName("coupon_id")
        val couponId: Long,
        @SerializedName("value")
        val value: String,
        @SerializedName("value_type")
        val valueType: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("remark")
        val remark: String?,
        @SerializedName("display_str")
        val displayStr: String
    )

    data class EquityReward(
        @SerializedName("display_str")
        val displayStr: String
    )

    /**
     * The STATUS_ and LOTTERY_STATUS_ constants share the literals CREATED, SUCCEED and FAILED, so
     * a check against the wrong field still compiles and can match.
     */
    companion object {
        const val STATUS_CREATED = "CREATED"
        const val STATUS_PARTIAL = "PARTIAL"
        const val STATUS_SUCCEED = "SUCCEED"
        const val STATUS_FAILED = "FAILED"
        const val ACTIVITY_STATUS_ONLINE = "ONLINE"
        const val ACTIVITY_STATUS_FINISHED = "FINISHED"
        const val ACTIVITY_STATUS_OFFLINE = "OFFLINE"
        const val TYPE_REALTIME = "REALTIME"
        const val TYPE_RANDOM = "RANDOM"
        const val LABEL_TYPE_ASSET = "ASSET"
        const val LABEL_TYPE_OTHER = "OTHER"
        const val LOTTERY_STATUS_CREATED = "CREATED"
        const val LOTTERY_STATUS_SUCCEED = "SUCCEED"
        const val LOTTERY_STATUS_FAILED = "FAILED"
    }

    /**
     * Arguments go by position, so their order must follow UiAirdropRecord's constructor. The
     * label is title only when labelType is OTHER; any other value, ASSET or unknown, joins asset
     * and name with a space, e.g. BTC and Airdrop give "BTC Airdrop". Timestamps, userId and
     * activityStatus are dropped.
     */
    fun toUiAirdropRecord(): UiAirdropRecord {
        return UiAirdropRecord(
            id,
            airdropActivityId,
            if (labelType == LABEL_TYPE_OTHER) title else "$asset $name",
            airdropMode,
            assetRewards,
            couponRewards,
            equityRewards,
            status,
            lotteryStatus
        )
    }
}
