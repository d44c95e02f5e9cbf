/*
 * Exposes one fixed color value through a getter.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import androidx.compose.ui.graphics.Color

object AiAnalysisColors {
    private val color = Color(0xFFAD6AFD)

    fun getColor(): Color {
        return color
    }
}
