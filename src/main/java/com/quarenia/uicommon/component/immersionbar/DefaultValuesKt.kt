/*
 * Supplies the default status bar color: fully transparent.
 */
package com.quarenia.uicommon.component.immersionbar

import android.graphics.Color

fun getDefaultColor(): Int = Color.TRANSPARENT
