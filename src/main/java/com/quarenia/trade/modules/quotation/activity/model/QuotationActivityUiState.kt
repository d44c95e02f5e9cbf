package com.quarenia.trade.modules.quotation.activity.model

// “活动”页的 UI 状态。
data class QuotationActivityUiState(

    // 是否处于初始加载。
    val isInitialLoading: Boolean = true,

    // 是否处于刷新状态。
    val isRefreshing: Boolean = false,

    // 奖励中心入口。
    val rewardCenter: RewardCenterEntryUiModel? = null,

    // 各活动分组。
    val sections: List<ActivityCategoryUiModel> = emptyList(),
)
