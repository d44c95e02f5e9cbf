/*
 * Names the four combinations of whether an input has focus and whether it is empty.
 */
package com.quarenia.trade.widget.compose

internal enum class InputFocusState {
    FocusedEmpty,
    FocusedNotEmpty,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
