/*
 * Decides whether a tag, given its bounds and selected state, counts as hit.
 */
package com.quarenia.klinechart.mark

import android.graphics.RectF

fun interface MarkHitTester {

    fun hits(tag: KLineMarkTag, bounds: RectF, selected: Boolean): Boolean
}
