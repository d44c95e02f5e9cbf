/*
 * Describes one airdrop campaign as Gson parses it from JSON, with each property bound to its
 * snake_case key. The code fields airdropMode, labelType, estimateType, rewardType and
 * activeStatus, and status in part, take the values named by the companion constants. Callers
 * compare these fields against the constants rather than against literals. Every property is val,
 * so an instance is read-only once parsed.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

/**
 * totalAmount and amount are kept as String rather than a number type, so callers decide how to
 * parse them and how much precision to keep. rewardType is the only nullable property, so it may
 * be null when reward_type is missing or null in the JSON.
 */
data class Airdrop (

    @SerializedName("id")
    val id: Long,

    @SerializedName("start_time")
    val startTime: Long,

    @SerializedName("end_time")
    val endTime: Long,

    @SerializedName("airdrop_mode")
    val airdropMode: String,

    @SerializedName("asset")
    val asset: String,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("total_amount")
    val totalAmount: String,

    @SerializedName("total_count")
    val totalCount: Int,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("status")
    val status: String,

    @SerializedName("label_type")
    val labelType: String,

    @SerializedName("estimate_type")
    val estimateType: String,

    @SerializedName("reward_type")
    val rewardType: String?,

    @SerializedName("summary")
    val summary: String,

    @SerializedName("cover_url")
    val coverUrl: String,

    @SerializedName("title")
    val title: String,

    /** [Airdrop.ACTIVE_STATUS_CREATED]，[Airdrop.ACTIVE_STATUS_STARTED]，[Airdrop.ACTIVE_STATUS_PROCESSED]，[Airdrop.ACTIVE_STATUS_FINISHED] */
    @SerializedName("active_status")
    val activeStatus: String

) {
    /**
     * The constants are compared as exact strings, so case matters: the reward types are mixed
     * case, as in "Asset", while the others are upper case. STATUS_FINISHED and
     * ACTIVE_STATUS_FINISHED hold the same text but belong to different fields, status and
     * activeStatus.
     */
    companion object {
        /** 资产空投 */
        const val LABEL_TYPE_ASSET = "ASSET"

        /** 空投模式-立即分发 */
        const val AIRDROP_MODE_REALTIME = "REALTIME"

        /** 空投模式-随机分发 */
        const val AIRDROP_MODE_RANDOM = "RANDOM"

        /** 空投活动-近似等值 */
        const val ESTIMATE_TYPE_APPROXIMATELY_EQUAL = "APPROXIMATELY_EQUAL"

        /** 空投活动-等值 */
        const val ESTIMATE_TYPE_EQUAL = "EQUAL"

        /** 领取资产空投 */
        const val REWARD_TYPE_ASSET = "Asset"

        /** 领取红包空投 */
        const val REWARD_TYPE_COUPON = "Coupon"

        /** 领取红包或资产空投 */
        const val REWARD_TYPE_MIX = "Mix"

        /** label_type */
        const val LABEL_TYPE_OTHER = "OTHER"

        /** 空投活动进行中 */
        const val STATUS_ONLINE = "ONLINE"

        /** 空投活动已结束 */
        const val STATUS_FINISHED = "FINISHED"

        /** 空投活动已创建 */
        const val ACTIVE_STATUS_CREATED = "CREATED"

        /** 空投活动已开始 */
        const val ACTIVE_STATUS_STARTED = "STARTED"

        /** 空投活动已完成 */
        const val ACTIVE_STATUS_PROCESSED = "PROCESSED"

        /** 空投活动已结束 */
        const val ACTIVE_STATUS_FINISHED = "FINISHED"

    }
}
