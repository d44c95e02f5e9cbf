/*
 * Supplies the default tab row indicator and a modifier that moves and resizes an indicator to
 * follow a tab. Indicator paints a colored Spacer. tabIndicatorOffset animates toward a
 * TabPosition's left edge and width whenever either changes.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme

object TabRowDefaults {
    val indicatorHeight = 8.dp

    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        width: Dp = 2.dp,
        height: Dp = 8.dp,
        color: Color = AppTheme.colors.primary
    ) {
        Spacer(
            modifier = modifier
                .fillMaxWidth()
                .height(width)
                .padding(horizontal = height)
                .background(color)
        )
    }

    /**
     * composed gives each call site its own animation state, and the inspector info shows the
     * target position under this name.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        val animatedWidth by animateDpAsState(currentTabPosition.width, DpAnimationSpec)
        val animatedLeft by animateDpAsState(currentTabPosition.getLeft(), DpAnimationSpec)
        // The full-width wrapper lets the inner box take its animated width at the top-start
        // corner, so the offset counts from the row's left edge; left 96.dp with width 80.dp
        // settles into a bar spanning 96 to 176 dp.
        fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
            // The animated left edge is read at layout time.
            .offset { IntOffset(animatedLeft.roundToPx(), 0) }
            .width(animatedWidth)
    }
}
