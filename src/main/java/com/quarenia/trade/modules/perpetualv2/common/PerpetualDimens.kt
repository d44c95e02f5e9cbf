/*
 * Fixed pixel sizes, converted once from dp, exposed as static Java fields for shared perpetual
 * layouts.
 */
package com.quarenia.trade.modules.perpetualv2.common

import com.quarenia.uicommon.extension.pxFromDpInt

object PerpetualDimens {
    @JvmField
    val SMALL_SIZE = 24.pxFromDpInt()

    @JvmField
    val MEDIUM_SIZE = 28.pxFromDpInt()

    @JvmField
    val LARGE_SIZE = 32.pxFromDpInt()

    @JvmField
    val XLARGE_SIZE = 64.pxFromDpInt()
}
