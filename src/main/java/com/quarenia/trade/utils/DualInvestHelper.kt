package com.quarenia.trade.utils

import kotlin.math.ceil

/**
 * Dual-investment figures shown in the product lists.
 */
object DualInvestHelper {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /** Whole days left until expiry (a started day counts), 0 once expired. */
    @JvmStatic
    fun formatRemainingDays(expiryDateMs: Long): Int {
        val left = expiryDateMs - TimeUtils.getServerTimeSeconds() * 1000L
        return if (left <= 0) 0 else ceil(left.toDouble() / DAY_MILLIS).toInt()
    }
}
