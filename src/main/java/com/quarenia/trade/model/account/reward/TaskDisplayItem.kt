package com.quarenia.trade.model.account.reward

/**
 * 任务展示项，区分独立任务和推荐人分组
 */
sealed class TaskDisplayItem {
    /**
     * 独立任务
     */
    data class StandaloneTask(
        val task: RewardCenterTaskItem
    ) : TaskDisplayItem()

    /**
     * 推荐人分组
     */
    data class ReferrerGroup(
        val referrerInfo: RewardCenterTaskItem.ReferrerInfo,
        val isNewbie: Boolean,
        val tasks: List<RewardCenterTaskItem>
    ) : TaskDisplayItem()
}
