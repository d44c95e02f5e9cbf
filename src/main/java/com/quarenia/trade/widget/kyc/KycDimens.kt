/*
 * Holds pixel sizes for the capture view, computed once when the object is first used: the corner
 * size, the caption text size, the stroke width used as the caption's shrink step, and the side
 * margin.
 */
package com.quarenia.trade.widget.kyc

import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem

object KycDimens {
    private val SMALL_SIZE = 12.pxFromDpInt().toFloat()
    private val TEXT_SIZE = 14.pxFromDpIntSystem().toFloat()
    private val STROKE_WIDTH = 2.pxFromDpIntSystem()
    private val MARGIN = 8.pxFromDpIntSystem().toFloat()

    fun getSmallSize(): Float = SMALL_SIZE

    fun getMargin(): Float = MARGIN

    fun getTextSize(): Float = TEXT_SIZE

    fun getStrokeWidth(): Int = STROKE_WIDTH
}
