/*
 * Draws a segmented tab row: the tabs are collected through the content builder, laid out side by
 * side in equal-width slots, and a rounded highlight sits behind the selected slot and slides to
 * it. A SubcomposeLayout does the sizing: when equalWidth is false it first composes and measures
 * every tab at its content width to pick one shared width, then composes the tabs again at that
 * fixed width and height. The indicator layer is composed last but placed first, so it is drawn
 * beneath the tabs.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold

/**
 * TabRowSegment 最小高度 32dp
 */
private val TabRowHeight = 32.dp

/**
 * TabRowSegment 内边距 2dp
 */
private val ContainerPadding = 2.dp

/**
 * TabRowSegment 圆角半径 8dp
 */
private val CornerRadius = 8.dp

/**
 * SegmentTab 水平内边距 8dp
 */
private val TabPaddingHorizontal = 8.dp

/**
 * SegmentTab 垂直内边距 2dp
 */
private val TabPaddingVertical = 2.dp

/**
 * SegmentTab 最小宽度 100dp
 */
private val MinTabWidth = 100.dp

/**
 * SegmentTab 最大宽度 160dp
 */
private val MaxTabWidth = 160.dp

/**
 * 标签内容规格
 */
private val TabContentPadding = TabContentSpec(14.dp)

/**
 * 指示器动画规格
 */
private val IndicatorAnimationSpec = tween<Dp>(durationMillis = 200)

/**
 * 分段选择标签栏。至少需要 2 个标签。
 *
 * @param selectedIndex 当前选中的索引
 * @param onSelect 选中回调
 * @param modifier 修饰符
 * @param equalWidth 为 true 时标签均分填满容器宽度；默认 false，标签按内容宽度自适应（限制在 [MinTabWidth] 与 [MaxTabWidth] 之间，取所有标签中的最大值）。
 * @param content 标签内容构建器
 * @see TabRowContent
 */
@Composable
fun TabRowSegment(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    equalWidth: Boolean = false,
    content: TabRowContent.() -> Unit,
) {
    // The builder runs again on every composition, so the tab list always reflects the current
    // content lambda.
    val tabContent = TabRowContentImpl()
    tabContent.content()
    val tabs = tabContent.tabs
    // Throws IllegalArgumentException when fewer than two tabs are declared.
    require(tabs.size >= 2) { "TabRowSegment requires at least 2 tabs, got ${tabs.size}" }

    // Tab height inside the container padding: 32dp - 2 * 2dp = 28dp.
    val tabHeight = TabRowHeight - ContainerPadding * 2
    // These holders let the remembered measure policy read the latest index and callback at
    // measure time; because the reads happen inside measurement, a change triggers a remeasure.
    val selectedIndexState = rememberUpdatedState(selectedIndex)
    val onSelectState = rememberUpdatedState(onSelect)
    Box(
        modifier = modifier
            .heightIn(min = TabRowHeight)
            .background(
                color = AppTheme.colors.background,
                shape = RoundedCornerShape(CornerRadius),
            )
            .padding(ContainerPadding),
    ) {
        // Supplies TabContentPadding through LocalTabStyle to everything composed inside the row,
        // including the tab content.
        CompositionLocalProvider(LocalTabStyle provides TabContentPadding) {
            // The policy is rebuilt only when one of these four keys changes; index and callback
            // changes flow in through the state holders instead.
            val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
                selectedIndexState,
                onSelectState,
                tabs,
                equalWidth,
            ) {
                { constraints ->
                    val currentSelectedIndex = selectedIndexState.value
                    val currentOnSelect = onSelectState.value
                    val tabCount = tabs.size
                    // Every tab is at least this tall, in pixels.
                    val minHeightPx = tabHeight.roundToPx()
                    val itemWidth: Int = if (equalWidth) {
                        // Equal mode splits the incoming maximum width with integer division, e.g.
                        // 301px over 3 tabs gives 100px each, leaving 1px uncovered by tabs.
                        constraints.maxWidth / tabCount
                    } else {
                        // 先按内容测量每个标签，取最大宽度作为统一标签宽度
                        val minTabWidthPx = MinTabWidth.roundToPx()
                        val maxTabWidthPx = MaxTabWidth.roundToPx()
                        // Widths are capped at MaxTabWidth, so a tab's measured width never
                        // exceeds 160dp.
                        val measureConstraints = Constraints(
                            minWidth = 0,
                            maxWidth = maxTabWidthPx,
                            minHeight = 0,
                            maxHeight = Constraints.Infinity,
                        )
                        // These slots exist only to be measured and are never placed. Example at
                        // density 1 with widths 70, 120 and 90: the maximum is 120, already within
                        // 100..160, so every tab gets 120px; if all were under 100 they would get
                        // 100px.
                        val measuredWidths = subcompose(TabRowSlot.Measure) {
                            tabs.forEachIndexed { index, tab ->
                                val selected = index == currentSelectedIndex
                                SegmentTabSlot(
                                    selected = selected,
                                    enabled = tab.enabled,
                                    showDot = tab.showDot,
                                    minHeight = tabHeight,
                                    onClick = { tab.handleClick(selected, index, currentOnSelect) },
                                    content = tab.content,
                                )
                            }
                        }.map { it.measure(measureConstraints).width }
                        (measuredWidths.maxOrNull() ?: 0).coerceIn(minTabWidthPx, maxTabWidthPx)
                    }

                    // Second composition of the tabs, now with fill = true so the inner box
                    // stretches over the fixed slot size.
                    val tabMeasurables = subcompose(TabRowSlot.Layout) {
                        tabs.forEachIndexed { index, tab ->
                            val selected = index == currentSelectedIndex
                            SegmentTabSlot(
                                selected = selected,
                                enabled = tab.enabled,
                                showDot = tab.showDot,
                                minHeight = tabHeight,
                                onClick = { tab.handleClick(selected, index, currentOnSelect) },
                                content = tab.content,
                                fill = true,
                            )
                        }
                    }
                    // The row height is the tallest tab's max intrinsic height at the chosen
                    // width, raised to at least the 28dp minimum.
                    val height = (tabMeasurables.maxOfOrNull { it.maxIntrinsicHeight(itemWidth) } ?: 0)
                        .coerceAtLeast(minHeightPx)
                    // Every tab receives exactly the same width and height, so the slots line up
                    // with the indicator's offset math.
                    val tabConstraints = Constraints.fixed(itemWidth, height)
                    val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }

                    // Equal mode spans the full incoming width; content mode is exactly tabCount *
                    // itemWidth, e.g. 3 * 120 = 360px.
                    val width = if (equalWidth) constraints.maxWidth else tabCount * itemWidth
                    // The indicator gets the slot width, total width, selected index and row
                    // height in pixels, and is measured at exactly width by height.
                    val indicatorPlaceable = subcompose(TabRowSlot.Indicator) {
                        TabRowSegmentIndicator(itemWidth, width, currentSelectedIndex, height)
                    }.first().measure(
                        Constraints.fixedWidth(width).copy(minHeight = height, maxHeight = height),
                    )
                    layout(width, height) {
                        // Placed before the tabs so it is drawn behind them.
                        indicatorPlaceable.placeRelative(x = 0, y = 0)
                        // Each tab sits at itemWidth * index, e.g. the third of 120px tabs starts
                        // at x = 240.
                        tabPlaceables.forEachIndexed { index, placeable ->
                            placeable.placeRelative(x = itemWidth * index, y = 0)
                        }
                    }
                }
            }
            SubcomposeLayout(measurePolicy = measurePolicy)
        }
    }
}

