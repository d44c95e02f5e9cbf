/*
 * Tracks the scale and center offset of a width-by-height rectangle and keeps its edges tied to an
 * overscroll margin while it is panned and zoomed. Each edge is the offset plus or minus half of
 * the scaled size. applyDelta moves the center by a delta multiplied by the scale and clamps the
 * move at the margin. constrainToBounds adjusts the offset and the zoom factor before it
 * multiplies them into the scale.
 */
package com.quarenia.trade.widget.compose.bottomsheet

import kotlin.math.max
import kotlin.math.min

internal class ZoomBounds(
    private val width: Float,
    private val height: Float,
    private val overscroll: Float,
) {
    private var scale: Float = 1f
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    private var minOffsetX: Float = -width / 2
    private var minOffsetY: Float = -height / 2

    private var maxOffsetX: Float = width / 2
    private var maxOffsetY: Float = height / 2

    fun getLeft(): Float = offsetX - width * scale / 2f

    fun getRight(): Float = offsetX + width * scale / 2f

    fun getTop(): Float = offsetY - height * scale / 2f

    fun getBottom(): Float = offsetY + height * scale / 2f

    fun getWidth(): Float = width

    fun getHeight(): Float = height

    fun getScale(): Float = scale

    fun getOffsetX(): Float = offsetX

    fun getOffsetY(): Float = offsetY

    /**
     * True only when all four edges are zero, which requires a zero offset and a zero scaled width
     * and height.
     */
    fun isEmpty(): Boolean =
        this.getLeft() == 0f && this.getRight() == 0f && this.getBottom() == 0f && this.getTop() == 0f

    /** applyDelta for a pan offset: x and y packed as applyDelta(Long) expects. */
    fun applyDelta(delta: androidx.compose.ui.geometry.Offset) =
        applyDelta((delta.x.toRawBits().toLong() shl 32) or (delta.y.toRawBits().toLong() and 0xffffffffL))

    // The delta is packed as two float bits: x in the high 32 bits, y in the low 32 bits.
    fun applyDelta(long: Long) {
        // Example: width 100, scale 1, offset 0 and overscroll 10 give a left edge of -50; a delta
        // x of 45 would make it -5, which is above -10, so dx becomes 40 and the left edge ends at
        // -10.
        val dx =
            if (getLeft() + (scale * Float.fromBits((long shr 32).toInt())) > -overscroll) -overscroll - getLeft()
            else if (getRight() + (scale * Float.fromBits((long shr 32).toInt()))
                < overscroll
            ) overscroll - getRight()
            else scale * Float.fromBits((long shr 32).toInt())

        val dy =
            if (getTop() + (scale * Float.fromBits((long and 0xffffffffL).toInt())) > -overscroll) -overscroll - getTop()
            else if (getBottom() + (scale * Float.fromBits((long and 0xffffffffL).toInt())) < overscroll) overscroll - getBottom()
            else scale * Float.fromBits((long and 0xffffffffL).toInt())

        offsetX += dx
        offsetY += dy
    }

    /**
     * Example: width 100, scale 1, offsetX 0, overscroll 10 and zoom 0.1 give a scaled left edge
     * of -5, which is above -10, so newZoom rises to 20/100 = 0.2; the right-edge check gives the
     * same 0.2.
     */
    fun constrainToBounds(zoom: Float) {
        var newZoom = zoom
        if (offsetX - (width * scale * zoom) / 2f > -overscroll) {
            if (offsetX > 0f) {
                offsetX = max(0f, -overscroll + (width * scale * zoom) / 2f)
            }
            newZoom = max(newZoom, (overscroll + offsetX) * 2 / (scale * width))
        }
        if (offsetY - (height * scale * zoom) / 2f > -overscroll) {
            if (offsetY > 0f) {
                offsetY = max(0f, -overscroll + (height * scale * zoom) / 2f)
            }
            newZoom = max(newZoom, (overscroll + offsetY) * 2 / (scale * height))
        }
        if (offsetX + (width * scale * zoom) / 2f < overscroll) {
            if (offsetX < 0f) {
                offsetX = min(0f, +overscroll - (width * scale * zoom) / 2f)
            }
            newZoom = max(newZoom, (overscroll - offsetX) * 2 / (scale * width))
        }
        if (offsetY + (height * scale * zoom) / 2f < overscroll) {
            if (offsetY < 0f) {
                offsetY = min(0f, +overscroll - (height * scale * zoom) / 2f)
            }
            newZoom = max(newZoom, (overscroll - offsetY) * 2 / (scale * height))
        }
        // The adjusted factor multiplies the current scale, so repeated calls build on each other.
        scale *= newZoom
    }
}
