/*
 * Holds a quotation list's sort type, sort direction and show type. It works out the next state
 * when a sort type is picked again. It also maps each state to integer sort codes for two list
 * kinds, exchange and perpetual. Direction is only ever compared with 2, so every other value acts
 * the same way.
 */
package com.quarenia.trade.model.quotation

data class QuotationExchangeAndPerpetualSortInfo constructor(
    val sortType: Int,
    val sortDirection: Int,
    val showType: Int
) {
    companion object {
        const val SHOW_TYPE_CHANGE = 0
        const val SHOW_TYPE_MONTHLY_CHANGE = 1
        const val SHOW_TYPE_CIRCULATION = 2

        const val SORT_TYPE_NOTHING = -1
        const val SORT_TYPE_MARKET = 0
        const val SORT_TYPE_PRICE = 1
        const val SORT_TYPE_TURNOVER = 2
        const val SORT_TYPE_DYNAMIC = 3
    }

    /**
     * Picking the same type cycles direction 2, then 1, then clears the sort. From (1, 2), a call
     * with 1 gives (1, 1), and a second call gives (-1, 2). A different type always starts at
     * direction 2. showType is kept unchanged.
     */
    fun changeOnSortType(newType: Int) =
            QuotationExchangeAndPerpetualSortInfo(
                    if (newType == sortType) {
                        if (sortDirection == 2) newType
                        else SORT_TYPE_NOTHING
                    } else newType,
                    if (newType == sortType) {
                        if (sortDirection == 2) 1
                        else 2
                    } else 2,
                    showType)

    /**
     * Each sort type owns a pair of codes, odd when direction is 2 and even otherwise.
     * SORT_TYPE_NOTHING and any unlisted type give -1. An unlisted showType falls back to the
     * change codes 4 and 5.
     */
    fun toExchangeSortMode(): Int {
        return when (sortType) {
            SORT_TYPE_MARKET -> if (sortDirection == 2) 1 else 0
            SORT_TYPE_PRICE -> if (sortDirection == 2) 3 else 2
            SORT_TYPE_TURNOVER -> if (sortDirection == 2) 7 else 6
            SORT_TYPE_DYNAMIC -> {
                when (showType) {
                    QuotationExchangeAndPerpetualSortInfo.SHOW_TYPE_CHANGE -> {
                        if (sortDirection == 2) 5 else 4
                    }
                    QuotationExchangeAndPerpetualSortInfo.SHOW_TYPE_MONTHLY_CHANGE -> {
                        if (sortDirection == 2) 11 else 10
                    }
                    QuotationExchangeAndPerpetualSortInfo.SHOW_TYPE_CIRCULATION -> {
                        if (sortDirection == 2) 9 else 8
                    }
                    else -> if (sortDirection == 2) 5 else 4
                }
            }
            else -> -1
        }
    }

    /**
     * Matches toExchangeSortMode except that monthly change and circulation swap codes. Here
     * monthly change gives 8 or 9 and circulation gives 10 or 11.
     */
    fun toPerpetualSortMode(): Int {
        return when (sortType) {
            SORT_TYPE_MARKET -> if (sortDirection == 2) 1 else 0
            SORT_TYPE_PRICE -> if (sortDirection == 2) 3 else 2
            SORT_TYPE_TURNOVER -> if (sortDirection == 2) 7 else 6
            SORT_TYPE_DYNAMIC -> {
                when (showType) {
                    QuotationExchangeAndPerpetualSortInfo.SHOW_TYPE_CHANGE -> {
                        if (sortDirection == 2) 5 else 4
                    }
                    QuotationExchangeAndPerpetualSortInfo.SHOW_TYPE_MONTHLY_CHANGE -> {
                        if (sortDirection == 2) 9 else 8
                    }
                    QuotationExchangeAndPerpetualSortInfo.SHOW_TYPE_CIRCULATION -> {
                        if (sortDirection == 2) 11 else 10
                    }
                    else -> if (sortDirection == 2) 5 else 4
                }
            }
            else -> -1
        }
    }
}
