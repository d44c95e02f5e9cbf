package com.valnetia.mobilewidget.ui.zerohash

/** UI state of the ZeroHash confirmation screen. */
internal data class ZeroHashState(
    val loading: Boolean,
    val confirmed: Boolean,
    val confirmationError: Throwable?,
    val notAgreed: Boolean
)
