package com.quarenia.trade.modules.education

import com.quarenia.trade.utils.KvStore

object GuideVisitTracker {
    private fun buildVisitKey(path: String) = "education_last_visit_time_$path"

    /**
     * With no stored visit this returns the current time, so an unvisited path shows only for a
     * visitTime later than now.
     */
    private fun getLastVisitTime(path: String) =
        KvStore.getLong2(buildVisitKey(path), 0L).takeIf { it != 0L } ?: (System.currentTimeMillis() / 1000)

    fun markVisited(path: String) {
        val now = System.currentTimeMillis() / 1000
        KvStore.putLong2(buildVisitKey(path), now)
    }

    // Shown when updated after the last visit and no more than 30 days (in seconds) ago.
    fun shouldShow(path: String, visitTime: Long): Boolean {
        val now = System.currentTimeMillis() / 1000
        return visitTime > getLastVisitTime(path) && now - visitTime <= 2592000L
    }
}
