/*
 * Builds FillButtonStyle values from the current AppTheme colour palette, one factory per button
 * variant, so each must be called from within composition. Coloured fills pair a theme colour with
 * contentOnColor, while neutral fills use textPrimary. The disabled pair falls back to the shared
 * disabledContainer and disabledContent colours unless a tinted variant is asked for. The
 * short-named functions at the end forward to the longer factories or build a style inline.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.quarenia.composeui.theme.AppTheme

object FillButtonStyles {

    @Composable
    fun primaryColorBlock(): FillButtonStyle {
        // The enabled state is a filled block with contentOnColor text, and the disabled state
        // always uses the shared theme disabled colours, with no tint option.
        return FillButtonStyle(
            containerColor = AppTheme.colors.primaryBlock,
            contentColor = AppTheme.colors.contentOnColor,
            disabledContainerColor = AppTheme.colors.disabledContainer,
            disabledContentColor = AppTheme.colors.disabledContent
        )
    }

    // With tintedDisabled, the disabled colors are translucent tints of the container color.
    @Composable
    fun primaryColorPositive(tintedDisabled: Boolean = false): FillButtonStyle {
        return FillButtonStyle(
            containerColor = AppTheme.colors.positive,
            contentColor = AppTheme.colors.contentOnColor,
            disabledContainerColor = if (tintedDisabled) {
                // The container tint is fainter than the content tint (0.16 against 0.24 alpha),
                // so the label stays a little stronger than its own disabled background; a fully
                // opaque positive colour becomes 16% opaque behind 24% opaque text.
                AppTheme.colors.positive.copy(alpha = 0.16f)
            } else {
                AppTheme.colors.disabledContainer
            },
            disabledContentColor = if (tintedDisabled) {
                AppTheme.colors.positive.copy(alpha = 0.24f)
            } else {
                AppTheme.colors.disabledContent
            }
        )
    }

    /**
     * Same shape as primaryColorPositive but built on the negative colour; newAlert forwards here
     * with tintedDisabled left at false.
     */
    @Composable
    fun primaryColorNegative(tintedDisabled: Boolean = false): FillButtonStyle {
        return FillButtonStyle(
            containerColor = AppTheme.colors.negative,
            contentColor = AppTheme.colors.contentOnColor,
            disabledContainerColor = if (tintedDisabled) {
                AppTheme.colors.negative.copy(alpha = 0.16f)
            } else {
                AppTheme.colors.disabledContainer
            },
            disabledContentColor = if (tintedDisabled) {
                AppTheme.colors.negative.copy(alpha = 0.24f)
            } else {
                AppTheme.colors.disabledContent
            }
        )
    }

    /**
     * Backs primary(), which passes its tintedDisabled argument through unchanged.
     */
    @Composable
    fun primaryColorPrimary(tintedDisabled: Boolean = false): FillButtonStyle {
        return FillButtonStyle(
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.contentOnColor,
            disabledContainerColor = if (tintedDisabled) {
                AppTheme.colors.primary.copy(alpha = 0.16f)
            } else {
                AppTheme.colors.disabledContainer
            },
            disabledContentColor = if (tintedDisabled) {
                AppTheme.colors.primary.copy(alpha = 0.24f)
            } else {
                AppTheme.colors.disabledContent
            }
        )
    }

    /**
     * A neutral fill whose text uses textPrimary instead of contentOnColor; normal() forwards
     * here.
     */
    @Composable
    fun tertiaryColorBlock(): FillButtonStyle {
        return FillButtonStyle(
            containerColor = AppTheme.colors.tertiaryBlock,
            contentColor = AppTheme.colors.textPrimary,
            disabledContainerColor = AppTheme.colors.disabledContainer,
            disabledContentColor = AppTheme.colors.disabledContent
        )
    }

    @Composable
    fun secondaryColorPrimary(): FillButtonStyle {
        // The container is the primary colour at low alpha, doubled in dark theme (0.16 against
        // 0.08). isSystemInDarkTheme reads the system setting, not any AppTheme value, to choose
        // the alpha.
        return FillButtonStyle(
            containerColor = AppTheme.colors.primary.copy(
                alpha = if (isSystemInDarkTheme()) 0.16f else 0.08f
            ),
            contentColor = AppTheme.colors.primary,
            disabledContainerColor = AppTheme.colors.disabledContainer,
            disabledContentColor = AppTheme.colors.disabledContent
        )
    }


    /** The primary button: the brand colour fill. */
    @Composable
    fun primary(tintedDisabled: Boolean = false): FillButtonStyle = primaryColorPrimary(tintedDisabled)

    /** The plain button: the light neutral fill. */
    @Composable
    fun normal(): FillButtonStyle = tertiaryColorBlock()

    /** The button over an image or card: a dark translucent mask with light text. */
    @Composable
    fun defaultMask(): FillButtonStyle = FillButtonStyle(
        containerColor = AppTheme.colors.textPrimary.copy(alpha = 0.08f),
        contentColor = AppTheme.colors.textPrimary,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    /** A button shown disabled whatever its state: the disabled colours both ways. */
    @Composable
    fun disabled(): FillButtonStyle = FillButtonStyle(
        containerColor = AppTheme.colors.disabledContainer,
        contentColor = AppTheme.colors.disabledContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    /** The alerting (destructive) button: the negative colour fill. */
    @Composable
    fun newAlert(): FillButtonStyle = primaryColorNegative()
}
