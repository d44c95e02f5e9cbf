package com.quarenia.composeui.widget.collaspingtoolbar

import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The collapsing toolbar's height, kept between minHeight (collapsed) and maxHeight (expanded),
 * which the layout sets once it has measured the toolbar. Scrolling by a positive delta expands
 * the toolbar, a negative one collapses it; progress is 1 when expanded and 0 when collapsed.
 */
class CollapsingToolbarState(
    initial: Int = Int.MAX_VALUE,
) : ScrollableState {
    var height: Int by mutableIntStateOf(initial)
        private set

    var minHeight: Int by mutableIntStateOf(0)
        private set

    var maxHeight: Int by mutableIntStateOf(Int.MAX_VALUE)
        private set

    val progress: Float
        get() = if (maxHeight == minHeight) 0f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    private val scrollableState = ScrollableState { delta -> feed(delta) }

    // Fraction of a pixel left over from the last feed, carried into the next.
    private var deferredConsumption = 0f

    /** Called by the layout with the measured collapsed and expanded heights. */
    fun updateBounds(collapsed: Int, expanded: Int) {
        minHeight = collapsed
        maxHeight = max(collapsed, expanded)
        height = height.coerceIn(minHeight, maxHeight)
    }

    /** Changes the height by value (clamped to the bounds) and returns the part consumed. */
    fun feed(value: Float): Float {
        val target = height + value + deferredConsumption
        val clamped = target.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val next = clamped.roundToInt()
        val consumed = clamped - height - deferredConsumption
        deferredConsumption = clamped - next
        height = next
        return consumed
    }

    suspend fun expand(duration: Int = 200) {
        val distance = maxHeight - height
        if (distance > 0) animateScrollBy(distance.toFloat(), tween(duration))
    }

    suspend fun collapse(duration: Int = 200) {
        val distance = height - minHeight
        if (distance > 0) animateScrollBy(-distance.toFloat(), tween(duration))
    }

    /** Lets flingBehavior carry a fling of the given velocity into the toolbar; returns the rest. */
    suspend fun fling(flingBehavior: FlingBehavior, velocity: Float): Float {
        var left = velocity
        scroll {
            with(flingBehavior) { left = performFling(velocity) }
        }
        return left
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit,
    ) = scrollableState.scroll(scrollPriority, block)

    internal fun isCollapsed(): Boolean = height <= minHeight
    internal fun isExpanded(): Boolean = height >= maxHeight
    internal fun clampOffset(offset: Int): Int = min(0, max(-minHeight, offset))
}
