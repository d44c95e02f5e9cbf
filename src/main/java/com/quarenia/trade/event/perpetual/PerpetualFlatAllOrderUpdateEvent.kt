package com.quarenia.trade.event.perpetual

import com.quarenia.trade.model.perpetual.PerpetualFlatAllOrderUpdateInfo

/**
 * 一键平仓委托
 */
data class PerpetualFlatAllOrderUpdateEvent(
    val perpetualFlatAllOrderUpdateInfo: PerpetualFlatAllOrderUpdateInfo,
    val perpetualTransactionType: Int
)
