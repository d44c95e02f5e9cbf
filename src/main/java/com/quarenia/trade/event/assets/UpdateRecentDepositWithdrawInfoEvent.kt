package com.quarenia.trade.event.assets

import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo

/**
 * Posted on the EventBus; receivers read recentDepositWithdrawInfoList.
 */
class UpdateRecentDepositWithdrawInfoEvent(
    val recentDepositWithdrawInfoList: List<RecentDepositWithdrawInfo>?
)
