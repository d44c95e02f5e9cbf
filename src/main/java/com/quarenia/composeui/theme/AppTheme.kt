package com.quarenia.composeui.theme

import androidx.compose.runtime.Composable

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

    // Theme mode enumeration
    enum class ThemeColors {
        Light,
        Dark
    }
}
