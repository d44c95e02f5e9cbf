/*
 * Holds one tab's flags, its content and an optional click action. handleClick sends a tap either
 * to the row's index-based onSelect or to the tab's own onClick.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.runtime.Composable

class TabItem constructor(
    val enabled: Boolean,
    val selected: Boolean,
    private val onClick: (() -> Unit)?,
    val content: @Composable TabRowSpec.() -> Unit,
    val showDot: Boolean = false,
) {
    fun handleClick(useOnClickInstead: Boolean, index: Int, onSelect: (Int) -> Unit) {
        // When onClick is null, onSelect(index) is used even if useOnClickInstead is true.
        if (!useOnClickInstead || onClick == null) {
            onSelect(index)
        } else {
            onClick.invoke()
        }
    }
}
