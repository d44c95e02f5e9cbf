/*
 * Defines the raw colour scales as private Token values, builds the light and dark AppColors
 * palettes from them, and exposes both through a composition local and plain accessor functions.
 * Top-level properties of a file initialize in the order written, so the scales must stay above
 * the palettes that read them. getDarkPalette and getLightPalette return the same instance on
 * every call, which AppTheme.themeIndex relies on when it compares the current palette with ===.
 * The two palettes share their accents but give accent backgrounds alpha 0.08 in light and 0.16 in
 * dark. The ThemeColors object at the end mixes fixed colours for use outside composition with
 * properties that follow the provided palette.
 */
package com.quarenia.composeui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

// Central theme color palette definition.
// Contains base color definitions and the light and dark palette configurations.

// Teal scale
private val teal50: Token = Color(0xFFECFCFC)
private val teal100: Token = Color(0xFFD3F9F6)
private val teal200: Token = Color(0xFF03DECF)
private val teal300: Token = Color(0xFF02D6C8)
private val teal400: Token = Color(0xFF01CBBD)
private val teal500: Token = Color(0xFF00C0B3)
private val teal600: Token = Color(0xFF04A89C)
private val teal700: Token = Color(0xFF079286)
private val teal800: Token = Color(0xFF097C71)
private val teal900: Token = Color(0xFF0A675E)

// Red scale
private val red50: Token = Color(0xFFFCF3F3)
private val red100: Token = Color(0xFFF7DCDC)
private val red200: Token = Color(0xFFEC8287)
private val red300: Token = Color(0xFFEA7378)
private val red400: Token = Color(0xFFE8666C)
private val red500: Token = Color(0xFFE4525B)
private val red600: Token = Color(0xFFDB4750)
private val red700: Token = Color(0xFFD03E46)
private val red800: Token = Color(0xFFC2383F)
private val red900: Token = Color(0xFFAC3B40)

// Gold scale
private val gold50: Token = Color(0xFFFDFAF2)
private val gold100Translucent: Token = Color(0x8FFCF2D2)
private val gold100: Token = Color(0xFFFCF2D2)
private val gold200: Token = Color(0xFFF0DFB6)
private val gold300: Token = Color(0xFFE3CD9D)
private val gold400: Token = Color(0xFFD5B884)
private val gold500: Token = Color(0xFFBD945B)
private val gold600: Token = Color(0xFFA36F37)
private val gold700: Token = Color(0xFF8A4D1C)
private val gold800: Token = Color(0xFF703107)

// Orange scale
private val orange50: Token = Color(0xFFFFFAD6)
private val orange100: Token = Color(0xFFFFEB99)
private val orange200: Token = Color(0xFFFFD35C)
private val orange300: Token = Color(0xFFFFC247)
private val orange400: Token = Color(0xFFFFAD33)
private val orange500: Token = Color(0xFFFF971F)
private val orange600: Token = Color(0xFFEB7A09)
private val orange700: Token = Color(0xFFD66909)
private val orange800: Token = Color(0xFFC25400)
private val orange900: Token = Color(0xFFAD4500)

// Brown scale
private val brown: Token = Color(0xFFC39574)
private val brown50: Token = Color(0xFFF3EBE6)
private val brown100: Token = Color(0xFFEADCD3)
private val brown200: Token = Color(0xFFE2CDBF)
private val brown300: Token = Color(0xFFDABEAB)
private val brown400: Token = Color(0xFFD3B097)
private val brown500: Token = Color(0xFFC39574)
private val brown600: Token = Color(0xFFB27A52)
private val brown700: Token = Color(0xFF8F6242)
private val brown800: Token = Color(0xFF6B4A33)
private val brown900: Token = Color(0xFF483223)
private val brown950: Token = Color(0xFF1F120C)

// Black and white
private val white: Token = Color(0xFFFFFFFF)
private val black: Token = Color(0xFF000000)

