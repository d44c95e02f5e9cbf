/*
 * Defines the contract for registering tabs, each with flags, an optional click handler and
 * content.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.runtime.Composable

interface TabRowContent {

    /**
     * Add a tab.
     */
    fun addTab(
        enabled: Boolean,
        selected: Boolean,
        onClick: (() -> Unit)?,
        content: @Composable (TabRowSpec) -> Unit,
    )
}
