package com.quarenia.trade.utils.extensions.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer

// Returns text width in dp.
@Composable
fun rememberTextMeasureWidth(
    text: String,
    style: TextStyle
): Float {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Cached per density, text and style; the pixel width is turned into dp, so 300 px at density 2 gives
    // 150.
    val width = remember(density, text, style) {
        val textLayoutResult = textMeasurer.measure(
            text = text,
            style = style
        )
        density.run {
            textLayoutResult.size.width.toDp().value
        }
    }
    return width
}
