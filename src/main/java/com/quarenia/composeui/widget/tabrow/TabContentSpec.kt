/*
 * Holds the icon size, the icon-to-text gap and the maximum text lines for tab content, with value
 * equality over all three.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TabContentSpec internal constructor(
    private val iconSize: Dp,
    private val iconTextGap: Dp = 4.dp,
    val textMaxLines: Int = 1
) {
    /**
     * Two specs are equal only when size, gap and line limit all match; the identity check
     * short-circuits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabContentSpec) return false

        if (iconSize != other.iconSize) return false
        if (iconTextGap != other.iconTextGap) return false
        if (textMaxLines != other.textMaxLines) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, so equal specs hash alike.
     */
    override fun hashCode(): Int {
        var result = iconSize.hashCode()
        result = 31 * result + iconTextGap.hashCode()
        result = 31 * result + textMaxLines
        return result
    }

    override fun toString(): String {
        return "TabContentSpec(iconSize=$iconSize, iconTextGap=$iconTextGap, textMaxLines=$textMaxLines)"
    }
}
