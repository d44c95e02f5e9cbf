/*
 * Saves a collapsing toolbar offset as a two-item list and rebuilds it. Item 0 is the state's
 * height and item 1 is the offset value.
 */
package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Saver for preserving [CollapsingToolbarOffset] across configuration changes.
 */
internal class CollapsingToolbarOffsetSaver : Saver<CollapsingToolbarOffset, List<Any>> {
    /**
     * Reads items in the same order save writes them. The height goes back into a new
     * CollapsingToolbarState.
     */
    override fun restore(value: List<Any>): CollapsingToolbarOffset {
        return CollapsingToolbarOffset(
            CollapsingToolbarState(value[0] as Int),
            value[1] as Int,
        )
    }

    /**
     * Changing this list's order or length breaks restore's index casts.
     */
    override fun SaverScope.save(value: CollapsingToolbarOffset): List<Any> {
        return with(value) {
            listOf(
                state.height,
                offsetValue,
            )
        }
    }
}
