/*
 * Draws one horizontal dashed line on a Canvas whose height equals the stroke thickness. The
 * composable sizes the canvas, and the private DrawScope extension strokes the line across the
 * full canvas width.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

/**
 * 水平虚线组件
 */
@Composable
fun HorizontalDashedLine(
    modifier: Modifier = Modifier,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    thickness: Dp = 0.5.dp,
    color: Color = AppTheme.colors.divider,
) {
    // Only the height is fixed here; the width comes entirely from the caller's modifier, so the
    // caller must give it a width.
    Canvas(
        modifier = modifier
            .height(thickness)
    ) {
        drawDashedLine(color, dashLength, gapLength, thickness)
    }
}

// 使用Canvas绘制虚线
private fun DrawScope.drawDashedLine(
    color: Color,
    dashLength: Dp,
    gapLength: Dp,
    thickness: Dp,
) {
    // Drawing at half the height centres the stroke in the canvas. For example, 0.5dp at density 2
    // gives a 1px canvas with y = 0.5px, so the stroke spans 0 to 1px.
    val y = size.height / 2
    // The interval array is one dash then one gap, repeating, and phase 0 starts the line with a
    // full dash at x = 0.
    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = thickness.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f
        )
    )
}
