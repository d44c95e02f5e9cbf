package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Holds the toolbar offset in Compose int state, so reads in composition or layout see each
 * change.
 */
class CollapsingToolbarOffset(
    val state: CollapsingToolbarState,
    offset: Int = 0,
) {
    private val _offset = mutableIntStateOf(offset)

    /**
     * Current collapsing toolbar position (offset)
     */
    val offsetValue: Int
        get() = _offset.intValue

    val offsetState: MutableIntState
        get() = _offset

    /** The toolbar state under the name the screens read it by. */
    val toolbarState: CollapsingToolbarState
        get() = state

    /**
     * Sets the offset to 0 first, then asks the state to expand over durationMillis, 300 by
     * default.
     */
    suspend fun animateTo(durationMillis: Int = 300) {
        _offset.intValue = 0
        state.expand(durationMillis)
    }
}
