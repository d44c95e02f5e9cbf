/*
 * Builds Glance widget colors from the ThemeColors palette and the theme mode stored in KvStore.
 * Each call to buildColorScheme or buildWidgetColors reads the mode afresh through readThemeMode,
 * so callers must rebuild after the stored mode changes. Both map the mode the same way: night
 * puts dark colors in both the day and night slots, day puts light colors in both, and any other
 * stored value leaves the choice to the system's night setting. A missing key reads as "day_mode",
 * so the default is light.
 */
package com.quarenia.trade.modules.appwidget.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.glance.material3.ColorProviders
import androidx.glance.unit.ColorProvider

import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.trade.utils.KvStore

/**
 * Resolves theme color providers for Glance widgets from ThemeColors + KvStore theme mode.
 * Supports light, dark, and follow-system modes.
 * 从 ThemeColors + KvStore 主题模式生成 Glance 组件颜色。
 * 支持亮色、暗色和跟随系统三种模式。
 */
object WidgetColorProvider {
    /**
     * Returns true for dark mode, false for light mode, null for follow-system.
     * 返回 true 为暗色，false 为亮色，null 为跟随系统。
     */
    private fun readThemeMode(): Boolean? = when (KvStore.getString2("theme_mode", "day_mode")) {
        "night_mode" -> true
        "day_mode" -> false
        else -> null
    }

    /**
     * Glance picks the day or night value from the system's night setting, so pinning a mode means
     * filling both slots with one color. For example, with isNight = true, light = black at 95%
     * and dark = white at 95%, both slots get white, and text stays white even when the system is
     * in light mode.
     */
    private fun resolveColor(isNight: Boolean?, light: Color, dark: Color): ColorProvider = when (isNight) {
        true -> androidx.glance.color.ColorProvider(day = dark, night = dark)
        false -> androidx.glance.color.ColorProvider(day = light, night = light)
        null -> androidx.glance.color.ColorProvider(day = light, night = dark)
    }

    /**
     * Read once when the object is first used and then kept for the process, unlike the colors the
     * build methods compute on each call.
     */
    private val backgroundColor: Color = ThemeColors.positiveColor()

    private val contentColor: Color = ThemeColors.negativeColor()

    fun getContentColor(): Color = contentColor

    fun getBackgroundColor(): Color = backgroundColor

    /**
     * Returns Material 3 light and dark schemes wrapped as Glance providers. The schemes use the
     * same alpha steps (0.95, 0.7, 0.5) as the text colors in buildWidgetColors.
     */
    fun buildColorScheme(): androidx.glance.color.ColorProviders {
        val isNight = readThemeMode()

        val light = lightColorScheme(
            primary = ThemeColors.positiveColor(),
            onPrimary = ThemeColors.whiteColor().copy(alpha = 0.95f),
            surface = ThemeColors.whiteColor(),
            onSurface = ThemeColors.blackColor().copy(alpha = 0.95f),
            onSurfaceVariant = ThemeColors.blackColor().copy(alpha = 0.5f),
            background = ThemeColors.whiteColor(),
            onBackground = ThemeColors.blackColor().copy(alpha = 0.95f),
            secondary = ThemeColors.lightBlockColor(),
            onSecondary = ThemeColors.blackColor().copy(alpha = 0.7f),
            tertiary = ThemeColors.lightDividerColor(),
            onTertiary = ThemeColors.blackColor().copy(alpha = 0.5f),
            error = ThemeColors.negativeColor(),
            outline = ThemeColors.lightDividerColor(),
        )

        val dark = darkColorScheme(
            primary = ThemeColors.positiveColor(),
            onPrimary = ThemeColors.whiteColor().copy(alpha = 0.95f),
            surface = ThemeColors.darkBackgroundColor(),
            onSurface = ThemeColors.whiteColor().copy(alpha = 0.95f),
            onSurfaceVariant = ThemeColors.whiteColor().copy(alpha = 0.5f),
            background = ThemeColors.darkBackgroundColor(),
            onBackground = ThemeColors.whiteColor().copy(alpha = 0.95f),
            secondary = ThemeColors.darkBlockColor(),
            onSecondary = ThemeColors.whiteColor().copy(alpha = 0.7f),
            tertiary = ThemeColors.darkTertiaryColor(),
            onTertiary = ThemeColors.whiteColor().copy(alpha = 0.5f),
            error = ThemeColors.negativeColor(),
            outline = ThemeColors.darkBlockColor(),
        )

        // Uses the same three-way mapping as resolveColor, applied to whole schemes. The first
        // argument is the light-mode scheme and the second the night scheme, so null hands the
        // system both.
        return when (isNight) {
            true -> ColorProviders(dark, dark)
            false -> ColorProviders(light, light)
            null -> ColorProviders(light, dark)
        }
    }

    /**
     * In follow-system mode bgPrimaryNew gives white by day and black by night. dividerLine uses
     * darkBlockColor at night, the same as bgBlock. The rise and fall colors are identical in both
     * modes.
     */
    fun buildWidgetColors(): QuareniaWidgetColors {
        val isNight = readThemeMode()
        return QuareniaWidgetColors(
            textPrimary = resolveColor(
                isNight,
                ThemeColors.blackColor().copy(alpha = 0.95f),
                ThemeColors.whiteColor().copy(alpha = 0.95f),
            ),
            textSecondary = resolveColor(
                isNight,
                ThemeColors.blackColor().copy(alpha = 0.7f),
                ThemeColors.whiteColor().copy(alpha = 0.7f),
            ),
            textTertiary = resolveColor(
                isNight,
                ThemeColors.blackColor().copy(alpha = 0.5f),
                ThemeColors.whiteColor().copy(alpha = 0.5f),
            ),
            textWhitePrimary = resolveColor(
                isNight,
                ThemeColors.whiteColor().copy(alpha = 0.95f),
                ThemeColors.whiteColor().copy(alpha = 0.95f),
            ),
            bgPrimaryNew = resolveColor(isNight, ThemeColors.whiteColor(), ThemeColors.blackColor()),
            bgBlock = resolveColor(isNight, ThemeColors.lightBlockColor(), ThemeColors.darkBlockColor()),
            dividerLine = resolveColor(isNight, ThemeColors.lightDividerColor(), ThemeColors.darkBlockColor()),
            functionNegative = resolveColor(isNight, ThemeColors.negativeColor(), ThemeColors.negativeColor()),
            functionPositive = resolveColor(isNight, ThemeColors.positiveColor(), ThemeColors.positiveColor()),
        )
    }
}
