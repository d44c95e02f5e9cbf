package com.quarenia.uicommon.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * This many dp in whole pixels on the system display: 14f.dp, dp(10f).
 */
val Float.dp: Int
    get() = dp(this)

fun dp(value: Float): Int = DensityUtils.dp(value)

fun dp(value: Int): Int = DensityUtils.dp(value)

/**
 * This many dp in exact pixels on the system display, unrounded.
 */
fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
