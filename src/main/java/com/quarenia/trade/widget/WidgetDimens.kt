package com.quarenia.trade.widget

import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * 164 dp converted once, when this file's properties are first used.
 */
val itemHeight = 164.pxFromDpInt()
