/*
 * Records each addTab call as a TabItem, kept in call order and exposed through tabs.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.runtime.Composable

internal class TabRowContentImpl : TabRowContent {

    private val tabItems: MutableList<TabItem> = ArrayList()

    /**
     * A read-only view of the backing list, not a copy.
     */
    val tabs: List<TabItem>
        get() = tabItems

    override fun addTab(
        enabled: Boolean,
        selected: Boolean,
        onClick: (() -> Unit)?,
        content: @Composable (TabRowSpec) -> Unit,
    ) {
        tabItems.add(TabItem(enabled, selected, onClick, content))
    }
}
