package com.quarenia.trade.modules.quotation.activity.model

// 活动项的操作类型
enum class ActivityAction {

    // 去参与
    GO_PARTICIPATE,

    // 查看详情
    VIEW_DETAIL,
}