/**
 * 单个分段标签：根据选中/可用状态提供内容颜色与文字样式，并可显示角标圆点。
 */
@Composable
private fun SegmentTabSlot(
    selected: Boolean,
    enabled: Boolean,
    showDot: Boolean,
    minHeight: Dp,
    onClick: () -> Unit,
    content: @Composable TabScope.() -> Unit,
    fill: Boolean = false,
) {
    // Disabled wins over selected: a disabled tab is dimmed even when it is the selected one.
    val contentColor = if (!enabled) {
        AppTheme.colors.textDisabled
    } else if (selected) {
        AppTheme.colors.textPrimary
    } else {
        AppTheme.colors.textSecondary
    }
    // Bold text is used only when the tab is both selected and enabled.
    val textStyle = if (selected && enabled) {
        AppTheme.typography.bodyMedium.bold()
    } else {
        AppTheme.typography.bodyMedium
    }
    // A new scope is created only when the selected flag flips.
    val tabScope = remember(selected) { TabScopeImpl(selected) }
    Box(
        modifier = Modifier
            .heightIn(min = minHeight)
            .tabClickable(enabled, onClick)
            .padding(horizontal = TabPaddingHorizontal, vertical = TabPaddingVertical),
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalTextStyle provides textStyle.copy(color = contentColor, textAlign = TextAlign.Center),
        ) {
            // In the layout pass fill makes this box cover the fixed slot so the content centers
            // within it; in the measure pass it wraps the content so the width reflects the
            // content.
            Box(
                modifier = if (fill) Modifier.fillMaxSize() else Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // This box wraps only the content, so the dot's TopEnd alignment refers to the
                // content's corner rather than the whole tab.
                Box(modifier = Modifier) {
                    tabScope.content()
                    if (showDot) {
                        TabBadgeDot(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .offset(tabIndicatorSpacing, tabIndicatorOffset),
                        )
                    }
                }
            }
        }
    }
}

/**
 * 背景指示器（带动画）
 */
@Composable
private fun TabRowSegmentIndicator(
    tabWidthPx: Int,
    totalWidthPx: Int,
    selectedIndex: Int,
    heightPx: Int,
) {
    val density = LocalDensity.current
    // The target x is the selected slot's left edge, e.g. 120px * 2 = 240px, converted to dp.
    val targetOffset = density.run { (tabWidthPx * selectedIndex).toDp() }
    val targetWidth = density.run { tabWidthPx.toDp() }
    val totalWidth = density.run { totalWidthPx.toDp() }
    val height = density.run { heightPx.toDp() }
    // Both animations run a 200ms tween; on first composition each starts at its target, so
    // nothing animates until a value changes.
    val indicatorOffset by animateDpAsState(
        targetValue = targetOffset,
        animationSpec = IndicatorAnimationSpec,
        label = "TabRowSegmentIndicatorOffset",
    )
    // The width animates too, which matters when the shared tab width changes, e.g. after tab
    // content changes.
    val indicatorWidth by animateDpAsState(
        targetValue = targetWidth,
        animationSpec = IndicatorAnimationSpec,
        label = "TabRowSegmentIndicatorWidth",
    )
    // The outer box spans the whole row so the highlight can move across every slot inside it.
    Box(modifier = Modifier.size(totalWidth, height)) {
        Box(
            modifier = Modifier
                .offset(x = indicatorOffset)
                .size(indicatorWidth, height)
                .background(
                    color = AppTheme.colors.indicatorBackground,
                    shape = RoundedCornerShape(CornerRadius),
                ),
        )
    }
}
