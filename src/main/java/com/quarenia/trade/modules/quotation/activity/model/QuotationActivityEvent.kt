package com.quarenia.trade.modules.quotation.activity.model

// 活动页的界面事件
sealed interface QuotationActivityEvent {

    // 刷新
    data object Refresh : QuotationActivityEvent

    // 点击某条活动项主体
    data class ItemClick(
        val category: ActivityCategory,
        val id: String,
        val detailLink: String,
    ) : QuotationActivityEvent

    // 点击活动项的操作（“去参与”/“查看详情”）
    data class ItemActionClick(
        val category: ActivityCategory,
        val id: String,
        val detailLink: String,
    ) : QuotationActivityEvent

    // 点击分组的“更多”
    data class SectionMoreClick(
        val category: ActivityCategory,
        val moreLink: String,
    ) : QuotationActivityEvent

    // 点击奖励中心入口
    data object RewardCenterClick : QuotationActivityEvent
}
