/*
 * Provides two tab looks and a tab row that scrolls sideways. ScrollableTabRow passes its
 * arguments to a private implementation. That implementation keeps one ScrollableTabData per
 * scroll state and coroutine scope, and runs measureTabRow inside a SubcomposeLayout.
 * measureTabRow subcomposes the tabs, gives every tab the height of the tallest one, and places
 * them left to right between two edge paddings. It then subcomposes the indicator with the
 * positions it just computed, and last reports those positions and the selected index to
 * ScrollableTabData.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight

/**
 * Used as the minimum tab width, so tabs have no width floor and take their natural width.
 */
private val ZeroDp = 0.dp
internal val FloatAnimationSpec = tween<Float>(250, easing = FastOutSlowInEasing)
internal val DpAnimationSpec = tween<Dp>(250, easing = FastOutSlowInEasing)

@Composable
fun DefaultTab(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = withMediumWeight(
        AppTheme.typography.defaultTabTextStyle(),
    )
) {
    // Only the color follows selection here; the text style stays the same, unlike RoundedTab.
    val textColor = if (selected) {
        AppTheme.colors.selectedTabTextColor()
    } else {
        AppTheme.colors.unselectedTabTextColor()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The text is pinned to the bottom center with no top padding. When the row forces a
        // taller height on this tab, the extra space ends up above the text.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            color = textColor,
            style = textStyle
        )
    }
}

@Composable
fun RoundedTab(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    padding: Dp = 4.dp
) {
    // Background, font weight and text color all change with selection.
    val tabBackground = if (selected) {
        AppTheme.colors.selectedTabBackgroundColor()
    } else {
        AppTheme.colors.unselectedTabBackgroundColor()
    }
    val textStyle = if (selected) {
        withMediumWeight(AppTheme.typography.roundedTabTextStyle())
    } else {
        AppTheme.typography.roundedTabTextStyle()
    }
    val textColor = if (selected) {
        AppTheme.colors.selectedRoundedTabTextColor()
    } else {
        AppTheme.colors.unselectedTabTextColor()
    }

    // The end padding comes before the background, so it leaves a gap outside the rounded shape.
    // The 12/5 dp padding comes after it, so that space sits inside the shape.
    Box(
        modifier = modifier
            .padding(end = padding)
            .background(tabBackground, RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = textColor,
            lineHeight = 14.sp,
            style = textStyle
        )
    }
}

@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Dp = TabRowDefaults.indicatorHeight,
    scrollState: ScrollState = rememberScrollState(),
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
        @Composable { tabPositions ->
            if (selectedTabIndex < tabPositions.size) {
                TabRowDefaults.Indicator(
                    modifier = with(TabRowDefaults) {
                        Modifier.tabIndicatorOffset(
                        tabPositions[selectedTabIndex]
                    ) }
                )
            }
        },
    tabs: @Composable () -> Unit
) {
    ScrollableTabRowWithSubcomposeImpl(
        selectedTabIndex = selectedTabIndex,
        indicator = indicator,
        modifier = modifier,
        edgePadding = edgePadding,
        tabs = tabs,
        scrollState = scrollState
    )
}

@Composable
private fun ScrollableTabRowWithSubcomposeImpl(
    selectedTabIndex: Int,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    modifier: Modifier = Modifier,
    edgePadding: Dp = TabRowDefaults.indicatorHeight,
    tabs: @Composable () -> Unit,
    scrollState: ScrollState
) {
    // Remembered so that the same ScrollableTabData lives across recompositions and is rebuilt
    // only when the scroll state or scope changes.
    val coroutineScope = rememberCoroutineScope()
    val scrollableTabData = remember(scrollState, coroutineScope) {
        ScrollableTabData(
            scrollState = scrollState,
            coroutineScope = coroutineScope
        )
    }

    // wrapContentSize(CenterStart) lets a short row sit at the start instead of stretching.
    // horizontalScroll measures its content with unbounded width, so the tabs are not squeezed to
    // fit the screen.
    SubcomposeLayout(
        modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .horizontalScroll(scrollState)
            .selectableGroup()
            .clipToBounds()
    ) { constraints ->
        measureTabRow(
            edgePadding = edgePadding,
            tabs = tabs,
            scrollableTabData = scrollableTabData,
            selectedTabIndex = selectedTabIndex,
            indicator = indicator,
            constraints = constraints,
        )
    }
}

