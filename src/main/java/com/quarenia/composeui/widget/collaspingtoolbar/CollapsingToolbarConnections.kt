package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// The nested scroll connections of the three CollapsingToolbarScrollMode values. offset is how far
// the collapsed toolbar is pushed off the top (0 down to -minHeight); the toolbar height lives in
// CollapsingToolbarState.

/** The toolbar leaves and comes back with any scroll: collapse then slide off, slide in then expand. */
internal class EnterAlwaysNestedScrollConnection(
    private val offset: MutableState<Int>,
    private val state: CollapsingToolbarState,
    private val flingBehavior: FlingBehavior,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        return if (dy < 0) {
            val collapsed = state.feed(dy)
            Offset(0f, collapsed + slide(dy - collapsed))
        } else {
            val slid = slide(dy)
            Offset(0f, slid + state.feed(dy - slid))
        }
    }

    private fun slide(delta: Float): Float {
        val before = offset.value
        offset.value = state.clampOffset(before + delta.toInt())
        return (offset.value - before).toFloat()
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (available.y > 0) return Velocity(0f, available.y - state.fling(flingBehavior, available.y))
        return Velocity.Zero
    }
}

/** Slides in with any downward scroll, but expands past the collapsed height only at the list top. */
internal class EnterAlwaysCollapsedNestedScrollConnection(
    private val offset: MutableState<Int>,
    private val state: CollapsingToolbarState,
    private val flingBehavior: FlingBehavior,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        if (dy < 0) {
            val collapsed = state.feed(dy)
            return Offset(0f, collapsed + slide(dy - collapsed))
        }
        return Offset(0f, slide(dy))
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        return if (dy > 0) Offset(0f, state.feed(dy)) else Offset.Zero
    }

    private fun slide(delta: Float): Float {
        val before = offset.value
        offset.value = state.clampOffset(before + delta.toInt())
        return (offset.value - before).toFloat()
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (available.y > 0) return Velocity(0f, available.y - state.fling(flingBehavior, available.y))
        return Velocity.Zero
    }
}

/** Collapses before the content scrolls up; expands only once the content is back at its top. */
internal class ExitUntilCollapsedNestedScrollConnection(
    private val state: CollapsingToolbarState,
    private val flingBehavior: FlingBehavior,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        return if (dy < 0) Offset(0f, state.feed(dy)) else Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        return if (dy > 0) Offset(0f, state.feed(dy)) else Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (available.y < 0 && !state.isCollapsed()) {
            return Velocity(0f, available.y - state.fling(flingBehavior, available.y))
        }
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (available.y > 0) return Velocity(0f, available.y - state.fling(flingBehavior, available.y))
        return Velocity.Zero
    }
}

/** Parent data of a toolbar child: its value (e.g. a parallax ratio) as the child declared it. */
class ToolbarChildData(val value: Float?)

/** Parent data that CollapsingToolbarLayoutModifier gives a child: its offset and child value. */
data class ToolbarOffsetData(val offsetPx: Float, val value: Float?)
