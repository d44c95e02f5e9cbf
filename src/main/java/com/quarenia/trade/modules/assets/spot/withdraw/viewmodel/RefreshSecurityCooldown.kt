/*
 * Counts down a security cooldown in one-minute steps, writing the remaining time into the page
 * state until the server clock reaches endTime. It then clears that text and resyncs the user
 * profile.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.utils.TimeUtils
import kotlinx.coroutines.delay

/** Refreshes [AssetMaintenanceState.cooldownText] every minute until the timer expires. */
internal suspend fun WithdrawViewModel.refreshSecurityCooldown(
    endTime: Long,
    resetTypeText: String,
) {
    delay(1 * 60_000L)
    while (true) {
        if (endTime <= TimeUtils.getServerTimeSeconds()) {
            pageState.cooldownText = null
            RemoteDataSyncer.syncUserProfile()
            return
        }
        // For example, an endTime of 10000 and a server time of 6400 give 3600 seconds.
        val diffSeconds = endTime - TimeUtils.getServerTimeSeconds()
        pageState.cooldownText = WithdrawCalculator.toHoursMinutes(diffSeconds, resetTypeText)
        delay(1 * 60_000L)
    }
}
