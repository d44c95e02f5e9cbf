/*
 * Timer state with countdown text, countdown seconds and an auto-update flag; toString labels it
 * Ongoing.
 */
package com.valnetia.mobilewidget.core.service

data class OngoingState(
    @JvmField val countdown: String,
    @JvmField val countdownSec: Long,
    @JvmField val autoUpdate: Boolean
) : ServiceState() {
    override fun toString(): String =
        "Ongoing(countdown=$countdown, countdownSec=$countdownSec, autoUpdate=$autoUpdate)"
}