private fun SubcomposeMeasureScope.measureTabRow(
    edgePadding: Dp,
    tabs: @Composable () -> Unit,
    scrollableTabData: ScrollableTabData,
    selectedTabIndex: Int,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    constraints: Constraints
): MeasureResult {
    val minTabWidth = ZeroDp.roundToPx()

    val edgePaddingPx = edgePadding.roundToPx()

    // Measure our tabs
    var tabRowHeight = 0
    // With no tabs, the list is empty and both the height and the tab width sum stay 0.
    val tabMeasurables = subcompose(TabRowPart.Tabs, tabs)
    tabMeasurables.forEach {
        // The row height is the tallest maximum intrinsic height of any tab.
        tabRowHeight = maxOf(tabRowHeight, it.maxIntrinsicHeight(Integer.MAX_VALUE))
    }

    // Min and max height are the same value, so every tab gets exactly the row height. Max width
    // comes from the incoming constraints, which are unbounded under the scroll.
    val tabConstraints = constraints.copy(
        minWidth = minTabWidth,
        minHeight = tabRowHeight,
        maxHeight = tabRowHeight
    )

    // Starts with both edge paddings. Example: 16 px padding and tabs of 100 and 80 px give 32 +
    // 180 = 212.
    var layoutWidth = edgePaddingPx * 2
    val tabPlaceables = mutableListOf<Placeable>()
    val tabWidths = mutableListOf<Dp>()
    tabMeasurables.fastForEach {
        val placeable = it.measure(tabConstraints)
        // The content width never exceeds the placed width, because it is capped at the tab's
        // maximum intrinsic width for its height.
        val width = minOf(it.maxIntrinsicWidth(placeable.height), placeable.width).toDp()
        layoutWidth += placeable.width
        tabPlaceables.add(placeable)
        tabWidths.add(width)
    }

    // Now that we know our layout height and the height of each of our tabs, we can
    // calculate the tab positions
    return layout(layoutWidth, tabRowHeight) {
        // Built during placement so that the indicator and ScrollableTabData see exactly this
        // pass's positions.
        val tabPositions = mutableListOf<TabPosition>()

        // Place our tabs
        var left = edgePaddingPx
        // Each tab is placed at the running left edge. Continuing the example, tabs land at 16 and
        // 116, and the last one ends at 196, which leaves 16 px trailing padding.
        tabPlaceables.fastForEachIndexed { i, placeable ->
            placeable.placeRelative(left, 0)

            val right = left + placeable.width

            // Stores the placed left edge, the placed width and the content width (from tabWidths)
            // in dp.
            tabPositions += TabPosition(
                left.toDp(),
                placeable.width.toDp(),
                tabWidths[i]
            )

            left = right
        }

        // Place our indicator, if needed
        subcompose(TabRowPart.Indicator) {
            // Subcomposed inside the placement block because the positions only exist at this
            // point.
            indicator(tabPositions)
        }.fastForEach {
            // The indicator is measured at the full row size and placed at the origin. Any
            // horizontal shift must come from its own modifier, as the default does with
            // tabIndicatorOffset.
            it.measure(
                Constraints.fixed(
                    width = layoutWidth,
                    height = tabRowHeight
                )
            ).placeRelative(0, 0)
        }

        // Provide the tab positions to the ScrollableTabData instance
        scrollableTabData.onLaidOut(
            density = this@measureTabRow,
            tabRowStartOffset = edgePaddingPx,
            tabPositions = tabPositions,
            selectedIndex = selectedTabIndex
        )
    }
}
