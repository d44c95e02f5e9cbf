package com.quarenia.uicommon.extension

import android.widget.PopupWindow

/**
 * measure(0, 0) passes UNSPECIFIED specs of size 0, so the content is measured at its own wanted
 * size. Each call measures again before reading the result.
 */
fun PopupWindow.measureContentHeight(): Int {
    contentView.measure(0, 0)

    return contentView.measuredHeight
}

fun PopupWindow.measureContentWidth(): Int {
    contentView.measure(0, 0)

    return contentView.measuredWidth
}
