/*
 * Background and content color pair for a message bar.
 */
package com.quarenia.composeui.widget.messagebar

import androidx.compose.ui.graphics.Color

data class MessageBarColors(
    val background: Color,
    val content: Color,
)
