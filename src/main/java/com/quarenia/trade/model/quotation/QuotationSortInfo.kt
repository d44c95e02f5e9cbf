/*
 * Holds a quotation list's sort state as an immutable value made of sort type, direction and show
 * type. changeOnSortType takes the type the user chose and returns a new instance instead of
 * changing this one. The two mode methods turn the state into integer codes. Each pair of codes
 * gives the odd code for direction 2 and the even code for any other direction. For the dynamic
 * sort type, the show type picks which pair is used.
 */
package com.quarenia.trade.model.quotation

data class QuotationSortInfo(
    val sortType: Int,
    val sortDirection: Int,
    val showType: Int
) {

    /**
     * Choosing a different type starts it at direction 2. Choosing the current type again moves
     * direction 2 to 1, and any other direction clears the type to -1 with direction 2. For
     * example, (1,2) gives (1,1), and choosing 1 again gives (-1,2). showType is carried over
     * unchanged.
     */
    fun changeOnSortType(type: Int): QuotationSortInfo {
        var newType = type
        var newDirection = 2
        if (type == this.sortType) {
            newDirection = if (this.sortDirection == 2) {
                1
            } else {
                newType = -1
                2
            }
        }
        return QuotationSortInfo(newType, newDirection, this.showType)
    }

    fun toPerpetualSortMode(): Int {
        return when (sortType) {
            SORT_TYPE_MARKET -> {
                if (sortDirection == 2) 1 else 0
            }
            SORT_TYPE_PRICE -> {
                if (sortDirection == 2) 3 else 2
            }
            SORT_TYPE_TURNOVER -> {
                if (sortDirection == 2) 7 else 6
            }
            SORT_TYPE_DYNAMIC -> {
                when (showType) {
                    SHOW_TYPE_MONTHLY_CHANGE -> {
                        if (sortDirection == 2) 9 else 8
                    }
                    SHOW_TYPE_CIRCULATION -> {
                        if (sortDirection == 2) 11 else 10
                    }
                    // SHOW_TYPE_CHANGE and any other show type
                    else -> {
                        if (sortDirection == 2) 5 else 4
                    }
                }
            }
            else -> -1
        }
    }

    fun toTradeSortMode(): Int {
        return when (sortType) {
            SORT_TYPE_MARKET -> {
                if (sortDirection == 2) 1 else 0
            }
            SORT_TYPE_PRICE -> {
                if (sortDirection == 2) 3 else 2
            }
            SORT_TYPE_TURNOVER -> {
                if (sortDirection == 2) 7 else 6
            }
            SORT_TYPE_DYNAMIC -> {
                // The same as toPerpetualSortMode except that the monthly-change and circulation
                // pairs are swapped: here monthly change gives 11/10 and circulation gives 9/8.
                when (showType) {
                    SHOW_TYPE_MONTHLY_CHANGE -> {
                        if (sortDirection == 2) 11 else 10
                    }
                    SHOW_TYPE_CIRCULATION -> {
                        if (sortDirection == 2) 9 else 8
                    }
                    // SHOW_TYPE_CHANGE and any other show type
                    else -> {
                        if (sortDirection == 2) 5 else 4
                    }
                }
            }
            else -> -1
        }
    }

    /**
     * The changeOnSortType reset value -1 equals SORT_TYPE_NOTHING, and both mode methods map it
     * to -1.
     */
    companion object {
        // sort type
        const val SORT_TYPE_NOTHING = -1
        const val SORT_TYPE_MARKET = 0
        const val SORT_TYPE_PRICE = 1
        const val SORT_TYPE_TURNOVER = 2
        const val SORT_TYPE_DYNAMIC = 3
        // show type
        const val SHOW_TYPE_CHANGE = 0
        const val SHOW_TYPE_MONTHLY_CHANGE = 1
        const val SHOW_TYPE_CIRCULATION = 2
    }
}
