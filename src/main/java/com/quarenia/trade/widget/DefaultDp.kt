/*
 * Holds 14 dp converted to an integer pixel count for shared use.
 */
package com.quarenia.trade.widget

import com.quarenia.uicommon.extension.pxFromDpInt

val defaultDp = 14.pxFromDpInt()
