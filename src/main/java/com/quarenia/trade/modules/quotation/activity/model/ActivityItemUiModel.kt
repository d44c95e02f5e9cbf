package com.quarenia.trade.modules.quotation.activity.model

// 活动分组中的一个活动项。
data class ActivityItemUiModel(

    val id: String,

    // 标题左侧的 logo 地址
    val logoUrl: String?,

    // 第一行文字，高亮部分以 <hl> 标签包裹。
    val line1: String,

    // 第二行文字。
    val line2: String,

    // 状态类型，同时决定状态 Tag 的文案与操作项。
    val status: ActivityStatus,

    // 状态 Tag 的文案，由 status 的文案资源解析而来。
    val statusLabel: String,

    val isEnded: Boolean,

    // 操作项类型（去参与 / 查看详情）。
    val action: ActivityAction,

    // 详情跳转链接。
    val detailLink: String,
)
