/*
 * Records, once per user per server-time day, that a prompt was marked, by storing that day's date
 * under a key built from the user id.
 */
package com.quarenia.trade.utils.kyc

import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession

object DeadlinePromptState {

    // Per-user key; null when there is no user id.
    private fun buildPromptKey(): String? {
        val userId = UserSession.getUserId().takeIf { !it.isNullOrEmpty() } ?: return null
        return "kyc_deadline_prompted_date_$userId"
    }

    private fun formatToday(): String = TimeUtils.formatSeconds(TimeUtils.getServerTimeSeconds(), "yyyy-MM-dd")

    fun isPromptedToday(): Boolean {
        val key = buildPromptKey() ?: return false
        // A date from an earlier day, or no stored value, differs from today, so the check returns
        // false.
        return KvStore.getString2(key, "") == formatToday()
    }

    fun markPrompted() {
        val key = buildPromptKey() ?: return
        KvStore.putString2(key, formatToday())
    }
}
