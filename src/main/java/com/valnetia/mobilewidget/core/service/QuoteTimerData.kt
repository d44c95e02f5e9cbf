/*
 * Holds one countdown snapshot: display text, remaining seconds and mode flags.
 */
package com.valnetia.mobilewidget.core.service

data class QuoteTimerData(
    val countdown: String,
    val countdownSec: Long,
    val autoUpdate: Boolean,
    val isIdle: Boolean = false,
    val isFixed: Boolean = false,
)
