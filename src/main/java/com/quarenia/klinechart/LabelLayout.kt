/*
 * Chooses a vertical center for a label so that it avoids labels already recorded in an
 * OverlapTracker. placeLabel first tries the desired center, then one padded label height below or
 * above, and falls back to the desired center if both are taken. placeLabel only tests positions,
 * so the caller must add each chosen span to the tracker. reset must come before add, and reset's
 * capacity limits how many spans can be added.
 */
package com.quarenia.klinechart

object LabelLayout {

    @JvmStatic
    fun placeLabel(
        desiredCenter: Float,
        left: Float,
        right: Float,
        labelHeight: Float,
        preferBelow: Boolean,
        overlap: OverlapTracker
    ): Float {
        // The half height carries 2 units of padding. For example, a labelHeight of 20 gives 12,
        // so the tested span is 24 tall.
        val halfHeight = labelHeight / 2f + 2f

        // first attempt: desired position
        if (overlap.isFree(desiredCenter, left, right, halfHeight)) {
            return desiredCenter
        }

        // second attempt: adjacent side (below or above)
        val adjacentCenter = if (preferBelow) desiredCenter + halfHeight * 2f else desiredCenter - halfHeight * 2f
        if (overlap.isFree(adjacentCenter, left, right, halfHeight)) {
            return adjacentCenter
        }

        // both blocked — use desired position anyway
        return desiredCenter
    }

    class OverlapTracker {
        private var xs = FloatArray(0)
        private var yStarts = FloatArray(0)
        private var yEnds = FloatArray(0)
        private var count = 0
        private var halfWidth = 0f

        /**
         * Existing arrays are kept when they are large enough, and clearing count forgets every
         * earlier span.
         */
        fun reset(capacity: Int, halfWidth: Float) {
            if (xs.size < capacity) {
                xs = FloatArray(capacity)
                yStarts = FloatArray(capacity)
                yEnds = FloatArray(capacity)
            }
            this.halfWidth = halfWidth
            this.count = 0
        }

        /**
         * Nothing checks the size here, so adding more spans than the last reset's capacity throws
         * an index exception.
         */
        fun add(x: Float, yStart: Float, yEnd: Float) {
            xs[count] = x
            yStarts[count] = yStart
            yEnds[count++] = yEnd
        }

        // true when a span of halfHeight around center between left and right hits no recorded label
        fun isFree(center: Float, left: Float, right: Float, halfHeight: Float): Boolean {
            return !overlaps(left, center - halfHeight, right, center + halfHeight)
        }

        private fun overlaps(xLeft: Float, yStart: Float, xRight: Float, yEnd: Float): Boolean {
            for (i in 0 until count) {
                val rX = xs[i]
                val halfW = halfWidth
                // The inequalities are strict, so spans whose edges only touch do not overlap.
                // Each recorded x is widened by the shared halfWidth.
                if (xLeft < rX + halfW && rX - halfW < xRight && yStart < yEnds[i] && yStarts[i] < yEnd) {
                    return true
                }
            }
            return false
        }
    }
}
