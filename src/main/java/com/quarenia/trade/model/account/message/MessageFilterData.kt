package com.quarenia.trade.model.account.message

import com.quarenia.trade.model.account.message.InteractiveFilterData.Companion.ALL

/**
 * Uses ALL from InteractiveFilterData. A field equal to ALL is reported as null.
 */
data class MessageFilterData(
    var status: String = ALL,
    var messageType: String = ALL,
    var startTime: Long = getPre90DayTime(),
    var endTime: Long = getCurrentDayEndTime(),
) {

    val reportStatus get() = if (status == ALL) null else status

    val reportMessageType get() = if (messageType == ALL) null else messageType

}
