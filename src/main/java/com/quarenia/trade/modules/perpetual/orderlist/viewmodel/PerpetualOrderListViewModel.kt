/*
 * Holds the order list screen's tab selection, one filter per order-list tab, order counts and a
 * strategy filter as LiveData, and exposes read-only views of private mutable holders. Filters are
 * routed by the current main tab, sub tab and plan order type, so setMainTab, setSubTab and
 * setOrderType must run before updateFilterForTabs for a filter to land in the intended holder.
 * The view model registers with the default EventBus when it is created, unregisters in onCleared,
 * and counts matching order update events in orderUpdateCount. FilterModel2 turns a filter's
 * numeric type and direction into string values and codes.
 */
package com.quarenia.trade.modules.perpetual.orderlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent
import com.quarenia.trade.utils.extensions.setValueIfChanged
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 永续合约订单列表ViewModel
 */
class PerpetualOrderListViewModel : ViewModel() {

    private val _mainTab = MutableLiveData(0)
    val mainTab: LiveData<Int> = _mainTab

    private val _subTab = MutableLiveData(0)
    val subTab: LiveData<Int> = _subTab

    // 计划委托类型
    private val _orderType = MutableLiveData(0) // 0:止盈止损 1:计划限价 2:计划市价
    val orderType: LiveData<Int> = _orderType

    private val _limitFilter = MutableLiveData(FilterModel2())
    val limitFilter: LiveData<FilterModel2> = _limitFilter

    private val _marketFilter =
        MutableLiveData(FilterModel2())
    val marketFilter: LiveData<FilterModel2> = _marketFilter

    private val _stopFilter =
        MutableLiveData(FilterModel2())
    val stopFilter: LiveData<FilterModel2> = _stopFilter

    private val _planLimitFilter =
        MutableLiveData(FilterModel2())
    val planLimitFilter: LiveData<FilterModel2> = _planLimitFilter

    private val _planStopFilter =
        MutableLiveData(FilterModel2())
    val planStopFilter: LiveData<FilterModel2> = _planStopFilter

    private val _limitCount = MutableLiveData(0)
    /**
     * limitCount is private and is read only through isLimitCountZero; it starts at 0, so that
     * check is true until a non-zero count is set.
     */
    private val limitCount: LiveData<Int> = _limitCount

    /**
     * Unlike limitCount, marketCount, strategyCount and triggerCount have no initial value, so
     * they hold null until first set.
     */
    private val _marketCount = MutableLiveData<Int>()
    val marketCount: LiveData<Int> = _marketCount

    private val _strategyCount = MutableLiveData<Int>()
    val strategyCount: LiveData<Int> = _strategyCount

    private val _orderUpdateCount = MutableLiveData(0)
    val orderUpdateCount: LiveData<Int> = _orderUpdateCount

    private val _triggerCount = MutableLiveData<Int>()
    val triggerCount: LiveData<Int> = _triggerCount

    private val _strategyFilter = MutableLiveData(StrategyFilter())
    val strategyFilter: LiveData<StrategyFilter> = _strategyFilter

    var selectedMarket: String? = null

