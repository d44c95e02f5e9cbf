/*
 * Supplies one corner radius, computed once from 4 via pxFromDpInt.
 */
package com.quarenia.uicommon.view.button

import com.quarenia.uicommon.extension.pxFromDpInt

object DefaultCornerRadius {

    private val cornerRadius = 4.pxFromDpInt

    fun getCornerRadius() = cornerRadius
}
