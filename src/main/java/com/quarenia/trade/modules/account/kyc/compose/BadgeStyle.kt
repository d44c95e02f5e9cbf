package com.quarenia.trade.modules.account.kyc.compose

import androidx.compose.ui.graphics.Color

/**
 * 徽章显示样式参数。
 */
internal data class BadgeStyle(
    val iconRes: Int,                       // 图标资源 ID
    val iconColor: Color,                   // 图标色调
    val bgColor: Color,                     // 背景色
    val textColor: Color,                   // 文字颜色
    val textRes: Int                        // 文字资源 ID
)
