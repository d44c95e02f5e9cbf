package com.valnetia.mobilewidget.core.errors

/** The device has no network connection, so the step could not be checked. */
class OfflineError : Exception()
