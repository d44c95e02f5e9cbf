package com.quarenia.trade.modules.assets.spot.deposit.widget

import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * Shared pixel metrics for the notification bar animations.
 */
object NotificationMetrics {
    /** Vertical distance a text view travels during a slide animation. */
    private val slideDistance = pxFromDpInt(14).toFloat()

    /**
     * Converted from 14dp once, when this object is first accessed.
     */
    fun getSlideDistance(): Float = slideDistance
}
