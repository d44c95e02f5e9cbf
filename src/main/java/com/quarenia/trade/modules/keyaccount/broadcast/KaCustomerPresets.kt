package com.quarenia.trade.modules.keyaccount.broadcast

import com.quarenia.trade.modules.keyaccount.conversationlist.KaTagChip

// 客户列表的占位预设数据。
internal val customers = listOf(
    KaSelectableCustomer(
        id = "1",
        imGroupId = "g1",
        displayName = "客户1号",
        avatarUrl = "",
        vipLevel = 3,
        tagKeys = setOf("CET", "SPOT_TRADE"),
        tags = listOf(
            KaTagChip("CET", "CET"),
            KaTagChip("SPOT_TRADE", "现货"),
        ),
        searchText = "",
    ),
    KaSelectableCustomer(
        id = "2",
        imGroupId = "g2",
        displayName = "@user12344",
        avatarUrl = "",
        vipLevel = 5,
        tagKeys = setOf("BALANCE"),
        tags = listOf(KaTagChip("BALANCE", "资产")),
        searchText = "",
    ),
)

// 可勾选的标签预设。
private val tagOptions = listOf(
    KaTagChip("CET", "CET"),
    KaTagChip("BALANCE", "资产"),
    KaTagChip("SPOT_TRADE", "现货"),
    KaTagChip("PERPETUAL_TRADE", "合约"),
)