// Neutral gray scale, from lightest to darkest
private val gray1: Token = Color(0xFFFAFAFC)
private val gray2: Token = Color(0xFFF8F8FC)
private val gray3: Token = Color(0xFFF2F2F7)
private val gray4: Token = Color(0xFFE7E7EE)
private val gray5: Token = Color(0xFFC4C4CC)
private val gray6: Token = Color(0xFFB9B9C1)
private val gray7: Token = Color(0xFFA8ABB2)
private val gray8: Token = Color(0xFF8D9199)
private val gray9: Token = Color(0xFF737780)
private val gray10: Token = Color(0xFF3C3E47)
private val gray11: Token = Color(0xFF393B43)
private val gray12: Token = Color(0xFF2D2F38)
private val gray13: Token = Color(0xFF2B2C33)
private val gray14: Token = Color(0xFF25262E)
private val gray15: Token = Color(0xFF1D1E24)
private val gray16: Token = Color(0xFF181A1F)
private val gray17: Token = Color(0xFF121317)
private val gray18: Token = Color(0xFF0D0E10)

// Border gray of the dark palette
private val darkBorder: Token = Color(0xFF24252A)

// Create light theme color palette
private val lightPalette = AppColors(
    primary = teal500,
    primaryBackground = teal500.copy(alpha = 0.08f),
    up = teal500,
    upBackground = teal500.copy(alpha = 0.08f),
    down = red500,
    downBackground = red500.copy(alpha = 0.08f),
    warning = orange500,
    warningBackground = orange500.copy(alpha = 0.08f),
    error = red500,
    errorBackground = red500.copy(alpha = 0.08f),
    success = teal500,
    textPrimary = gray18.copy(alpha = 0.95f),
    textSecondary = gray18.copy(alpha = 0.7f),
    textTertiary = gray18.copy(alpha = 0.5f),
    textDisabled = gray18.copy(alpha = 0.3f),
    textOnAccentPrimary = white,
    textOnAccentSecondary = white.copy(alpha = 0.7f),
    textOnAccentTertiary = white.copy(alpha = 0.5f),
    textOnAccentDisabled = white.copy(alpha = 0.3f),
    backgroundPrimary = gray1,
    backgroundSecondary = white,
    backgroundTertiary = white,
    backgroundCard = gray1,
    backgroundCardSecondary = gray1,
    backgroundInput = gray2,
    backgroundInputSecondary = gray2,
    backgroundInverse = gray18,
    backgroundPopup = white,
    backgroundHover = gray2,
    backgroundPressed = gray4,
    fillStrong = gray18,
    fillLight = gray3,
    fillSecondary = gray4,
    borderStrong = gray5,
    border = gray4,
    divider = gray2,
    dividerSecondary = gray3,
    dividerTertiary = gray3,
    fillInverse = gray18,
    fillPrimary = gray2,
    overlay = gray18.copy(alpha = 0.8f),
    overlaySecondary = gray18.copy(alpha = 0.4f),
    tooltipBackground = black.copy(alpha = 0.8f)
)

// Create dark theme color palette
private val darkPalette = AppColors(
    primary = teal500,
    primaryBackground = teal500.copy(alpha = 0.16f),
    up = teal500,
    upBackground = teal500.copy(alpha = 0.16f),
    down = red500,
    downBackground = red500.copy(alpha = 0.16f),
    warning = orange500,
    warningBackground = orange500.copy(alpha = 0.16f),
    error = red500,
    errorBackground = red500.copy(alpha = 0.16f),
    success = teal500,
    textPrimary = white.copy(alpha = 0.95f),
    textSecondary = white.copy(alpha = 0.7f),
    textTertiary = white.copy(alpha = 0.5f),
    textDisabled = white.copy(alpha = 0.3f),
    textOnAccentPrimary = white.copy(alpha = 0.95f),
    textOnAccentSecondary = white.copy(alpha = 0.7f),
    textOnAccentTertiary = white.copy(alpha = 0.5f),
    textOnAccentDisabled = white.copy(alpha = 0.3f),
    backgroundPrimary = gray18,
    backgroundSecondary = gray16,
    backgroundTertiary = black,
    backgroundCard = gray14,
    backgroundCardSecondary = gray17,
    backgroundInput = gray12,
    backgroundInputSecondary = gray16,
    backgroundInverse = gray16,
    backgroundPopup = gray15,
    backgroundHover = gray13,
    backgroundPressed = gray13,
    fillStrong = gray9,
    fillLight = gray18,
    fillSecondary = gray15,
    borderStrong = gray10,
    border = darkBorder,
    divider = gray13,
    dividerSecondary = gray13,
    dividerTertiary = gray14,
    fillInverse = gray13,
    fillPrimary = gray14,
    overlay = gray14.copy(alpha = 0.95f),
    overlaySecondary = gray18.copy(alpha = 0.85f),
    tooltipBackground = gray11.copy(alpha = 0.8f)
)

