/*
 * Holds the ring's stroke width (26 dp) and inset (13 dp) in pixels. The inset is half the width,
 * so a stroke centred on the inset path reaches the view's edge.
 */
package com.quarenia.trade.widget.quotation

import com.quarenia.uicommon.extension.pxFromDpInt

object PieDimens {

    private val strokeWidth: Int
    private val strokeInset: Int

    init {
        strokeWidth = pxFromDpInt(26)
        strokeInset = pxFromDpInt(13)
    }

    fun getStrokeInset() = strokeInset

    fun getStrokeWidth() = strokeWidth
}
