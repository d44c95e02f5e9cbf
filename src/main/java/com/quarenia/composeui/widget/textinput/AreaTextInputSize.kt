/*
 * Pairs a height with an inner padding for two sizes: 48dp with 12dp, and 40dp with 8dp.
 */
package com.quarenia.composeui.widget.textinput

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AreaTextInputSize(val height: Dp, val padding: Dp) {
    H48(height = 48.dp, padding = 12.dp),
    H40(height = 40.dp, padding = 8.dp)
}
