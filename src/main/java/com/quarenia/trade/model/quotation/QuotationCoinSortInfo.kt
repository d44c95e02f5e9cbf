/*
 * Immutable sort state for coin lists: a SORT_TYPE constant plus a direction where 2 means
 * descending and 1 ascending. Header taps call one of the change methods on the current state to
 * get a new instance, and the result is turned into a sort mode string for a request; fromSortMode
 * goes the other way. Each list kind has its own to-method because they differ in what an unsorted
 * state maps to.
 */
package com.quarenia.trade.model.quotation

data class QuotationCoinSortInfo(
    val sortType: Int,
    val sortDirection: Int, // 方向，2 = 降序，1 = 升序
) {
    /**
     * Tapping a new type always starts descending. Tapping the same type cycles descending to
     * ascending, then ascending to descending on SORT_TYPE_NOTHING when clearable, else on market
     * value; e.g. (price,2) tapped on price gives (price,1), and tapped again gives (-1,2) or
     * (0,2). Any direction other than 2 counts as ascending here.
     */
    fun changeOnSortType(newSortType: Int, clearable: Boolean): QuotationCoinSortInfo {
        var targetSortType = newSortType
        // 初始排序方向都是降序，点击表头图标切换排序方向
        val targetSortDirection = if (targetSortType == sortType) {
            // 当前点击排序规则和上一个排序规则相同，则方向取反，如果是升序，则取消排序
            if (sortDirection == 2) 1 else {
                // Clearable lists drop sorting. Otherwise the type falls back to market value.
                if (clearable) {
                    targetSortType = SORT_TYPE_NOTHING
                    2
                } else {
                    targetSortType = SORT_TYPE_MARKET_VALUE
                    2
                }
            }
        } else 2

        return QuotationCoinSortInfo(
            sortType = targetSortType,
            sortDirection = targetSortDirection
        )
    }

    // 同一规则下降序切换为升序；升序时不清除排序，而是重置为「成交额」降序
    fun changeOnSortTypeForDefaultTurnoverDesc(newSortType: Int): QuotationCoinSortInfo {
        var targetSortType = newSortType
        var targetSortDirection: Int
        // Unlike changeOnSortType, no branch yields SORT_TYPE_NOTHING unless it is passed in as
        // newSortType.
        if (targetSortType == sortType) {
            if (sortDirection == 2) {
                targetSortDirection = 1
            } else {
                targetSortDirection = 2
                // A third click returns to turnover descending.
                targetSortType = SORT_TYPE_TURNOVER
            }
        } else {
            targetSortDirection = 2
        }

        return QuotationCoinSortInfo(
            sortType = targetSortType,
            sortDirection = targetSortDirection
        )
    }

    companion object {
        const val SORT_TYPE_NOTHING = -1 // 什么都不做
        const val SORT_TYPE_MARKET_VALUE = 0
        const val SORT_TYPE_PRICE = 1
        const val SORT_TYPE_TURNOVER = 2
        const val SORT_TYPE_CHANGE = 3
        const val SORT_TYPE_CHANGE_30D = 4
        const val SORT_TYPE_HOLDERS = 5
        const val SORT_TYPE_PROJECT = 6

        /**
         * Strings without a suffix, such as "price_usd", mean descending; any unknown string gives
         * SORT_TYPE_NOTHING descending.
         */
        fun fromSortMode(sortMode: String): QuotationCoinSortInfo {
            return when (sortMode) {
                "price_usd" -> QuotationCoinSortInfo(SORT_TYPE_PRICE, 2)
                "price_usd_asc" -> QuotationCoinSortInfo(SORT_TYPE_PRICE, 1)
                "change_rate_desc" -> QuotationCoinSortInfo(SORT_TYPE_CHANGE, 2)
                "change_rate_asc" -> QuotationCoinSortInfo(SORT_TYPE_CHANGE, 1)
                "change_rate_30d_desc" -> QuotationCoinSortInfo(SORT_TYPE_CHANGE_30D, 2)
                "change_rate_30d_asc" -> QuotationCoinSortInfo(SORT_TYPE_CHANGE_30D, 1)
                "volume_usd" -> QuotationCoinSortInfo(SORT_TYPE_TURNOVER, 2)
                "volume_usd_asc" -> QuotationCoinSortInfo(SORT_TYPE_TURNOVER, 1)
                "holders_desc" -> QuotationCoinSortInfo(SORT_TYPE_HOLDERS, 2)
                "holders_asc" -> QuotationCoinSortInfo(SORT_TYPE_HOLDERS, 1)
                "project_desc" -> QuotationCoinSortInfo(SORT_TYPE_PROJECT, 2)
                "project_asc" -> QuotationCoinSortInfo(SORT_TYPE_PROJECT, 1)
                "circulation_usd" -> QuotationCoinSortInfo(SORT_TYPE_MARKET_VALUE, 2)
                "circulation_usd_asc" -> QuotationCoinSortInfo(SORT_TYPE_MARKET_VALUE, 1)
                else -> QuotationCoinSortInfo(SORT_TYPE_NOTHING, 2)
            }
        }
    }

    /**
     * Any direction other than 2 yields the ascending string. Unlisted types, including
     * SORT_TYPE_NOTHING, fall back to market value descending, so fromSortMode(toSortMode()) turns
     * (-1,2) into (0,2).
     */
    fun toSortMode(): String {
        return when (sortType) {
            SORT_TYPE_MARKET_VALUE -> if (sortDirection == 2) "circulation_usd" else "circulation_usd_asc"
            SORT_TYPE_PRICE -> if (sortDirection == 2) "price_usd" else "price_usd_asc"
            SORT_TYPE_TURNOVER -> if (sortDirection == 2) "volume_usd" else "volume_usd_asc"
            SORT_TYPE_CHANGE -> if (sortDirection == 2) "change_rate_desc" else "change_rate_asc"
            SORT_TYPE_CHANGE_30D -> if (sortDirection == 2) "change_rate_30d_desc" else "change_rate_30d_asc"
            SORT_TYPE_HOLDERS -> if (sortDirection == 2) "holders_desc" else "holders_asc"
            SORT_TYPE_PROJECT -> if (sortDirection == 2) "project_desc" else "project_asc"
            else -> "circulation_usd"
        }
    }

    /**
     * Only the unsorted state differs from toSortMode, mapping to "favorite" instead of the market
     * value fallback.
     */
    fun toCollectionSortMode(): String {
        return when (sortType) {
            SORT_TYPE_NOTHING -> "favorite"
            else -> toSortMode()
        }
    }

    /**
     * Supports only price, change and project; every other type, market value included, yields an
     * empty string.
     */
    fun toRwaSortMode(): String {
        return when (sortType) {
            SORT_TYPE_PRICE -> if (sortDirection == 2) "price_usd" else "price_usd_asc"
            SORT_TYPE_CHANGE -> if (sortDirection == 2) "change_rate_desc" else "change_rate_asc"
            SORT_TYPE_PROJECT -> if (sortDirection == 2) "project_desc" else "project_asc"
            else -> ""
        }
    }

    /**
     * Like toCollectionSortMode, but the unsorted state maps to "own".
     */
    fun toPositionSortMode(): String {
        return when (sortType) {
            SORT_TYPE_NOTHING -> "own"
            else -> toSortMode()
        }
    }
}
