/*
 * Builds OutlineButtonStyle values from the current AppTheme palette, so every factory must run
 * within composition. Each variant sets its own enabled content and border colours. All three
 * share disabledText for disabled content and the neutral border colour for a disabled border, and
 * leave the width at its default.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.runtime.Composable
import com.quarenia.composeui.theme.AppTheme

object OutlineButtonStyles {

    @Composable
    fun primaryColorPrimary(): OutlineButtonStyle {
        return OutlineButtonStyle(
            contentColor = AppTheme.colors.primary,
            borderColor = AppTheme.colors.primary,
            disabledContentColor = AppTheme.colors.disabledText,
            borderDisableColor = AppTheme.colors.border
        )
    }

    @Composable
    fun secondary(): OutlineButtonStyle {
        return OutlineButtonStyle(
            contentColor = AppTheme.colors.textPrimary,
            borderColor = AppTheme.colors.border,
            disabledContentColor = AppTheme.colors.disabledText,
            borderDisableColor = AppTheme.colors.border
        )
    }

    @Composable
    fun primaryColorPositive(): OutlineButtonStyle {
        return OutlineButtonStyle(
            contentColor = AppTheme.colors.positive,
            borderColor = AppTheme.colors.positive,
            disabledContentColor = AppTheme.colors.disabledText,
            borderDisableColor = AppTheme.colors.border
        )
    }



    /** The plain outlined button. */
    val normal: OutlineButtonStyle
        /**
         * The getter is composable, so each read rebuilds the style from the current theme instead
         * of caching it.
         */
        @Composable
        get() = secondary()
}
