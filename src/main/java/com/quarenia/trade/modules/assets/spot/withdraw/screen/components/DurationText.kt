package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

/**
 * A remaining time split for display, as WithdrawCalculator.toHoursMinutes builds it: whole hours,
 * the minutes left over, and the unit text it belongs to (the reset period).
 */
data class DurationText(
    val hours: Long,
    val minutes: Long,
    val unit: String,
)

/** The security cooldown banner shows the same split time. */
typealias SecurityCooldown = DurationText
