/*
 * Sizes and places a tab-row indicator under the selected tab. Its width and horizontal offset
 * both animate with the same 250 ms tween whenever the selected TabPosition changes. The width
 * target is clamped first, and the offset is computed from the animated width, so the bar stays
 * centered while it resizes.
 */
package com.quarenia.trade.utils.extensions.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

/**
 * Tab 指示器居中于当前 Tab 下方，宽度与偏移带动画
 */
fun Modifier.tabIndicatorOffset(
    currentTabPosition: TabPosition,
    indicatorWidth: Dp = Dp.Unspecified,
    maxWidth: Dp = 64.dp,
): Modifier =
    composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        },
    ) {
        val currentTabWidth: Dp by
        animateDpAsState(
            targetValue =
                if (indicatorWidth != Dp.Unspecified) {
                    // An explicit width takes priority over the tab's content width, and either is
                    // clamped to 0..maxWidth. Example: a contentWidth of 90dp with the default
                    // maxWidth gives 64dp.
                    indicatorWidth.coerceIn(0.dp, maxWidth)
                } else {
                    currentTabPosition.contentWidth.coerceIn(0.dp, maxWidth)
                },
            animationSpec =
                tween(
                    durationMillis = 250,
                    easing = FastOutSlowInEasing,
                ),
            label = "",
        )
        // Centers the bar under the tab: with tab left 100dp, tab width 80dp and bar width 64dp,
        // the offset is 100 + 40 - 32 = 108dp.
        val indicatorOffset: Dp by
        animateDpAsState(
            targetValue = (currentTabPosition.left + currentTabPosition.width / 2) -
                    (currentTabWidth / 2),
            animationSpec =
                tween(
                    durationMillis = 250,
                    easing = FastOutSlowInEasing,
                ),
            label = "",
        )
        // Fills the row width and pins the bar to the bottom-left corner, then shifts it right by
        // the offset converted to pixels and applies the animated width.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset { IntOffset(x = indicatorOffset.toPx().toInt(), y = 0) }
            .width(currentTabWidth)
    }
