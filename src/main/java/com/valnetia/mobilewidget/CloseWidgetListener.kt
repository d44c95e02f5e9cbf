package com.valnetia.mobilewidget

/** Told when the widget has closed, so the host can leave the widget's screens. */
fun interface CloseWidgetListener {
    fun closeWidget()
}
