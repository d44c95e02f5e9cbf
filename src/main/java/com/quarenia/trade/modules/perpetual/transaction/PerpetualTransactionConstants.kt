/*
 * Shared size value: 20 passed through pxFromDpInt, computed once on first use.
 */
package com.quarenia.trade.modules.perpetual.transaction

import com.quarenia.uicommon.extension.pxFromDpInt

val DEFAULT_SIZE: Int = 20.pxFromDpInt
