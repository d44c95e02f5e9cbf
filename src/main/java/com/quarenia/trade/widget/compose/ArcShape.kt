/*
 * Builds a rounded rectangle with a circular notch cut into each side edge, returned as a generic
 * path outline. All four corners use horizontalInset as their radius. Two full circles of size
 * radius are subtracted from the rectangle. Their shared vertical center comes from width; the
 * left circle's x comes from verticalInset, measured from the left edge, and the right circle's x
 * comes from thickness, measured inward from the right edge.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class ArcShape(
    private var horizontalInset: Dp = 10.dp,
    private val radius: Dp = 10.dp,
    private val width: Dp? = null,
    private val verticalInset: Dp = 0.dp,
    private val thickness: Dp = 0.dp,
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // A Dp-based CornerSize converts to pixels through density alone, so the size argument
        // never scales these values.
        val cornerPx = CornerSize(horizontalInset).toPx(size, density)
        val radiusPx = CornerSize(radius).toPx(size, density)
        // Vertical position of the circle centers, half the height by default
        val widthPx = width?.let { CornerSize(it).toPx(size, density) } ?: (size.height / 2)
        val leftInset = CornerSize(verticalInset).toPx(size, density)
        val rightInset = CornerSize(thickness).toPx(size, density)

        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    Rect(Offset.Zero, size),
                    CornerRadius(cornerPx),
                    CornerRadius(cornerPx),
                    CornerRadius(cornerPx),
                    CornerRadius(cornerPx)
                )
            )
        }
        val leftCut = Path()
        val rightCut = Path()
        // Each circle's offset from its edge is clamped to plus or minus the radius, so the circle
        // always at least touches that edge. With a radius of 20px and an offset of 30px, the
        // center sits at x = 20 and the circle spans 0 to 40, just meeting the edge. An offset of
        // 0 cuts a half circle.
        leftCut.addArc(
            Rect(
                Offset(leftInset.coerceIn(-radiusPx, radiusPx), widthPx),
                radiusPx
            ),
            0f,
            360f
        )
        // The right center mirrors the left one, measured inward from size.width.
        rightCut.addArc(
            Rect(
                Offset(size.width - rightInset.coerceIn(-radiusPx, radiusPx), widthPx),
                radiusPx
            ),
            0f,
            360f
        )
        // Cut a circle out of the left and the right edge
        path.op(path, leftCut, PathOperation.Difference)
        path.op(path, rightCut, PathOperation.Difference)
        path.close()
        return Outline.Generic(path)
    }
}
