/*
 * Supplies one stroke width, computed once from 1 via pxFromDpInt.
 */
package com.quarenia.uicommon.view.button

import com.quarenia.uicommon.extension.pxFromDpInt

object DefaultStrokeWidth {

    private val strokeWidth = 1.pxFromDpInt

    fun getStrokeWidth() = strokeWidth
}
