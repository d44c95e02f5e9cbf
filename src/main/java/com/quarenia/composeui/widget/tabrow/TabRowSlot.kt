/*
 * Declares three internal enum constants: Measure, Layout and Indicator.
 */
package com.quarenia.composeui.widget.tabrow

internal enum class TabRowSlot {
    Measure,
    Layout,
    Indicator
}
