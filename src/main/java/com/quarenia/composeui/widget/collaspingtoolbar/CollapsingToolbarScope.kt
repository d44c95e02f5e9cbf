package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.ui.Modifier

/**
 * The receiver of the toolbar content of CollapsingToolbarScaffold.
 */
interface CollapsingToolbarScope {
    /**
     * Moves the child up by ratio times the collapsed distance as the toolbar collapses: 1f keeps
     * it fixed to the shrinking bottom edge's scroll, 0f leaves it in place.
     */
    fun Modifier.parallax(ratio: Float = 0.2f): Modifier
}
