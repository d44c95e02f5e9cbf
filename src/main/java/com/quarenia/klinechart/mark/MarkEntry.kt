/*
 * Holds an optional mark tag with two rectangles and a radius. The tag and radius can be
 * reassigned.
 */
package com.quarenia.klinechart.mark

import android.graphics.RectF

class MarkEntry(
    var tag: KLineMarkTag?,
    val bounds: RectF,
    val rect: RectF,
    var radius: Float
)
