/*
 * Holds the fallback underline thickness, colour resource and dash lengths that UnderLineTextView
 * uses when its XML attributes are absent. The colour is a resource id that the view resolves with
 * ContextCompat.getColor, and the dash lengths go through the integer pixel conversion before
 * being widened to Float.
 */
package com.quarenia.uicommon.view.textview

import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.pxFromDpInt

/**
 * This is used to define the default values of the [UnderLineTextView].
 */
object UnderLineDefaults {

    fun getDefaultThickness() = defaultThickness

    private val defaultThickness = 0.5f.dpToPx()

    fun getDefaultColor() = defaultColor

    private val defaultColor = ColorRes.underLineDefault

    fun getDefaultDashOn() = defaultDashOn

    private val defaultDashOn = 3.pxFromDpInt().toFloat()

    fun getDefaultDashOff() = defaultDashOff

    private val defaultDashOff = 2.pxFromDpInt().toFloat()
}
