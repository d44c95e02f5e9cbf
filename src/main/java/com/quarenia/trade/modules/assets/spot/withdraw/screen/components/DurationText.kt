package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

/**
 * A remaining time split for display, as WithdrawCalculator.toHoursMinutes builds it: whole hours,
 * the minutes left over, and the unit text it belongs to (the reset period).
 */
data class DurationText(
    val hours: Long,
    val minutes: Long,
    val unit: String,
) {
    /** The number shown before the unit: the hours, or the minutes when less than an hour is left. */
    val value: Long
        get() = if (hours > 0) hours else minutes

    /** The time left as hours and minutes, "05:30". */
    val availableTime: String
        get() = String.format(java.util.Locale.US, "%02d:%02d", hours, minutes)
}

/** The security cooldown banner shows the same split time. */
typealias SecurityCooldown = DurationText
