package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/**
 * Parent data modifier that attaches the given offset to a collapsing toolbar child.
 */
class CollapsingToolbarLayoutModifier(
    private val offsetPx: Float,
) : ParentDataModifier {
    /**
     * Keeps the value of an existing ToolbarChildData; any other parent data is dropped and the
     * value becomes null.
     */
    override fun Density.modifyParentData(parentData: Any?) = with(parentData as? ToolbarChildData) {
        ToolbarOffsetData(offsetPx, this?.value)
    }
}
