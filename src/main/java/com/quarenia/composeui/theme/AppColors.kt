package com.quarenia.composeui.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Base color type used across all color tokens
 */
typealias Token = Color

/**
 * Color palette of the design system.
 * Holds each semantic color token in snapshot state, grouped into accent, text,
 * background, fill, border, divider and overlay tokens.
 */
class AppColors(
    primary: Token,
    primaryBackground: Token,
    up: Token,
    upBackground: Token,
    down: Token,
    downBackground: Token,
    warning: Token,
    warningBackground: Token,
    error: Token,
    errorBackground: Token,
    success: Token,
    textPrimary: Token,
    textSecondary: Token,
    textTertiary: Token,
    textDisabled: Token,
    textOnAccentPrimary: Token,
    textOnAccentSecondary: Token,
    textOnAccentTertiary: Token,
    textOnAccentDisabled: Token,
    backgroundPrimary: Token,
    backgroundSecondary: Token,
    backgroundTertiary: Token,
    backgroundCard: Token,
    backgroundCardSecondary: Token,
    backgroundInput: Token,
    backgroundInputSecondary: Token,
    backgroundInverse: Token,
    backgroundPopup: Token,
    backgroundHover: Token,
    backgroundPressed: Token,
    fillStrong: Token,
    fillLight: Token,
    fillSecondary: Token,
    borderStrong: Token,
    border: Token,
    divider: Token,
    dividerSecondary: Token,
    dividerTertiary: Token,
    fillInverse: Token,
    fillPrimary: Token,
    overlay: Token,
    overlaySecondary: Token,
    tooltipBackground: Token
) {
    // Accent color tokens
    private val primaryState = mutableStateOf(primary)
    /**
     * Each token sits in its own snapshot state, so a composable that calls a getter is subscribed
     * to that token alone. Every constructor parameter has the same type, so a positional call
     * with two arguments swapped still compiles; the palettes pass them by name to avoid that.
     */
    private val primaryBackgroundState = mutableStateOf(primaryBackground)
    private val upState = mutableStateOf(up)
    private val upBackgroundState = mutableStateOf(upBackground)
    private val downState = mutableStateOf(down)
    private val downBackgroundState = mutableStateOf(downBackground)
    private val warningState = mutableStateOf(warning)
    private val warningBackgroundState = mutableStateOf(warningBackground)
    private val errorState = mutableStateOf(error)
    private val errorBackgroundState = mutableStateOf(errorBackground)
    private val successState = mutableStateOf(success)

    // Text color tokens
    private val textPrimaryState = mutableStateOf(textPrimary)
    /**
     * The states are private and the class has no setters, so every value stays as passed to the
     * constructor for the life of the instance.
     */
    private val textSecondaryState = mutableStateOf(textSecondary)
    private val textTertiaryState = mutableStateOf(textTertiary)
    private val textDisabledState = mutableStateOf(textDisabled)

    // Text-on-accent color tokens
    private val textOnAccentPrimaryState = mutableStateOf(textOnAccentPrimary)
    private val textOnAccentSecondaryState = mutableStateOf(textOnAccentSecondary)
    private val textOnAccentTertiaryState = mutableStateOf(textOnAccentTertiary)
    private val textOnAccentDisabledState = mutableStateOf(textOnAccentDisabled)

    // Background color tokens
    private val backgroundPrimaryState = mutableStateOf(backgroundPrimary)
    /**
     * Several background tokens may share one color, as the light palette gives backgroundCard and
     * backgroundCardSecondary both gray1. Keeping them as separate tokens lets a palette give them
     * different colors, as the dark palette does.
     */
    private val backgroundSecondaryState = mutableStateOf(backgroundSecondary)
    private val backgroundTertiaryState = mutableStateOf(backgroundTertiary)
    private val backgroundCardState = mutableStateOf(backgroundCard)
    private val backgroundCardSecondaryState = mutableStateOf(backgroundCardSecondary)
    private val backgroundInputState = mutableStateOf(backgroundInput)
    private val backgroundInputSecondaryState = mutableStateOf(backgroundInputSecondary)
    private val backgroundInverseState = mutableStateOf(backgroundInverse)
    private val backgroundPopupState = mutableStateOf(backgroundPopup)
    private val backgroundHoverState = mutableStateOf(backgroundHover)
    private val backgroundPressedState = mutableStateOf(backgroundPressed)

    // Fill, border and divider color tokens
    private val fillStrongState = mutableStateOf(fillStrong)
    /**
     * fillInverse and fillPrimary belong with the fills although declared after the dividers.
     * Order here has no effect since each state is independent.
     */
    private val fillLightState = mutableStateOf(fillLight)
    private val fillSecondaryState = mutableStateOf(fillSecondary)
    private val borderStrongState = mutableStateOf(borderStrong)
    private val borderState = mutableStateOf(border)
    private val dividerState = mutableStateOf(divider)
    private val dividerSecondaryState = mutableStateOf(dividerSecondary)
    private val dividerTertiaryState = mutableStateOf(dividerTertiary)
    private val fillInverseState = mutableStateOf(fillInverse)
    private val fillPrimaryState = mutableStateOf(fillPrimary)

    // Overlay color tokens
    private val overlayState = mutableStateOf(overlay)
    /**
     * tooltipBackground is grouped with the overlays; like them it carries its own alpha in both
     * palettes, e.g. black at 0.8 in the light one.
     */
    private val overlaySecondaryState = mutableStateOf(overlaySecondary)
    private val tooltipBackgroundState = mutableStateOf(tooltipBackground)

    // Accent token getters
    val primary get() = primaryState.value
    /**
     * Getters read .value, so calling one during composition records a read and the caller
     * recomposes when that state changes. Outside composition it just returns the current color.
     */
    val primaryBackground get() = primaryBackgroundState.value
    val up get() = upState.value
    val upBackground get() = upBackgroundState.value
    val down get() = downState.value
    val downBackground get() = downBackgroundState.value
    val warning get() = warningState.value
    val warningBackground get() = warningBackgroundState.value
    val error get() = errorState.value
    val errorBackground get() = errorBackgroundState.value
    val success get() = successState.value

    // Text token getters
    val textPrimary get() = textPrimaryState.value
    val textSecondary get() = textSecondaryState.value
    val textTertiary get() = textTertiaryState.value
    val textDisabled get() = textDisabledState.value

    // Text-on-accent token getters
    val textOnAccentPrimary get() = textOnAccentPrimaryState.value
    val textOnAccentSecondary get() = textOnAccentSecondaryState.value
    val textOnAccentTertiary get() = textOnAccentTertiaryState.value
    val textOnAccentDisabled get() = textOnAccentDisabledState.value

    // Background token getters
    val backgroundPrimary get() = backgroundPrimaryState.value
    val backgroundSecondary get() = backgroundSecondaryState.value
    val backgroundTertiary get() = backgroundTertiaryState.value
    val backgroundCard get() = backgroundCardState.value
    val backgroundCardSecondary get() = backgroundCardSecondaryState.value
    val backgroundInput get() = backgroundInputState.value
    val backgroundInputSecondary get() = backgroundInputSecondaryState.value
    val backgroundInverse get() = backgroundInverseState.value
    val backgroundPopup get() = backgroundPopupState.value
    val backgroundHover get() = backgroundHoverState.value
    val backgroundPressed get() = backgroundPressedState.value

    // Fill, border and divider token getters
    val fillStrong get() = fillStrongState.value
    val fillLight get() = fillLightState.value
    val fillSecondary get() = fillSecondaryState.value
    val borderStrong get() = borderStrongState.value
    val border get() = borderState.value
    val divider get() = dividerState.value
    val dividerSecondary get() = dividerSecondaryState.value
    val dividerTertiary get() = dividerTertiaryState.value
    val fillInverse get() = fillInverseState.value
    val fillPrimary get() = fillPrimaryState.value

    // Overlay token getters
    val overlay get() = overlayState.value
    val overlaySecondary get() = overlaySecondaryState.value
    val tooltipBackground get() = tooltipBackgroundState.value

    // Role names the widgets read: each points at the token of that role above.
    val text: Color get() = textPrimary
    val hint: Color get() = textTertiary
    val disabledText: Color get() = textDisabled
    val background: Color get() = backgroundSecondary
    val surface: Color get() = backgroundCard
    val bgSecondary: Color get() = backgroundInput
    val disabledBackground: Color get() = fillSecondary
    val positive: Color get() = up
    val negative: Color get() = down
    val primaryBlock: Color get() = fillStrong
    val tertiaryBlock: Color get() = fillLight
    val contentOnColor: Color get() = textOnAccentPrimary
    val textOnPrimary: Color get() = textOnAccentPrimary
    val onPrimary: Color get() = textOnAccentPrimary
    val disabledContainer: Color get() = fillSecondary
    val disabledContent: Color get() = textDisabled
    val errorContent: Color get() = error
    val successBackground: Color get() = upBackground
    val successContent: Color get() = success
    val infoBackground: Color get() = primaryBackground
    val infoContent: Color get() = primary
    val selectedText: Color get() = textPrimary
    val unselectedText: Color get() = textSecondary
    val selectedBackground: Color get() = backgroundPopup
    val unselectedBackground: Color get() = backgroundInput
    val fillSelectedBackground: Color get() = backgroundPopup
    val indicatorBackground: Color get() = backgroundPopup
    fun primary(): Color = primary
    fun disabled(): Color = textDisabled
    fun borderDisabled(): Color = border
    fun selectedTabTextColor(): Color = textPrimary
    fun unselectedTabTextColor(): Color = textSecondary
    fun selectedTabBackgroundColor(): Color = fillLight
    fun unselectedTabBackgroundColor(): Color = Color.Transparent
    fun selectedRoundedTabTextColor(): Color = textPrimary
}
