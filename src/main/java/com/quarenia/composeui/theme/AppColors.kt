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
    fun getPrimary() = primaryState.value
    /**
     * Getters read .value, so calling one during composition records a read and the caller
     * recomposes when that state changes. Outside composition it just returns the current color.
     */
    fun getPrimaryBackground() = primaryBackgroundState.value
    fun getUp() = upState.value
    fun getUpBackground() = upBackgroundState.value
    fun getDown() = downState.value
    fun getDownBackground() = downBackgroundState.value
    fun getWarning() = warningState.value
    fun getWarningBackground() = warningBackgroundState.value
    fun getError() = errorState.value
    fun getErrorBackground() = errorBackgroundState.value
    fun getSuccess() = successState.value

    // Text token getters
    fun getTextPrimary() = textPrimaryState.value
    fun getTextSecondary() = textSecondaryState.value
    fun getTextTertiary() = textTertiaryState.value
    fun getTextDisabled() = textDisabledState.value

    // Text-on-accent token getters
    fun getTextOnAccentPrimary() = textOnAccentPrimaryState.value
    fun getTextOnAccentSecondary() = textOnAccentSecondaryState.value
    fun getTextOnAccentTertiary() = textOnAccentTertiaryState.value
    fun getTextOnAccentDisabled() = textOnAccentDisabledState.value

    // Background token getters
    fun getBackgroundPrimary() = backgroundPrimaryState.value
    fun getBackgroundSecondary() = backgroundSecondaryState.value
    fun getBackgroundTertiary() = backgroundTertiaryState.value
    fun getBackgroundCard() = backgroundCardState.value
    fun getBackgroundCardSecondary() = backgroundCardSecondaryState.value
    fun getBackgroundInput() = backgroundInputState.value
    fun getBackgroundInputSecondary() = backgroundInputSecondaryState.value
    fun getBackgroundInverse() = backgroundInverseState.value
    fun getBackgroundPopup() = backgroundPopupState.value
    fun getBackgroundHover() = backgroundHoverState.value
    fun getBackgroundPressed() = backgroundPressedState.value

    // Fill, border and divider token getters
    fun getFillStrong() = fillStrongState.value
    fun getFillLight() = fillLightState.value
    fun getFillSecondary() = fillSecondaryState.value
    fun getBorderStrong() = borderStrongState.value
    fun getBorder() = borderState.value
    fun getDivider() = dividerState.value
    fun getDividerSecondary() = dividerSecondaryState.value
    fun getDividerTertiary() = dividerTertiaryState.value
    fun getFillInverse() = fillInverseState.value
    fun getFillPrimary() = fillPrimaryState.value

    // Overlay token getters
    fun getOverlay() = overlayState.value
    fun getOverlaySecondary() = overlaySecondaryState.value
    fun getTooltipBackground() = tooltipBackgroundState.value
}
