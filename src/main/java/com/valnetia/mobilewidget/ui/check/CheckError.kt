package com.valnetia.mobilewidget.ui.check

/** The transaction check failed with [error]; the screen offers retry or cancel. */
data class CheckError(val error: Throwable) : CheckEvent()
