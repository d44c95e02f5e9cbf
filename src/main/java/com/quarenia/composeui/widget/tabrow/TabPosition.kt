package com.quarenia.composeui.widget.tabrow

import androidx.compose.ui.unit.Dp

/**
 * The internal constructor means code outside this module can read positions but cannot create
 * them.
 */
class TabPosition internal constructor(
    private val left: Dp,
    val width: Dp,
    /**
     * The width of the content inside the tab.
     */
    private val contentWidth: Dp
) {
    /** The left offset of the tab. */
    fun getLeft() = left

    /** The right offset of the tab, [left] plus [width]. */
    fun getRight() = left + width

    /**
     * contentWidth takes part in equality, so tabs with the same bounds but different content
     * width are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false
        if (contentWidth != other.contentWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + contentWidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=${getRight()}, width=$width, contentWidth=$contentWidth)"
    }
}
