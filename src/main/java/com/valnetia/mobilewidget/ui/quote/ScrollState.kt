package com.valnetia.mobilewidget.ui.quote

/**
 * Where the quote screen's submit button sits against the keyboard: its bottom edge in window
 * pixels, the root height, the height left above the keyboard, the keyboard height and the
 * host's scroll offset.
 */
data class ScrollState(
    val top: Int,
    val screenHeight: Int,
    val visibleScreenHeight: Int,
    val imeHeight: Int,
    val scrollPosition: Int,
)
