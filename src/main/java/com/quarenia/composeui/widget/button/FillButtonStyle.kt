/*
 * Holds the four fill-button colours: container and content, each for enabled and disabled states.
 */
package com.quarenia.composeui.widget.button

import androidx.compose.ui.graphics.Color

data class FillButtonStyle(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)
