package com.quarenia.composeui.widget.messagebar

import androidx.compose.ui.graphics.Color

/**
 * Holds a single Color that callers can read, such as the content tint MessageBar passes to its
 * action.
 */
class ColorValue(
    val value: Color,
)
