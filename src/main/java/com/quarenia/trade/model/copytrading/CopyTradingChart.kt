/*
 * Shared string keys for chart time ranges, plus a pixel size derived from 6 dp.
 */
package com.quarenia.trade.model.copytrading

import com.quarenia.uicommon.utils.DensityUtils

const val TIME_RANGE_DAY7 = "DAY7"
const val TIME_RANGE_DAY30 = "DAY30"
const val TIME_RANGE_DAY90 = "DAY90"
const val TIME_RANGE_ALL = "ALL"

/**
 * The value is converted once, when the file's top-level properties are initialized, using the
 * density at that moment.
 */
val DOT_HALF_SIZE: Float = DensityUtils.dpToPx(6f).toFloat()
