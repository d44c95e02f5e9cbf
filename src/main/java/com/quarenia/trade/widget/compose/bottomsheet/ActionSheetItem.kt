package com.quarenia.trade.widget.compose.bottomsheet

/**
 * ActionSheetBottomSheet 单个选项：按钮文案与点击回调。
 */
data class ActionSheetItem(
    val label: String,
    val onClick: () -> Unit,
)
