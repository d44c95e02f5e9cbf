/*
 * Callback receiving a nullable bounds rectangle and a selected flag.
 */
package com.quarenia.klinechart.mark

import android.graphics.RectF

interface MarkBoundsListener {

    fun onBounds(bounds: RectF?, selected: Boolean)
}
