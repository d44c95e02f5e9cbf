package com.quarenia.composeui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Application theme accessor object that provides access to design tokens.
 * Provides unified access to colors and typography.
 */
object AppTheme {
    /**
     * Provides access to the color palette of the current composition.
     */
    val colors: AppColors
        /**
         * This reads a composition local, so it must run inside composition; with no provider
         * above, it yields the light palette.
         */
        @Composable
        get() = getLocalPalette().current

    /**
     * Provides access to application typography scale.
     */
    val typography: TextStyleScale
        @Composable
        get() = LocalTextStyles.current

    /**
     * Provides access to direct typography definitions.
     */
    val appTypography: QuareNiaTypography
        @Composable
        get() = LocalTypography.current

    /** The second typography access point (its default text style). */
    val typography2: Typography2
        get() = Typography2

    /** Text styles of the theme's own widgets. */
    val themeColors: ThemeTextStyles
        get() = ThemeTextStyles

    /** The text style scale under the other names screens read it by. */
    val textStyles: TextStyleScale
        @Composable
        get() = LocalTextStyles.current
    val fonts: TextStyleScale
        @Composable
        get() = LocalTextStyles.current
    val fontStyle: TextStyleScale
        @Composable
        get() = LocalTextStyles.current
    val typographyV2: TextStyleScale
        @Composable
        get() = LocalTextStyles.current

    /** The colour palette under the other names screens read it by. */
    val colorScheme: AppColors
        @Composable
        get() = getLocalPalette().current
    val color: AppColors
        @Composable
        get() = getLocalPalette().current
    val common: AppColors
        @Composable
        get() = getLocalPalette().current

    /** 0 while the light palette is provided, 1 under the dark one. */
    val themeIndex: Int
        @Composable
        get() = if (getLocalPalette().current === getDarkPalette()) 1 else 0

    /** The palette of a theme index (1 dark, else light), as [themeIndex] gives it. */
    fun colors(themeIndex: Int): AppColors =
        if (themeIndex == 1) getDarkPalette() else getLightPalette()

    /** Text styles and colours of text fields. */
    val textStyle: TextRoles
        get() = TextRoles

    /** Colours of the current theme read through getters. */
    val theme: ThemeRoles
        get() = ThemeRoles

    object TextRoles {
        @Composable
        fun getMediumText(): TextStyle = LocalTextStyles.current.bodyMedium

        @Composable
        fun getSecondaryText(): Color = getLocalPalette().current.textSecondary
    }

    object ThemeRoles {
        @Composable
        fun getCursorColor(): Color = getLocalPalette().current.cursor

        @Composable
        fun getPrimaryText(): Color = getLocalPalette().current.textPrimary

        @Composable
        fun getSecondaryBg(): Color = getLocalPalette().current.backgroundInput
    }

    // Theme mode enumeration
    enum class ThemeColors {
        Light,
        Dark
    }

    /** ThemeColors under the names some screens pass to QuareNiaTheme. */
    object ThemeMode {
        val Light = ThemeColors.Light
        val Dark = ThemeColors.Dark
    }

    object AppThemeColors {
        val Light = ThemeColors.Light
        val Dark = ThemeColors.Dark
    }

    object Mode {
        val Light = ThemeColors.Light
        val Dark = ThemeColors.Dark
    }
}
