/*
 * Default factory that tags a modifier with the offset as parent data.
 */
package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.ui.Modifier

object DefaultCollapsingToolbarModifier : CollapsingToolbarModifierFactory {
    override fun applyOffset(modifier: Modifier, offset: Float): Modifier {
        // Chained after the caller's modifier, so earlier modifiers are kept.
        return modifier.then(CollapsingToolbarLayoutModifier(offset))
    }
}
