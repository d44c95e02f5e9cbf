/*
 * Contract for wrapping a modifier with a toolbar child offset.
 */
package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.ui.Modifier

interface CollapsingToolbarModifierFactory {
    fun applyOffset(modifier: Modifier, offset: Float): Modifier
}
