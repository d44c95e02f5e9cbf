/*
 * Shared padding sizes from the dp extension, two as Float and one as Int.
 */
package com.quarenia.trade.widget

import com.quarenia.uicommon.extension.dp

val smallPadding = 8.dp.toFloat()
val mediumPadding = 16.dp.toFloat()
val largePadding = 19.dp
