/*
 * Holds the system-message filter and shared helpers: time-window defaults in epoch seconds, and
 * the mapping of combined interactive filter codes to display labels, request type and request
 * source. Each combined code joins a source prefix (SELF or OTHER) with an action, and the helpers
 * split it back apart for requests.
 */
package com.quarenia.trade.model.account.message

import com.quarenia.trade.model.account.message.InteractiveFilterData.Companion.ALL
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources.getString
import java.util.Calendar
import java.util.concurrent.TimeUnit

data class MessageFilterData(
    var status: String = ALL,
    var messageType: String = ALL,
    var startTime: Long = getPre90DayTime(),
    var endTime: Long = getCurrentDayEndTime(),
) {

    val reportStatus get() = if (status == ALL) null else status

    val reportMessageType get() = if (messageType == ALL) null else messageType

}

fun getPre90DayTime(): Long {
    // Subtracts 90 days in seconds (90 × 86,400 = 7,776,000) from tonight's end, so the window
    // starts at 23:59:59 ninety days back rather than at midnight.
    return getCurrentDayEndTime() - TimeUnit.MILLISECONDS.toSeconds(TimeUnit.DAYS.toMillis(90))
}

fun getCurrentDayEndTime(): Long {
    // Uses the default time zone; milliseconds are not reset but are dropped by the conversion to
    // seconds.
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 23
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59

    val timeMillis = calendar.timeInMillis
    return TimeUnit.MILLISECONDS.toSeconds(timeMillis)
}

/**
 * Unknown codes, including all, fall back to the generic all label.
 */
fun getInteractiveTypeText(type: String): String {
    return when (type) {
        "SELF_UP" -> getString(R.string.comment_self_up)
        "SELF_COMMENT" -> getString(R.string.comment_self_comment)
        "OTHER_AT" -> getString(R.string.at_sign)
        "OTHER_UP" -> getString(R.string.comment_other_up)
        "OTHER_DOWN" -> getString(R.string.comment_other_down)
        "SELF_REPLY" -> getString(R.string.comment_self_reply)
        "OTHER_TIP" -> getString(R.string.comment_other_tip)
        "SELF_DOWN" -> getString(R.string.comment_self_down)
        "OTHER_REPLAY" -> getString(R.string.comment_other_reply)
        "SELF_TIP" -> getString(R.string.comment_self_tip)
        else -> getString(R.string.all)
    }
}

/**
 * Option order for the filter picker, starting with all.
 */
fun getInteractiveType(): List<String> {
    return listOf(
        "all",
        "OTHER_REPLAY",
        "OTHER_AT",
        "OTHER_UP",
        "OTHER_DOWN",
        "OTHER_TIP",
        "SELF_COMMENT",
        "SELF_REPLY",
        "SELF_UP",
        "SELF_DOWN",
        "SELF_TIP"
    )
}

/**
 * SELF and OTHER variants collapse to one action, so SELF_UP and OTHER_UP both give UP; all and
 * unknown codes give null.
 */
fun getInteractiveType(type: String): String? {
    return when (type) {
        "OTHER_REPLAY", "SELF_REPLY" -> "REPLY"
        "OTHER_AT" -> "AT"
        "OTHER_UP", "SELF_UP" -> "UP"
        "OTHER_DOWN", "SELF_DOWN" -> "DOWN"
        "OTHER_TIP", "SELF_TIP" -> "TIP"
        "SELF_COMMENT" -> "COMMENT"
        else -> null
    }
}

fun getInteractiveSource(type: String): String? {
    return when (type) {
        "OTHER_REPLAY",
        "OTHER_AT",
        "OTHER_UP",
        "OTHER_DOWN",
        "OTHER_TIP" -> "OTHERS"

        "SELF_COMMENT",
        "SELF_REPLY",
        "SELF_UP",
        "SELF_DOWN",
        "SELF_TIP" -> "SELF"
        else -> null
    }
}
