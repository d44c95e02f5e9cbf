/*
 * Holds a child's optional alignment as parent data. Equality and hashing use only that alignment.
 */
package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.ui.Alignment

/**
 * Parent data associated with children.
 */
internal class ScaffoldParentData(
    var alignment: Alignment? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScaffoldParentData) return false
        // Two instances with null alignment compare equal.
        if (alignment != other.alignment) return false
        return true
    }

    override fun hashCode(): Int {
        // Null alignment hashes to 0, which matches equals.
        return alignment?.hashCode() ?: 0
    }

    override fun toString(): String = "ScaffoldParentData(alignment=$alignment)"
}
