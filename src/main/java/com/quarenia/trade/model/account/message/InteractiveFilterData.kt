/*
 * Mutable filter state for the interactive message list, defaulting to every status and type over
 * a window that ends tonight at 23:59:59 and starts 90 days earlier, in epoch seconds.
 */
package com.quarenia.trade.model.account.message

data class InteractiveFilterData(
    var status: String = ALL,
    var interactiveType: String = ALL,
    var startTime: Long = getPre90DayTime(),
    var endTime: Long = getCurrentDayEndTime(),
) {

    companion object {
        const val ALL = "all"
        const val SELF_UP = "SELF_UP"
        const val SELF_DOWN = "SELF_DOWN"
        const val SELF_COMMENT = "SELF_COMMENT"
        const val SELF_REPLY = "SELF_REPLY"
        const val SELF_TIP = "SELF_TIP"
        const val OTHER_UP = "OTHER_UP"
        const val OTHER_DOWN = "OTHER_DOWN"
        const val OTHER_REPLAY = "OTHER_REPLAY"
        const val OTHER_AT = "OTHER_AT"
        const val OTHER_TIP = "OTHER_TIP"
    }

    /**
     * The ALL sentinel becomes null so the request carries no status filter.
     */
    val reportStatus get() = if (status == ALL) null else status

    /**
     * A combined code such as OTHER_UP splits into source OTHERS and type UP, while ALL gives null
     * for both.
     */
    val reportSource get() = getInteractiveSource(interactiveType)

    val reportType get() = getInteractiveType(interactiveType)

}
