package com.quarenia.trade.widget

import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * Sizes of the shared widgets, in pixels, fixed on first use: the longer side of a chat image
 * item (160dp).
 */
object WidgetDimens {
    private val ITEM_HEIGHT = 160.pxFromDpInt()

    fun getItemHeight(): Int = ITEM_HEIGHT
}

/**
 * The distance (16dp, in pixels) the admin notification bar's texts slide when they change.
 */
object DefaultDimens {
    private val DEFAULT_DP = 16.pxFromDpInt().toFloat()

    fun getDefaultDp(): Float = DEFAULT_DP
}
