/*
 * Converts 20 dp to whole pixels once, when the file's top-level values are initialized.
 */
package com.quarenia.trade.modules.exchange.fragment

import com.quarenia.uicommon.extension.pxFromDpInt

val spacing20: Int = 20.pxFromDpInt()
