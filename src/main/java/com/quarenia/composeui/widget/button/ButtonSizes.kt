package com.quarenia.composeui.widget.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 不同按钮尺寸的规格。
 */
object ButtonSizes {
    /** 尺寸规格 */
    data class ButtonMhSpec(
        /** 按钮最小高度 */
        val minHeight: Dp,
        /** 圆角半径 */
        val cornerRadius: Dp,
        /** 图标大小 */
        val iconSize: Dp
    )

    /**
     * Large 规格：最小高度 48dp，圆角 12dp，图标 16dp。
     */
    val largeSpec = ButtonMhSpec(
        minHeight = 48.dp,
        cornerRadius = 12.dp,
        iconSize = 16.dp
    )

    /**
     * Medium 规格：最小高度 40dp，圆角 10dp，图标 16dp。
     */
    val mediumSpec = ButtonMhSpec(
        minHeight = 40.dp,
        cornerRadius = 10.dp,
        iconSize = 16.dp
    )

    /**
     * Small 规格：最小高度 32dp，圆角 8dp，图标 16dp。
     */
    val smallSpec = ButtonMhSpec(
        minHeight = 32.dp,
        cornerRadius = 8.dp,
        iconSize = 16.dp
    )

    /**
     * Mini 规格：最小高度 24dp，圆角 6dp，图标 14dp
     */
    val miniSpec = ButtonMhSpec(
        minHeight = 24.dp,
        cornerRadius = 6.dp,
        iconSize = 14.dp
    )

    /**
     * Text 规格：最小高度和圆角未指定，图标 16dp。
     */
    val textSpec = ButtonMhSpec(
        minHeight = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        iconSize = 16.dp
    )

    // The specs under the other names the screens use.
    @get:JvmName("getLargeSpecValue")
    val LargeSpec: ButtonMhSpec get() = largeSpec
    val large: ButtonMhSpec get() = largeSpec
    val medium: ButtonMhSpec get() = mediumSpec
    val regular: ButtonMhSpec get() = mediumSpec
    val small: ButtonMhSpec get() = smallSpec
    val Large: ButtonMhSpec @JvmName("largeUpper") get() = largeSpec
    val Small: ButtonMhSpec @JvmName("smallUpper") get() = smallSpec
    val Sm: ButtonMhSpec get() = smallSpec
    fun largeSpec(): ButtonMhSpec = largeSpec
    fun mediumSpec(): ButtonMhSpec = mediumSpec
    fun small(): ButtonMhSpec = smallSpec
    fun mini(): ButtonMhSpec = miniSpec
}