    init {
        // Registration is needed for onOrderUpdate to receive events, and the matching unregister
        // in onCleared stops the bus from holding this instance after it is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    val isLimitCountZero: Boolean
        get() = limitCount.value == 0

    /**
     * 设置当前主标签
     */
    fun setMainTab(mainTabIndex: Int) {
        _mainTab.value = mainTabIndex
    }


    /**
     * 设置当前计划委托类型1:计划限价 2:计划市价
     */
    fun setOrderType(orderType: Int) {
        _orderType.value = orderType
    }


    /**
     * 设置当前子标签
     */
    fun setSubTab(subTabIndex: Int) {
        _subTab.value = subTabIndex
    }

    /**
     * True for main tab 0 only when a non-zero sub tab is chosen, and always for main tabs 1 and
     * 2; for example main 0 with sub 0 gives false, and main 2 with any sub gives true.
     */
    val isTabSelectionValid: Boolean
        get() = (_mainTab.value == 0 && _subTab.value != 0) || (_mainTab.value == 1 || _mainTab.value == 2)

    /**
     * 更新筛选条件
     */
    fun updateFilterForTabs(filterModel: FilterModel2) {
        // Main tab 0 stores by sub tab (1 limit, 2 market) and main tab 1 by order type (0 stop, 1
        // plan limit, 2 plan stop); any other combination, such as main tab 2 or sub tab 0, drops
        // the filter without storing it.
        if (_mainTab.value == 0) {
            if (_subTab.value == 1) {
                _limitFilter.value = filterModel
            } else if (_subTab.value == 2) {
                _marketFilter.value = filterModel
            }
        } else if (_mainTab.value == 1) {
            when (_orderType.value) {
                0 -> {
                    _stopFilter.value = filterModel
                }
                1 -> {
                    _planLimitFilter.value = filterModel
                }
                2 -> {
                    _planStopFilter.value = filterModel
                }
            }
        }
    }

    /**
     * 设置交易中的订单数量
     */
    fun setLimitCount(count: Int) {
        setValueIfChanged(_limitCount, count)
    }

    /**
     * 设置市价单交易的订单数量
     */
    fun setMarketCount(count: Int) {
        setValueIfChanged(_marketCount, count)
    }

    fun setStrategyCount(count: Int) {
        setValueIfChanged(_strategyCount, count)
    }

    fun setTriggerCount(count: Int) {
        setValueIfChanged(_triggerCount, count)
    }

    fun setStrategyFilter(strategyFilter: StrategyFilter) {
        _strategyFilter.value = strategyFilter
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the direct LiveData value assignment
     * below requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderUpdate(event: PerpetualOrderUpdateEvent) {
        if (event.perpetualTransactionType != _triggerCount.value) {
            return
        }
        // orderUpdateCount starts at 0 and is written only here, so its value is non-null, and
        // each accepted event raises it by one.
        _orderUpdateCount.value = _orderUpdateCount.value!! + 1
    }

    /**
     * Each derived property maps the Int fields on its own, and unmatched values fall through to
     * an empty string, null or "both".
     */
    class FilterModel2(
        val type : Int = 1,
        val startDate : Long = 0L,
        val endDate : Long = 0L,
        val market : String = "all",
        val direction : Int = 1
    ) {
        private fun isAllMarketSelected(): Boolean {
            return "all" == market
        }

        val sideName: String
            get() = when (direction) {
                2 -> "buy"
                3 -> "sell"
                else -> ""
            }

        val marketOrNull: String?
            get() = if (isAllMarketSelected()) null else market

        val contractType: String?
            get() = when (type) {
                2 -> "DIRECT"
                3 -> "INVERSE"
                else -> null
            }

        val contractTypeCode: String
            get() = when (type) {
                2 -> "1"
                3 -> "2"
                else -> ""
            }

        /**
         * The codes differ from sideName's order: direction 2 gives "2" with "buy", and direction
         * 3 gives "1" with "sell".
         */
        val directionCode: String
            get() = when (direction) {
                2 -> "2"
                3 -> "1"
                else -> ""
            }

        /**
         * Directions 4 to 7 set both sides: 4 long/buy, 5 short/sell, 6 short/buy, 7 long/sell; 2
         * and 3 set only orderSide, so positionSide falls back to "both".
         */
        val positionSide: String
            get() = when (direction) {
                4, 7 -> "long"
                5, 6 -> "short"
                else -> "both"
            }

        val orderSide: String
            get() = when (direction) {
                2, 4, 6 -> "buy"
                3, 5, 7 -> "sell"
                else -> ""
            }

        fun isMarketFilterAll(): Boolean {
            return market == "all"
        }

        /**
         * equals and hashCode use the same five fields, so two separately built filters with equal
         * values compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterModel2) return false
            return type == other.type &&
                    startDate == other.startDate &&
                    endDate == other.endDate &&
                    market == other.market &&
                    direction == other.direction
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + market.hashCode()
            result = 31 * result + direction
            return result
        }

        override fun toString(): String {
            return "FilterModel(type=$type, startDate=$startDate, endDate=$endDate, market=$market, direction=$direction)"
        }
        companion object {
            /** 23:59:59 of the current day as epoch seconds, read afresh at each use. */
            val todayEnd: Long
                get() = getTodayEnd()

            @JvmName("getTodayEndOf")
            fun getTodayEnd(): Long {
                // Only hour, minute and second are set, so the current milliseconds remain and are
                // then truncated by the conversion to seconds.
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                return TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
            }

            /**
             * Unlike todayEnd, sevenDaysAgo and thirtyDaysAgo are computed once when the companion
             * initialises and reused after that; each is that day's 23:59:59 minus 604800 or
             * 2592000 seconds.
             */
            val sevenDaysAgo =
                getTodayEnd() - TimeUnit.MILLISECONDS.toSeconds(
                    TimeUnit.DAYS.toMillis(7)
                )
            val thirtyDaysAgo =
                getTodayEnd() - TimeUnit.MILLISECONDS.toSeconds(
                    TimeUnit.DAYS.toMillis(30)
                )

        }
    }

    class StrategyFilter(
        val market: String = "all",
        val status: String = "all"
    ) {
        /**
         * StrategyFilter equality and hash depend only on market and status.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StrategyFilter) return false
            return market == other.market && status == other.status
        }
        override fun hashCode(): Int {
            var result = market.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }
        override fun toString(): String {
            return "StrategyFilter(market=$market, status=$status)"
        }
    }

    companion object {
        const val PAGE_SIZE: Int = 8
    }
}
