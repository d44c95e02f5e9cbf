/*
 * Keeps a horizontally scrolling tab row scrolled so that the selected tab sits in the middle of
 * the visible area. The layout code calls onLaidOut on each pass. When the selected index differs
 * from the one stored in lastIndex, calculateOffset works out a centred offset that is clamped to
 * the scroll range. The shared ScrollState is then animated to that offset in a coroutine.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * This is the selected index that the last scroll was triggered for, and it stays null until
     * the first call. Repeated layouts with the same index therefore do not restart the animation.
     */
    private var lastIndex: Int? = null

    /**
     * For example, take a start offset of 0, a last tab right edge of 1000px and maxValue 600.
     * That gives a visible width of 400 and a centre of 200. A tab at left 500 with width 100
     * gives 500 - (200 - 50) = 350, which lies within [0, 600].
     */
    private fun calculateOffset(
        selectedTab: TabPosition,
        density: Density,
        tabRowStartOffset: Int,
        tabPositions: List<TabPosition>,
    ): Int {
        val totalTabRowWidth =
            tabRowStartOffset + with(density) { tabPositions.last().getRight().roundToPx() }
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = with(density) { selectedTab.getLeft().roundToPx() }
        val scrollerCenter = visibleWidth / 2
        val tabWidth = with(density) { selectedTab.width.roundToPx() }
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        // Tabs near either end would need an offset below 0 or past maxValue, so they are pinned
        // to the row's edges instead of being centred.
        return centeredTabOffset.coerceIn(0, (totalTabRowWidth - visibleWidth).coerceAtLeast(0))
    }

    fun onLaidOut(
        density: Density,
        tabRowStartOffset: Int,
        tabPositions: List<TabPosition>,
        selectedIndex: Int,
    ) {
        if (lastIndex == null || lastIndex != selectedIndex) {
            lastIndex = selectedIndex
            // Animate if the new tab is different from the old tab, or this is called for the first
            // time (i.e no tab is selected).
            tabPositions.getOrNull(selectedIndex)?.let {
                // An index outside tabPositions is still stored in lastIndex, but it causes no
                // scroll.
                val targetOffset =
                    calculateOffset(it, density, tabRowStartOffset, tabPositions)
                // When the row is already at the target, no coroutine is launched.
                if (scrollState.value != targetOffset) {
                    coroutineScope.launch {
                        scrollState.animateScrollTo(
                            targetOffset,
                            animationSpec = FloatAnimationSpec
                        )
                    }
                }
            }
        }
    }
}
