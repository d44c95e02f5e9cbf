package com.quarenia.composeui.widget.tabrow

/**
 * Receiver of a segment tab's content: tells the content whether its tab is the selected one.
 */
interface TabScope : TabRowSpec {
    val selected: Boolean
}

internal class TabScopeImpl(override val selected: Boolean) : TabScope
