package com.quarenia.trade.utils

/** The sign of a number written as text: 1, -1, or 0 (also for empty or unparseable text). */
fun String?.signum(): Int = DecimalUtils.signum(this)
