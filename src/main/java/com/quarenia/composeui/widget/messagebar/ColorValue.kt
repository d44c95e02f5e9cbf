package com.quarenia.composeui.widget.messagebar

import androidx.compose.ui.graphics.Color

/**
 * Holds a single Color in a private property.
 */
class ColorValue(
    private val value: Color,
)
