/*
 * Enumerates the scroll behaviours and has each one build its own nested scroll connection.
 * Callers pick a mode and call createConnection with the shared offset state, the toolbar state
 * and a fling behaviour.
 */
package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Each constant overrides createConnection to return a different connection class.
 */
enum class CollapsingToolbarScrollMode {
    EnterAlways {
        override fun createConnection(
            offset: MutableState<Int>,
            state: CollapsingToolbarState,
            flingBehavior: FlingBehavior,
        ): NestedScrollConnection {
            return EnterAlwaysNestedScrollConnection(
                offset,
                state,
                flingBehavior,
            )
        }
    },
    EnterAlwaysCollapsed {
        override fun createConnection(
            offset: MutableState<Int>,
            state: CollapsingToolbarState,
            flingBehavior: FlingBehavior,
        ): NestedScrollConnection {
            return EnterAlwaysCollapsedNestedScrollConnection(
                offset,
                state,
                flingBehavior,
            )
        }
    },
    ExitUntilCollapsed {
        override fun createConnection(
            offset: MutableState<Int>,
            state: CollapsingToolbarState,
            flingBehavior: FlingBehavior,
        ): NestedScrollConnection {
            // Unlike the other two modes, this one does not pass the offset state to its
            // connection.
            return ExitUntilCollapsedNestedScrollConnection(
                state,
                flingBehavior,
            )
        }
    };

    /**
     * Every mode takes the same three arguments, so callers can switch modes without changing call
     * sites.
     */
    abstract fun createConnection(
        offset: MutableState<Int>,
        state: CollapsingToolbarState,
        flingBehavior: FlingBehavior,
    ): NestedScrollConnection
}
