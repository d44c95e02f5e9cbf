/*
 * Holds outline-button colours for enabled and disabled states, plus the border width, one dp
 * unless overridden.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class OutlineButtonStyle(
    val contentColor: Color,
    val disabledContentColor: Color,
    val borderColor: Color,
    val borderDisableColor: Color,
    val borderWith: Dp = 1.dp
)
