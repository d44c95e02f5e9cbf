package com.quarenia.trade.modules.appwidget.theme

import androidx.glance.unit.ColorProvider

/**
 * Resolved color palette for widgets. Holds semantic background/text/accent colors that
 * respond to light/dark/system theme mode.
 * 组件使用的配色集合，封装亮暗/系统三态下的语义化颜色。
 */
data class QuareniaWidgetColors(
    val textPrimary: ColorProvider,
    val textSecondary: ColorProvider,
    val textTertiary: ColorProvider,
    val textWhitePrimary: ColorProvider,
    val bgPrimaryNew: ColorProvider,
    val bgBlock: ColorProvider,
    val dividerLine: ColorProvider,
    val functionNegative: ColorProvider,
    val functionPositive: ColorProvider,
) {
    // The role names the widget layouts read, over the palette entries above.
    val primaryTextColor: ColorProvider get() = textPrimary
    val secondaryTextColor: ColorProvider get() = textSecondary
    val backgroundColor: ColorProvider get() = bgPrimaryNew
    val divider: ColorProvider get() = dividerLine
    val emptyText: ColorProvider get() = textTertiary
    val progressIndicator: ColorProvider get() = functionPositive
    val buttonBackground: ColorProvider get() = functionPositive
    val buttonContent: ColorProvider get() = textWhitePrimary
    val changeTextColor: ColorProvider get() = functionPositive

    fun neutralTextColor(): ColorProvider = textTertiary

    fun riseTextColor(): ColorProvider = functionPositive

    fun fallTextColor(): ColorProvider = functionNegative
}
