@file:JvmName("DensityKt")

package com.quarenia.uicommon.extension

import android.content.res.Resources
import android.util.TypedValue
import com.quarenia.uicommon.global.AppContextHolder as ContextAccessor

fun dpToPx(dpVal: Float): Int {
    // Uses the app context's metrics, so the app's configuration applies; the other three use the
    // system display metrics.
    val metrics = ContextAccessor.getContextOrApplication().resources.displayMetrics

    // Adding 0.5 before truncating rounds half up for positive values, e.g. 3 dp at density 1.5 is
    // 4.5 px, which becomes 5.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpVal, metrics
    ).plus(0.5f).toInt()
}

fun pxFromDpInt(dpVal: Int): Int {
    val metrics = Resources.getSystem().displayMetrics

    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(), metrics
    ).plus(0.5f).toInt()
}

fun dpToPxSystem(dpVal: Float): Int {
    val metrics = Resources.getSystem().displayMetrics

    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpVal, metrics
    ).plus(0.5f).toInt()
}

/** dpToPxSystem on the receiver: whole pixels on the system display. */
@JvmName("dpToPxSystemOf")
fun Float.dpToPxSystem(): Int = dpToPxSystem(this)

/** This many dp in whole pixels, rounded, on the system display. */
@JvmName("dpToPxIntValue")
fun Int.dpToPx(): Int = pxFromDpInt(this)

fun pxFromDpIntSystem(dpVal: Int): Int {
    val metrics = Resources.getSystem().displayMetrics

    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(), metrics
    ).plus(0.5f).toInt()
}

/**
 * pxFromDpInt in receiver form: 10.pxFromDpInt().
 */
@JvmName("pxFromDpIntOf")
fun Int.pxFromDpInt(): Int = pxFromDpInt(this)

@get:JvmName("pxFromDpIntValue")
val Int.pxFromDpInt: Int
    get() = pxFromDpInt(this)

/**
 * The exact pixel size of this many dp on the current context's display, unrounded.
 */
@JvmName("dpToPxOf")
fun Float.dpToPx(): Float {
    val metrics = ContextAccessor.getContextOrApplication().resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
}

/**
 * This many dp in pixels, rounded, on the system display: 12.px, 12.dp.
 */
@get:JvmName("pxValue")
val Int.px: Int
    get() = pxFromDpInt(this)

@get:JvmName("dpValue")
val Int.dp: Int
    get() = pxFromDpInt(this)

@JvmName("dpToPxIntOf")
fun Int.dpToPxInt(): Int = pxFromDpInt(this)

/**
 * This many dp in whole pixels on the system display, in the forms callers use.
 */
@get:JvmName("pxSysValue")
val Int.pxSys: Int
    get() = pxFromDpIntSystem(this)

@get:JvmName("pxFromDpValue")
val Int.pxFromDp: Int
    get() = pxFromDpInt(this)

fun pxFromDpSystem(dpVal: Int): Int = pxFromDpIntSystem(dpVal)

/**
 * pxFromDpIntSystem in receiver form: 14.pxFromDpIntSystem().
 */
@JvmName("pxFromDpIntSystemOf")
fun Int.pxFromDpIntSystem(): Int = pxFromDpIntSystem(this)
