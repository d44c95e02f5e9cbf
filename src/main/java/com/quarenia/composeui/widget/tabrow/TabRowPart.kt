/*
 * Names the two parts of a tab row: the tabs and the indicator.
 */
package com.quarenia.composeui.widget.tabrow

internal enum class TabRowPart {
    Tabs,
    Indicator
}
