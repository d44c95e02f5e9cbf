/*
 * Draws a thin vertical dashed line. VerticalDashedLine sets the Canvas width to the stroke width
 * and passes the drawing to drawDashedLine. That function draws a single dashed line down the
 * horizontal center, from top to bottom. Height comes only from the caller's modifier, so without
 * a height or fill constraint the canvas has zero height and nothing shows.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

@Composable
fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    strokeWidth: Dp = 0.5.dp,
    color: Color = AppTheme.colors.lineSecondary
) {
    Canvas(
        modifier = modifier
            .width(strokeWidth),
        onDraw = {
            drawDashedLine(
                color = color,
                strokeWidth = strokeWidth,
                dashLength = dashLength,
                gapLength = gapLength
            )
        }
    )
}

/**
 * 在DrawScope中绘制虚线
 */
private fun DrawScope.drawDashedLine(
    color: Color,
    strokeWidth: Dp,
    dashLength: Dp,
    gapLength: Dp
) {
    // Placing x at half the width keeps the whole stroke inside the canvas; with the default 0.5dp
    // width, the line is centered at 0.25dp.
    val startX = size.width / 2
    // The intervals alternate between dash and gap: with the 4dp defaults the pattern repeats
    // every 8dp. With phase 0 it starts with a dash at the top, and toPx converts each Dp using
    // the current density.
    drawLine(
        color = color,
        start = Offset(x = startX, y = 0f),
        end = Offset(x = startX, y = size.height),
        strokeWidth = strokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
            phase = 0f
        )
    )
}
