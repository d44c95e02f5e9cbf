/*
 * Draws a 4 dp tall progress bar whose filled part ends in a slanted edge, mirrored for
 * right-to-left layouts. The composable wraps the caller's progress lambda in a clamping lambda
 * for the Canvas. The draw helper then builds a four-point polygon over the clipped track and
 * skips drawing at zero.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import kotlin.math.abs

/**
 * 带倾斜端部的线性进度条。progress 为 () -> Float，只在 Canvas 的绘制 lambda 中读取。
 *
 * @param progress 值在 0.0 到 1.0 之间，超出范围时会被限制在该范围内
 * @param color 前置区域cap部分的色值
 * @param trackColor 背景部分的色值
 * @param shape 进度条的裁剪形状
 */
@Composable
@Suppress("NAME_SHADOWING")
fun LinearProgressTiltedCapIndicator(
    progress: (() -> Float),
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.primary,
    trackColor: Color = AppTheme.colors.line,
    shape: Shape = ThemeShapes.small
) {
    // Keyed on the lambda instance, so a new clamping wrapper is made only when the caller passes
    // a different lambda.
    val clampedProgress = remember(progress) { { clampProgress(progress) } }
    // clip comes before the background and the Canvas drawing, so the track's shape also rounds
    // the ends of the filled polygon.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(shape)
            .background(trackColor),
        onDraw = { drawTiltedCap(clampedProgress, color, this) }
    )
}

/**
 * For example, 1.3 becomes 1.0 and -0.2 becomes 0.0.
 */
private fun clampProgress(progress: () -> Float) = progress().coerceIn(0f, 1f)

private fun drawTiltedCap(progress: () -> Float, color: Color, drawScope: DrawScope) {
    val progress = progress()

    // Draw progress as a parallelogram, regardless sharp-cornered or round-cornered
    val width = drawScope.size.width
    val height = drawScope.size.height
    // In RTL the shape is anchored at the right edge: one edge starts height px before (1 -
    // progress) * width, the other exactly at it.
    val isLtr = drawScope.layoutDirection == LayoutDirection.Ltr

    // 左下角锚点
    val xBottomLeft = if (isLtr) 0f else (1f - progress) * width - height

    // 右下角锚点
    val xBottomRight = if (isLtr) 0f else (1f - progress) * width

    // 右上角锚点
    val xTopRight = if (isLtr) progress * width + height else width

    // 左上角锚点
    val xTopLeft = if (isLtr) progress * width else width

    // In LTR the canvas top edge spans 0 to progress * width + height, and the bottom edge spans 0
    // to progress * width. For example, width 200, height 4 and progress 0.5 give 0..104 and
    // 0..100. Clamping keeps the slant inside the track at progress 1.
    val xBottomLeftClipped: Float = xBottomLeft.coerceIn(0f..width)
    val xBottomRightClipped: Float = xBottomRight.coerceIn(0f..width)
    val xTopLeftClipped: Float = xTopLeft.coerceIn(0f..width)
    val xTopRightClipped: Float = xTopRight.coerceIn(0f..width)

    // 当progress=0的时候，无需绘制
    if (abs(progress) > 0f) {
        drawScope.drawPath(
            path =
                Path().apply {
                    moveTo(xBottomLeftClipped, 0f)
                    lineTo(xTopRightClipped, 0f)
                    lineTo(xTopLeftClipped, height)
                    lineTo(xBottomRightClipped, height)

                    lineTo(xBottomLeftClipped, 0f)
                },
            color = color
        )
    }
}
