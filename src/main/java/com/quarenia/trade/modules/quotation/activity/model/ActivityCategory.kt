package com.quarenia.trade.modules.quotation.activity.model

// 行情「活动」页的各类活动，也用来区分不同类活动的点击事件。
enum class ActivityCategory {

    // 充值赠币
    DEPOSIT,

    // 交易排行榜
    TRADE_RANK,

    // 矿池
    MINING,

    // 空投
    AIRDROP,
}