// Composition local providing the current color palette, defaulting to the light palette
private val LocalPalette = compositionLocalOf { provideDefaultPalette() }

/**
 * The light palette is the value a read of LocalPalette gets when no provider above it supplies
 * one. Because the local is created with compositionLocalOf, reads are tracked, so a change in the
 * provided palette recomposes only the readers of current.
 */
private fun provideDefaultPalette(): AppColors = lightPalette

// Public accessors
fun getTeal400() = teal400
/**
 * Only the scale steps listed here are reachable from other files; the rest of each scale stays
 * private to this file.
 */
fun getTeal500() = teal500
fun getBlack() = black
/**
 * Returns the single dark instance every time. AppTheme.themeIndex and AppTheme.colors(themeIndex)
 * depend on that identity, so this must not build a new AppColors per call.
 */
fun getDarkPalette() = darkPalette
fun getGray18() = gray18
fun getGray16() = gray16
fun getGray15() = gray15
fun getGray13() = gray13
fun getGray12() = gray12
fun getGray4() = gray4
fun getGray3() = gray3
fun getLightPalette() = lightPalette
/**
 * Returns the composition local itself, not its value. Callers read current inside a composable,
 * as AppTheme.colors does, and supplying another palette through this local gives a subtree
 * different colours.
 */
fun getLocalPalette() = LocalPalette
fun getGold400() = gold400
fun getGold500() = gold500
fun getGold600() = gold600
fun getGold700() = gold700
fun getOrange300() = orange300
fun getOrange400() = orange400
fun getOrange500() = orange500
fun getOrange600() = orange600
fun getOrange800() = orange800
fun getRed500() = red500
fun getWhite() = white

/**
 * The palette under the names screens read it by. The functions give fixed colours, usable outside
 * composition (Glance widget colour schemes are built once in an object); the properties follow
 * the palette of the current theme.
 */
object ThemeColors {
    /**
     * These functions return scale values directly, not palette tokens. They match the palettes
     * only while the palettes keep the same steps: teal500 for up and success, red500 for down and
     * error, orange500 for warning.
     */
    fun whiteColor(): Color = white
    fun blackColor(): Color = black
    fun positiveColor(): Color = teal500
    fun negativeColor(): Color = red500
    fun errorColor(): Color = red500
    fun processingColor(): Color = teal500
    fun pendingTextColor(): Color = orange500
    fun pendingTint(): Color = orange500
    /**
     * These functions read one fixed palette whatever theme is current. For example,
     * lightBlockColor() is the light backgroundCard even while the dark palette is provided.
     */
    fun lightBlockColor(): Color = lightPalette.backgroundCard
    fun lightDividerColor(): Color = lightPalette.divider
    fun darkBlockColor(): Color = darkPalette.backgroundCard
    fun darkBackgroundColor(): Color = darkPalette.backgroundPrimary
    fun darkTertiaryColor(): Color = darkPalette.textTertiary

    /**
     * These properties read LocalPalette.current, so they can be called only from composable code
     * and follow whichever palette is provided.
     */
    val primary: Color @Composable get() = LocalPalette.current.primary
    val highlight: Color @Composable get() = LocalPalette.current.primary
    val warning: Color @Composable get() = LocalPalette.current.warning
    /**
     * neutral here resolves to textSecondary, while AppColors.neutral resolves to textTertiary, so
     * the two names give different colours.
     */
    val neutral: Color @Composable get() = LocalPalette.current.textSecondary
    val textPrimary: Color @Composable get() = LocalPalette.current.textPrimary
    val textSecondary: Color @Composable get() = LocalPalette.current.textSecondary
    val hintText: Color @Composable get() = LocalPalette.current.textTertiary

    /** Dark text in either theme, for text on light accent fills. */
    val textDark: Color @Composable get() = lightPalette.textPrimary
}
