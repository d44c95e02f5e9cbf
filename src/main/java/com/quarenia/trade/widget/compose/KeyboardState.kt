/*
 * Holds a keyboard height in pixels and derives its dp value through DensityUtils.pxToDp on each
 * read.
 */
package com.quarenia.trade.widget.compose

import com.quarenia.uicommon.utils.DensityUtils

data class KeyboardState(val height: Int) {
    val heightDp: Int
        get() = DensityUtils.pxToDp(height)
}
