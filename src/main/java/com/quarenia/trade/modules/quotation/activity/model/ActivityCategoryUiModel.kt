package com.quarenia.trade.modules.quotation.activity.model

// 一整个分类（如“充值赠币”一组）的数据。
data class ActivityCategoryUiModel(

    // 该分类属于哪一类活动，用于事件归属。
    val category: ActivityCategory,

    // 分组标题，如“充值赠币”。
    val title: String,

    // 分组“更多”的跳转链接。
    val moreLink: String,

    // 该分类下的活动项。
    val items: List<ActivityItemUiModel>
)
