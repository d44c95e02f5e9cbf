/*
 * Orders newbie tasks by status: FINISHED first, SETTLING second, and every other status, null
 * included, last, with equal ranks comparing as equal.
 */
package com.quarenia.trade.modules.home.viewmodel

import com.quarenia.trade.model.account.reward.NewbieTaskItem

internal class NewbieTaskStatusComparator : Comparator<NewbieTaskItem> {

    override fun compare(left: NewbieTaskItem, right: NewbieTaskItem): Int {
        val rank = { status: String? ->
            when (status) {
                "FINISHED" -> 0
                "SETTLING" -> 1
                else -> 2
            }
        }
        return rank(left.status).compareTo(rank(right.status))
    }
}
