/*
 * Holds order-list filter and paging state as LiveData: a general filter, a market filter, a
 * trade-type filter, the page index, and count and total numbers, each replaced through its own
 * setter. FilterModel uses the string "all" and accountType -1 as "no filter", and its Param
 * getters turn "all" into null. The companion gives date bounds in epoch seconds, all measured
 * back from the end of the current local day and recomputed on each read.
 */
package com.quarenia.trade.modules.exchange.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.updateLiveData
import java.util.Calendar
import java.util.concurrent.TimeUnit

class OrderFilterViewModel : ViewModel() {

    companion object {
        /**
         * Uses the device's default time zone; the millisecond field is left as is, but toSeconds
         * truncates, so the result is exactly 23:59:59 today.
         */
        val endOfTodaySeconds: Long
            get() {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                return TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
            }

        val monthStart: Long
            get() = monthStartDate

        val weekStart: Long
            get() = weekStartDate

        /**
         * Recomputed on every read, so it follows
         * endOfTodaySeconds. It subtracts 604,800 seconds (7 days).
         */
        private val weekStartDate: Long
            get() = endOfTodaySeconds - TimeUnit.MILLISECONDS.toSeconds(TimeUnit.DAYS.toMillis(7))

        /**
         * Subtracts 2,592,000 seconds (30 days), so this is a rolling 30-day window ending
         * tonight, not the first day of a calendar month.
         */
        private val monthStartDate: Long
            get() = endOfTodaySeconds - TimeUnit.MILLISECONDS.toSeconds(TimeUnit.DAYS.toMillis(30))
    }

    /**
     * Reads the private pageIndex, which starts at 0, so this is true until setPageIndex gives
     * another value.
     */
    val isFirstPage: Boolean
        get() = pageIndex.value == 0

    private val _filter = MutableLiveData(FilterModel())
    val filter: LiveData<FilterModel> = _filter

    private val _marketFilter = MutableLiveData(FilterModel())
    val marketFilter: LiveData<FilterModel> = _marketFilter

    private val _tradeTypeFilter = MutableLiveData(FilterModel())
    val tradeTypeFilter: LiveData<FilterModel> = _tradeTypeFilter

    private val _pageIndex = MutableLiveData(0)
    private val pageIndex: LiveData<Int> = _pageIndex

    private val _count = MutableLiveData(0)
    val count: LiveData<Int> = _count

    private val _total = MutableLiveData(0)
    val total: LiveData<Int> = _total


    /**
     * Dates default to 0; market, marketDisplay and tradeType default to "all", and accountType -1
     * means every account type.
     */
    data class FilterModel(
        val startDate: Long = 0,
        val endDate: Long = 0,
        val market: String = "all",
        val marketDisplay: String = "all",
        val accountType: Int = -1,
        val tradeType: String = "all"
    ) {
        val marketParam: String?
            get() = if (isMarketAll) null else market

        val isMarketAll: Boolean
            get() = market == "all"

        val tradeTypeParam: String?
            get() = if ("all" == tradeType) null else tradeType

        val isTradeTypeAll: Boolean
            get() = tradeType == "all"

        val isAccountTypeAll: Boolean
            get() = accountType == -1
    }

    fun setCount(value: Int) {
        _count.updateLiveData(value)
    }

    fun setFilter(value: FilterModel) {
        _filter.updateLiveData(value)
    }

    fun setPageIndex(value: Int) {
        _pageIndex.updateLiveData(value)
    }

    fun setTotal(value: Int) {
        _total.updateLiveData(value)
    }

    fun setTradeTypeFilter(value: FilterModel) {
        _tradeTypeFilter.updateLiveData(value)
    }

    fun setMarketFilter(value: FilterModel) {
        _marketFilter.updateLiveData(value)
    }
}
