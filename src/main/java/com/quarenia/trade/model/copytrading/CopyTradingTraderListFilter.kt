/*
 * Collects the string values used as time range and data type options, plus a 0/1 flag built from
 * a Boolean.
 */
package com.quarenia.trade.model.copytrading

object CopyTradingTraderListFilter {
    // Time range
    const val TIME_RANGE_DAY7 = "DAY7"
    const val TIME_RANGE_DAY30 = "DAY30"
    const val TIME_RANGE_DAY90 = "DAY90"
    const val TIME_RANGE_ALL = "ALL"

    const val DATA_TYPE_PROFIT_RATE = "profit_rate"
    const val DATA_TAPE_PROFIT_AMOUNT = "profit_amount"
    const val DATA_TYPE_MDD = "mdd"
    const val DATA_TYPE_FOLLOWER_NUM = "follower_num"
    const val DATA_TYPE_AUM = "aum"

    const val NOT_HIDE_FULL = 0
    private const val HIDE_FULL = 1

    /**
     * Turns true into 1 and false into 0. As an extension declared inside the object, it needs an
     * import or the object's scope to be called.
     */
    fun Boolean.toHideFull(): Int {
        return if (this) HIDE_FULL else NOT_HIDE_FULL
    }
}
