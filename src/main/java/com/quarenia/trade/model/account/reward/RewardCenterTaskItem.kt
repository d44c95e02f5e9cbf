/*
 * Holds one reward-center task as parsed by Gson, with JSON snake_case keys mapped to camelCase
 * properties through SerializedName. Nested classes carry the referrer, reward, progress and
 * per-platform link data. Companion string constants are matched exactly against the server's
 * status and scene text by the helper checks.
 */
package com.quarenia.trade.model.account.reward

import com.quarenia.uicommon.extension.isNotEmpty
import com.google.gson.annotations.SerializedName

data class RewardCenterTaskItem(
    @SerializedName("deadline_days")
    val deadlineDays: Int,
    val id: Long,
    @SerializedName("mission_type")
    val missionType: String,
    //邀请人信息
    @SerializedName("referrer_info")
    val referrerInfo: ReferrerInfo?,
    // 记录任务完成奖励
    val reward: Reward,
    @SerializedName("scene_type")
    val sceneType: String,
    //任务排序
    val sequence: Int,
    val status: String,
    val title: String,
    val progress: Progress,
    @SerializedName("start_at")
    val startAt: Long,
    @SerializedName("expired_at")
    val expiredAt: Long,
    @SerializedName("mission_rule")
    val missionRule: String,
    @SerializedName("reward_desc")
    val rewardDesc: String,
    val extra: TaskDataExtra,
) {
    data class ReferrerInfo(
        val avatar: String,
        val nickname: String,
    )

    companion object {
        /**
         * Status strings compared with status values; Reward.isFailed reuses TASK_STATUS_FAILED
         * against the reward's own status rather than the task's.
         */
        const val TASK_STATUS_SETTLING = "SETTLING"
        const val TASK_STATUS_PENDING = "PENDING"
        const val TASK_STATUS_FINISHED = "FINISHED"
        const val TASK_STATUS_EXPIRED = "EXPIRED"
        const val TASK_STATUS_FAILED = "FAILED"

        const val SCENE_TYPE_NEWBIE = "NEWBIE"

        const val MISSION_TYPE_SPOT_AMOUNT = "SPOT_AMOUNT"
        const val MISSION_TYPE_PERPETUAL_AMOUNT = "PERPETUAL_AMOUNT"
        const val MISSION_TYPE_DEPOSIT_AMOUNT = "DEPOSIT_AMOUNT"
    }

    data class Reward(
        @SerializedName("reward_type")
        val rewardType: String,
        val value: String,
        @SerializedName("value_type")
        val valueType: String,
        @SerializedName("cashback_asset")
        val cashbackAsset: String,
        val status: String,
        @SerializedName("increase_rate")
        val increaseRate: String
    ) {
        /**
         * Exact, case-sensitive match, so "airdrop" or any other rewardType gives false.
         */
        val isAirdrop: Boolean
            get() = rewardType == "AIRDROP"

        fun isFailed(): Boolean {
            return status == TASK_STATUS_FAILED
        }
    }

    /**
     * All fields arrive as strings, so callers needing numbers must parse them.
     */
    data class Progress(
        val total: String,
        val current: String,
        val progress: String,
        val unit: String,
        val label: String
    )

    /**
     * The null check lets Kotlin smart-cast the val referrerInfo; a referrer whose nickname fails
     * isNotEmpty still returns false.
     */
    fun hasReferrerInfo(): Boolean {
        return referrerInfo != null && referrerInfo.nickname.isNotEmpty()
    }

    /**
     * Only an exact "NEWBIE" sceneType counts; any other value, including differently cased text,
     * returns false.
     */
    fun isNewbieTask(): Boolean {
        return sceneType == SCENE_TYPE_NEWBIE
    }


    /**
     * Each platform gets its own link string alongside the progress flag.
     */
    data class TaskDataExtra(
        //是否为进度任务
        @SerializedName("is_progress")
        val isProgress: Boolean,
        @SerializedName("web_link")
        val webLink: String,
        @SerializedName("android_link")
        val androidLink: String,
        @SerializedName("ios_link")
        val iosLink: String
    )

}
