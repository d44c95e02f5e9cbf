/*
 * Exposes one size, 48 converted with pxFromDpInt, computed once when the object is first used.
 */
package com.quarenia.trade.widget.kyc

import com.quarenia.uicommon.extension.pxFromDpInt

object KycSizes {
    private val LARGE_SIZE = 48.pxFromDpInt().toFloat()

    val largeSize: Float get() = LARGE_SIZE
}
